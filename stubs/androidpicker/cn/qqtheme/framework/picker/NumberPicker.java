/* Stand-in for AndroidPicker (cn.qqtheme.framework): a single wheel of whole numbers in a range. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

public class NumberPicker extends SinglePicker<Number> {

    public static abstract class OnNumberPickListener implements OnItemPickListener<Number> {

        public abstract void onNumberPicked(int index, Number item);

        @Override
        public final void onItemPicked(int index, Number item) {
            onNumberPicked(index, item);
        }
    }

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<Number>());
    }

    public void setRange(int startNumber, int endNumber) {
        items.clear();
        for (int i = startNumber; i <= endNumber; i++) {
            items.add(i);
        }
    }

    public void setSelectedItem(int item) {
        setSelectedItem((Number) item);
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        setOnItemPickListener(listener);
    }
}
