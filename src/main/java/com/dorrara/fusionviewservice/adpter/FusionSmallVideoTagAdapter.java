/*
 * Lets several tags be marked selected at once. Selections are tracked by tag id in a set that
 * isSelected consults each time a row is bound.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;

import com.dorrara.fusiondataservice.model.VideoTagModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * description：发布小视频时可多选的标签，选中的按标签 id 记住
 */
public class FusionSmallVideoTagAdapter extends FusionNewsTagAdapter {

    private final Set<Long> selectTagIds = new HashSet<>();

    public FusionSmallVideoTagAdapter(Context context, List<VideoTagModel> data) {
        super(context, data);
    }

    public boolean containsTag(VideoTagModel tag) {
        return selectTagIds.contains(tag.getTagId());
    }

    /**
     * Adding an id that is already present changes nothing, and rows redraw only after the caller
     * notifies the adapter.
     */
    public void setSelectTag(VideoTagModel tag) {
        selectTagIds.add(tag.getTagId());
    }

    public void removeSelectTag(VideoTagModel tag) {
        selectTagIds.remove(tag.getTagId());
    }

    @Override
    protected boolean isSelected(VideoTagModel tag) {
        return containsTag(tag);
    }
}
