/*
 * A custom title bar that inflates ease_title_bar into itself, keeps the title text view, and lets
 * the chat screen set the title, hide the left area and attach click handlers to the left and
 * right areas.
 */
package com.pelritix.mac.kefu_easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnetec.R;

/**
 * 聊天页的标题栏：左边返回，中间标题，右边清空聊天记录
 */
public class EaseTitleBar extends RelativeLayout {
    private final TextView titleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with the bar itself as root adds the layout's views as its children, so every
        // findViewById here and below searches inside the bar.
        LayoutInflater.from(context).inflate(R.layout.ease_title_bar, this);
        titleView = findViewById(R.id.ease_title_text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutVisibility(int visibility) {
        // The left and right areas are looked up again on each call; only the title view is kept
        // in a field.
        findViewById(R.id.ease_title_left).setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        findViewById(R.id.ease_title_left).setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        findViewById(R.id.ease_title_right).setOnClickListener(listener);
    }
}
