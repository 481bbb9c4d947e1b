/*
 * Feedback screen that keeps the shared feedback activity's behavior unchanged.
 */
package com.dorrara.fusion.yzh.activity;

import com.dorrara.fusionviewservice.activity.FusionFeedbackActivity;

public class FeedbackActivity extends FusionFeedbackActivity {


    @Override
    public void initView() {
        super.initView();


    }
}
