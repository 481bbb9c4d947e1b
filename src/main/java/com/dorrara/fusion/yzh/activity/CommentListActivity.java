/*
 * Comment list screen whose only addition is a factory for its launch intent.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Context;
import android.content.Intent;

import com.dorrara.fusionviewservice.activity.FusionCommentListActivity;

public class CommentListActivity extends FusionCommentListActivity {

    /**
     * The news id is stored as a long extra under the key newsId.
     */
    public static Intent newIntent(Context context, long newsId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("newsId", newsId);
        return intent;
    }

}
