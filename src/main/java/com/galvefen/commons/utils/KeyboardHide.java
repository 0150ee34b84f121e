/*
 * Hides the soft keyboard when a touch lands anywhere in a view tree except an EditText. setupUI
 * walks the tree recursively and sets a touch listener on each non-EditText view, so it must be
 * called after the layout is inflated.
 */
package com.galvefen.commons.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Hides the soft keyboard when the user touches anything in a view tree except an EditText.
 */
public class KeyboardHide {

    private final Activity activity;

    public KeyboardHide(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                View focus = activity.getCurrentFocus();
                if (focus != null) {
                    Utils.hideKeyBoard(activity, focus);
                }
                // Returning false leaves the touch unconsumed, so the view's own clicks and
                // scrolling still work.
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i));
            }
        }
    }
}
