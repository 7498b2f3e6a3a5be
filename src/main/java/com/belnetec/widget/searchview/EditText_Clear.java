/*
 * Shows a clear icon at the right end of the field only while it has focus and text, and empties
 * the text when the icon area is tapped. Both text changes and focus changes recompute whether the
 * icon shows.
 */
package com.belnetec.widget.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 有内容且获得焦点时右侧显示清除图标，点图标清空
 */
public class EditText_Clear extends AppCompatEditText {
    private Drawable clearDrawable;

    public EditText_Clear(Context context) {
        this(context, null);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here to a
        // square of the text size.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial state, because text applied by the super constructor came before the
        // listener was added.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The other compound drawables are passed back unchanged, and only the right slot is
        // switched.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses only x: a release counts if it falls in a strip as wide as the icon
        // just inside the right padding. With a width of 600, right padding of 20 and a 40 px
        // icon, that means x >= 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires onTextChanged, which hides the icon. The event is consumed so the
            // default handling does not also act on it.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
