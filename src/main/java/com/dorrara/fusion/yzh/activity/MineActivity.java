/*
 * Screen that keeps the shared FusionMineActivity behavior and only declares a public
 * downloadApkUrl string.
 */
package com.dorrara.fusion.yzh.activity;

import android.os.Bundle;

import com.dorrara.fusionviewservice.activity.FusionMineActivity;

public class MineActivity extends FusionMineActivity {

    public String downloadApkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

}
