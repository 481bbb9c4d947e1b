/*
 * Hosts the user-center screen in a standalone activity with an up button and a title. The
 * fragment comes from OpenTypeTool for OpenType.USER_CENTER and is placed into fl_container.
 */
package com.dorrara.fusionviewservice.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionMineBinding;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;

/**
 * “我的”独立页面：承载用户中心（程序有 UserCenterFragment 时用它，否则用 FusionUserCenterFragment）。
 */
public class FusionMineActivity extends BaseActivity {

    public ActivityFusionMineBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_mine);
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_mine);
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and replacing again would throw that fragment away and build a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, OpenTypeTool.getOpenTypeFragment(OpenType.USER_CENTER.getType(), "", null))
                    .commit();
        }
    }
}
