/*
 * Gives each item half the horizontal spacing on its left and right and half the vertical spacing
 * on its top and bottom, so two neighbours together show one full gap.
 */
package com.dorrara.kbviewlib.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：左右各留水平间距的一半，上下各留垂直间距的一半。
 * WrapperRecyclerView 的头部和尾部不留间距。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public DividerItemDecoration(int space) {
        this(space, space);
    }

    public DividerItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent instanceof WrapperRecyclerView && ((WrapperRecyclerView) parent).isHeaderOrFooter(view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Integer division drops the odd remainder. A space of 5 gives 2 per side, so adjacent
        // items sit 4 apart and the outer edges of the list keep a half gap.
        outRect.set(horizontalSpace / 2, verticalSpace / 2, horizontalSpace / 2, verticalSpace / 2);
    }
}
