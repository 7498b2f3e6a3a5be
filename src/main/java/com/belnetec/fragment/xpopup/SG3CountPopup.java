/*
 * A centered popup that asks for three numbers and a unit and returns them as one text such as
 * "2.00*3.00*4.00". Cancel closes it. Confirm parses all three fields, formats each to two
 * decimals, joins them with "*", and passes that text with the unit label to IOnClick.onOk before
 * closing. Tapping the unit label lets the user pick centimetres or millimetres.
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
 * sg3CountPopup
 */
public class SG3CountPopup extends CenterPopupView {

    /**
     * Gets the joined text and unit on confirm. When null, confirm only closes the popup.
     */
    private IOnClick iOnClick;

    public interface IOnClick{
        void onOk(String count,String unit);
    }

    public SG3CountPopup(@NonNull Context context,IOnClick iOnClick) {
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
                double et1,et2,et3;

                // If any of the three fields is empty or not a number, parsing stops and a toast
                // asks for the correct format. Nothing is passed on, and the popup stays open for
                // another try.
                try {
                    et1 = Double.parseDouble(((EditText)findViewById(R.id.et1)).getText().toString());
                    et2 = Double.parseDouble(((EditText)findViewById(R.id.et2)).getText().toString());
                    et3 = Double.parseDouble(((EditText)findViewById(R.id.et3)).getText().toString());
                }catch (Exception e){
                    ToastUtils.showLong("请输入正确格式");
                    return;
                }

                // Keeps two decimals with no forced integer digit: 7 becomes "7.00", 0.25 becomes
                // ".25", and 1.239 becomes "1.24".
                DecimalFormat df=new DecimalFormat("#.00");
                if (iOnClick != null){
                    // Joins the fields in order et1, et2, et3, so inputs 2, 3 and 4 give
                    // "2.00*3.00*4.00".
                    iOnClick.onOk(
                            df.format(et1)+"*"
                            + df.format(et2)+"*"
                            + df.format(et3)
                            ,((TextView)findViewById(R.id.tv_unit)).getText().toString());
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_unit).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // Offers "cm" and "mm". The picked text replaces the unit label, which confirm
                // reads back as the unit.
                new XPopup.Builder(getContext()).asCenterList("请选择一项", new String[]{"cm","mm"},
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
        return R.layout.fragment_sg_3count;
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
