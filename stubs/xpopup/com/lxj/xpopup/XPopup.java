/* Stand-in for XPopup (com.lxj.xpopup): builds popups: a given custom popup, or a centred list that reports the picked item. */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // XPopup first gives the popup the builder's settings; here it comes back unchanged.
            return popupView;
        }

        public BasePopupView asCenterList(String title, String[] data, OnSelectListener selectListener) {
            return new CenterListPopupView(context, title, data, selectListener);
        }
    }

    private static class CenterListPopupView extends CenterPopupView {
        private final String title;
        private final String[] data;
        private final OnSelectListener selectListener;

        CenterListPopupView(Context context, String title, String[] data, OnSelectListener selectListener) {
            super(context);
            this.title = title;
            this.data = data;
            this.selectListener = selectListener;
        }

        @Override
        protected void initPopupContent() {
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            list.addView(makeText(title));
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView item = makeText(data[i]);
                item.setTextColor(Color.DKGRAY);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (selectListener != null) {
                            selectListener.onSelect(position, data[position]);
                        }
                    }
                });
                list.addView(item);
            }
            addView(list, (int) (280 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT);
        }

        private TextView makeText(String text) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }
    }
}
