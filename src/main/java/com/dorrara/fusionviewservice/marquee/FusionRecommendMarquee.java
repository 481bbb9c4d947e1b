/*
 * Builds one TextView per marquee item in code, not from a layout: the title at 14sp in opaque
 * dark gray on a single line, cut with an ellipsis at the end and centred vertically. mContext is
 * the context given to MarqueeFactory.
 */
package com.dorrara.fusionviewservice.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * description：新闻列表头部的推荐滚动条，每条一行新闻标题
 */
public class FusionRecommendMarquee extends MarqueeFactory<TextView, NewsModel> {

    public FusionRecommendMarquee(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(NewsModel data) {
        TextView textView = new TextView(mContext);
        textView.setText(data.getTitle());
        // The unit-less setTextSize interprets 14 as scaled pixels.
        textView.setTextSize(14);
        textView.setTextColor(0xFF333333);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
