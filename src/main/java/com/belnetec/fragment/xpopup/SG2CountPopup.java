/*
 * A centered popup that asks for two numbers and a unit and hands them back as one text. Cancel
 * just closes it. Confirm parses both fields, formats each to two decimals, joins them with "*",
 * calls IOnClick.onOk with that text and the unit label, then closes. Tapping the unit label opens
 * a list for picking the unit.
 */
package com.belnetec.fragment.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

import java.text.DecimalFormat;

/**
 * sg2CountPopup
 */
public class SG2CountPopup extends CenterPopupView {

    /**
     * Receives the result on confirm. When null, confirm only closes the popup.
     */
    private IOnClick iOnClick;

    public interface IOnClick{
        void onOk(String count,String unit);
    }

    public SG2CountPopup(@NonNull Context context, IOnClick iOnClick) {
        super(context);
        this.iOnClick = iOnClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancel).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {

                //防小白输入.
                double et1,et2;

                // If either field is empty or not a number, parseDouble throws. The toast then
                // asks for the correct format, and the popup stays open.
                try {
                    et1 = Double.parseDouble(((EditText)findViewById(R.id.et1)).getText().toString());
                    et2 = Double.parseDouble(((EditText)findViewById(R.id.et2)).getText().toString());
                }catch (Exception e){
                    ToastUtils.showLong("请输入正确格式");
                    return;
                }

                // Keeps two fixed decimals with no forced integer digit: 3 becomes "3.00", 12.3456
                // becomes "12.35", and 0.5 becomes ".50".
                DecimalFormat df=new DecimalFormat("#.00");

                if (iOnClick != null){
                    // The unit is whatever tv_unit shows at this moment, which is its layout text
                    // until a choice is made.
                    iOnClick.onOk(df.format(et1)+"*"+ df.format(et2) ,((TextView)findViewById(R.id.tv_unit)).getText().toString());
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_unit).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // Only "mm" is offered here, and the choice replaces the label's text.
                new XPopup.Builder(getContext()).asCenterList("请选择一项", new String[]{"mm"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        ((TextView)findViewById(R.id.tv_unit)).setText(text);
                    }
                })
                .show();
            }
        });


    }

    protected void onOk(){

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_sg_2count;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }
}
