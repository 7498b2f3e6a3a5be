/* Stand-in for AndroidPicker (cn.qqtheme.framework): two wheels side by side; on submit hands both picked indexes to its listener. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class DoublePicker extends WheelPicker {
    private final List<String> firstData, secondData;
    private android.widget.NumberPicker firstWheel, secondWheel;
    private OnPickListener onPickListener;

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        firstWheel = addWheel(row, 0, firstData.size() - 1, 0, firstData.toArray(new String[0]));
        secondWheel = addWheel(row, 0, secondData.size() - 1, 0, secondData.toArray(new String[0]));
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(firstWheel.getValue(), secondWheel.getValue());
        }
    }
}
