package com.galvefen.commons.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose surface (the last child) slides aside to show a bottom view (the first child, e.g.
 * R.id.bottom_wrapper holding the edit/delete actions) at the drag edge. The edge is Right, so
 * swiping left opens the row; released past half the bottom view's width it stays open.
 */
public class SwipeLayout extends FrameLayout {

    /** PullOut: the bottom view slides in with the surface. */
    public enum ShowMode { PullOut }

    /** The side of the row where the bottom view is revealed. */
    public enum DragEdge { Right }

    private View bottomView;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    /** The surface's horizontal translation: 0 when closed. */
    private float offset;
    private float downX, downY, downOffset;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) bottomView = getChildAt(0);
    }

    /** Turns swiping off. */
    public void clearDragEdge() {
        swipeEnabled = false;
    }

    /** Swiping reveals child at edge; a null edge or child turns swiping off. */
    public void setDrag(DragEdge edge, View child) {
        swipeEnabled = edge != null && child != null;
        if (swipeEnabled) {
            bottomView = child;
            requestLayout();
        }
    }

    public void setDrag(DragEdge edge, int childId) {
        setDrag(edge, findViewById(childId));
    }

    public void setShowMode(ShowMode showMode) {
        applyOffset();
    }

    /** With true, a tap on the surface of an open row closes it instead of reaching the surface. */
    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /** Slides the surface back over the bottom view. */
    public void close() {
        settle(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bottom view is put against the right edge; the surface keeps its place and moves by translation.
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth(), h = bottomView.getMeasuredHeight();
            int x = right - left - w, y = bottomView.getTop();
            bottomView.layout(x, y, x + w, y + h);
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return clickToClose && offset != 0 && onSurface(ev);
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled && offset == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiped(ev)) setOffset(downOffset + delta(ev));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle(Math.abs(offset) > size() / 2f ? openOffset() : 0);
                else if (clickToClose) close();
                dragging = false;
                break;
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        if (animator != null) animator.cancel();
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    /** Starts a drag once the finger has moved past the touch slop, mostly horizontally. */
    private boolean startDragIfSwiped(MotionEvent ev) {
        float across = ev.getY() - downY;
        if (!dragging && swipeEnabled && Math.abs(delta(ev)) > touchSlop && Math.abs(delta(ev)) > Math.abs(across)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private boolean onSurface(MotionEvent ev) {
        View s = getChildAt(getChildCount() - 1);
        float x = ev.getX() - s.getTranslationX(), y = ev.getY() - s.getTranslationY();
        return x >= s.getLeft() && x < s.getRight() && y >= s.getTop() && y < s.getBottom();
    }

    private float delta(MotionEvent ev) {
        return ev.getX() - downX;
    }

    private int size() {
        return bottomView == null ? 0 : bottomView.getWidth();
    }

    /** The surface moves away from the Right edge, to the left. */
    private float openOffset() {
        return -size();
    }

    private void settle(float target) {
        if (animator != null) animator.cancel();
        if (offset == target) return;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = Math.max(Math.min(value, 0), openOffset());
        applyOffset();
    }

    private void applyOffset() {
        View surface = getChildAt(getChildCount() - 1);
        // PullOut keeps the bottom view next to the surface's trailing side, outside the row when closed.
        surface.setTranslationX(offset);
        if (bottomView != null && bottomView != surface) bottomView.setTranslationX(offset - openOffset());
    }
}
