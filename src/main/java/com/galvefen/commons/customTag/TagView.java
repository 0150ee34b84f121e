package com.galvefen.commons.customTag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvefen.R;

/**
 * One tag of a TagContainerLayout: its text followed by a cross, on a rounded primary-colour
 * background. Tapping the cross reports onTagCrossClick, tapping elsewhere onTagClick, and a long
 * press onTagLongClick, to the container's listener.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private static final String CROSS = "  \u2715";
    private final String text;
    private float touchX;

    TagView(Context context, String text) {
        super(context);
        this.text = text;
        setText(text + CROSS);
        setTextColor(Color.WHITE);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        background.setCornerRadius(pad * 2);
        setBackground(background);
        setOnClickListener(v -> {
            OnTagClickListener listener = container().onTagClickListener;
            if (listener == null) return;
            int position = container().indexOfChild(this);
            if (touchX >= getWidth() - getPaddingRight() - getPaint().measureText(CROSS)) listener.onTagCrossClick(position);
            else listener.onTagClick(position, text);
        });
        setOnLongClickListener(v -> {
            OnTagClickListener listener = container().onTagClickListener;
            if (listener != null) listener.onTagLongClick(container().indexOfChild(this), text);
            return listener != null;
        });
    }

    /** Remembers where the tap lands, to tell the cross from the text. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        return super.onTouchEvent(event);
    }

    private TagContainerLayout container() {
        return (TagContainerLayout) getParent();
    }
}
