/*
 * Home screen that customizes the shared main activity's top bar, bottom tab colors and icons, and
 * column statistics. updateTopBar inflates the app's own header into the top bar container, with a
 * search entry that opens SearchActivity, and the tab styling comes from app resources.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusion.yzh.databinding.HeaderYzhTopBarBinding;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.activity.FusionMainActivity;

import java.util.Properties;

/**
 * @Description: 首页界面
 */

public class MainActivity extends FusionMainActivity {
    /**
     * Reassigned on every updateTopBar call, so it refers to the most recently inflated header.
     */
    public HeaderYzhTopBarBinding mHeadBind;
    public String downloadApkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateTopBar() {
        super.updateTopBar();
        // Passing true attaches the inflated header to mBind.topBar right away.
        mHeadBind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_yzh_top_bar, mBind.topBar, true);
        mHeadBind.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        // Switches the container to WRAP_CONTENT so its height follows the inflated header instead
        // of a fixed layout height.
        ViewGroup.LayoutParams layoutParams = mBind.topBar.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBind.topBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showTopBar() {
        super.showTopBar();

    }

    @Override
    public void setTabItemTextColor(TextView textView) {
        // A color state list is used so the tab text color follows the view's selected state.
        textView.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_tab_item));
    }

    @Override
    public TypedArray getIcons() {
        // Icons come from a resource array; the returned TypedArray must be recycled by whoever
        // reads it.
        return getResources().obtainTypedArray(R.array.main_bottom_tab_icon);
    }

    @Override
    public void checkAppVersion() {
        super.checkAppVersion();

    }


    @Override
    public void onColumnActiveStats(ColumnModel column) {
        super.onColumnActiveStats(column);
        Properties pro = new Properties();
        pro.setProperty("title", String.valueOf(column.getTitle()));
        pro.setProperty("id", String.valueOf(column.getCatId()));

    }

}
