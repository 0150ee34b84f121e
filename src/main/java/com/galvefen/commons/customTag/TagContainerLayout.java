package com.galvefen.commons.customTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows tags as TagViews laid out left to right in rows that wrap at the layout's width. A tag's
 * position is its index in the list given to setTags (less any removed before it).
 */
public class TagContainerLayout extends ViewGroup {
    private final int spacing;
    TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    /** Replaces the shown tags with one TagView per text. */
    public void setTags(List<String> tags) {
        removeAllTags();
        for (String tag : tags) addView(new TagView(getContext(), tag));
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /** Same as removeAllTags. */
    public void clearTags() {
        removeAllTags();
    }

    public void removeTag(int position) {
        removeViewAt(position);
    }

    /** The listener is read when a tag is tapped, so it may be set after setTags. */
    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** Walks the tags in rows that wrap at width, placing them when layout is true; returns the height used. */
    private int flow(int width, boolean layout) {
        int left = getPaddingLeft(), right = width - getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }
}
