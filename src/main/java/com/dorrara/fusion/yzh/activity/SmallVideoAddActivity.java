/*
 * Short video publishing screen that takes a category id at launch and colors its action bar with
 * the primary color.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Context;
import android.content.Intent;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusionviewservice.activity.FusionSmallVideoAddActivity;

/**
 * @Description: 短视频发布页面
 */
public class SmallVideoAddActivity extends FusionSmallVideoAddActivity {

    /**
     * catId is stored as a long extra under the key catId.
     */
    public static Intent newIntent(Context context,  long catId) {
        Intent intent = new Intent(context, SmallVideoAddActivity.class);
        intent.putExtra("catId", catId);
        return intent;
    }


    @Override
    public void initView() {
        super.initView();
        actionBar.setBackgroundDrawable(getDrawable(R.color.colorPrimary));

    }


}
