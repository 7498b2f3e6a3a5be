/*
 * Lets the user pick a reward amount from seven preset buttons or a custom entry, and reports it
 * through SelectCallback. makeCenterView inflates the layout, binds the views and calls initView,
 * which tags each button with its amount and hooks the submit button. Button clicks keep exactly
 * one button checked and show the custom field only for the last one. Submit reads the choice
 * through getRewardNum, checks it against myGoldNum, and only then calls back and dismisses.
 * setMyGoldNum needs the views to be bound first so the balance can be shown.
 */
package com.belnetec.yinkai.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.popup.ConfirmPopup;

import com.belnetec.R;
import com.belnetec.yinkai.utils.L;
import com.belnetec.yinkai.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏好孕币数量
 */

public class ChooseRewardDialog extends ConfirmPopup<View> {

    @BindView(R.id.text_1)
    RadioButton text1;
    @BindView(R.id.text_2)
    RadioButton text2;
    @BindView(R.id.text_3)
    RadioButton text3;
    @BindView(R.id.text_4)
    RadioButton text4;
    @BindView(R.id.text_5)
    RadioButton text5;
    @BindView(R.id.text_6)
    RadioButton text6;
    @BindView(R.id.text_7)
    RadioButton text7;
    @BindView(R.id.text_8)
    RadioButton text8;
    @BindView(R.id.cus_reward_edit)
    EditText etCusReward;

    @BindView(R.id.user_gold_num_show)
    TextView tvUserGoldNum;

    /**
     * Holds the eight buttons in the order they are tagged; updateRadioButtonState and
     * getRewardNum walk it, so it is empty until initView has run.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    private SelectCallback selectCallback = null;

    /**
     * The chosen amount must not exceed this balance; it stays 0 until setMyGoldNum is called, so
     * every positive amount is refused before then.
     */
    private float myGoldNum = 0f;

    public ChooseRewardDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected View makeCenterView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.yk_layout_choose_reward_dialog, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Checks only the clicked button, since the buttons are handled as a group here. The tag is
     * unboxed to a float, so every button's tag must be a Float as set in initView. A preset above
     * the balance, e.g. 150 with myGoldNum 100, is refused and every button is unchecked again.
     */
    @OnClick({R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6, R.id.text_7, R.id.text_8})
    public void onClickCheckBox(RadioButton radioButton) {
        updateRadioButtonState(radioButton.getId());
        float rewardNum = (float) radioButton.getTag();
        if (radioButton.getId() == R.id.text_8) {
            if (radioButton.isChecked() && etCusReward.getVisibility() == View.GONE) {
                etCusReward.setVisibility(View.VISIBLE);
            }
        } else {
            if (rewardNum > myGoldNum) {
                T.showShortToast(getContext(), "您的好孕币不足哦~");
                updateRadioButtonState(-1);//重置
            }
            if (etCusReward.getVisibility() == View.VISIBLE) {
                etCusReward.setVisibility(View.GONE);
            }
        }
        L.e("更新状态");
    }

    private void initView() {
        setTitleText("悬赏好孕币数");
        radioButtons.add(text1);
        text1.setTag(10f);
        radioButtons.add(text2);
        text2.setTag(20f);
        radioButtons.add(text3);
        text3.setTag(50f);
        radioButtons.add(text4);
        text4.setTag(100f);
        radioButtons.add(text5);
        text5.setTag(150f);
        radioButtons.add(text6);
        text6.setTag(200f);
        radioButtons.add(text7);
        text7.setTag(300f);
        radioButtons.add(text8);
        // Tags are stored as Float and read back by unboxing casts; this 0 is never used as an
        // amount, because the last button's value comes from the text field.
        text8.setTag(0f);

        getCancelButton().setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
        getSubmitButton().setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));

        // Replaces the popup's own submit handling, so the dialog closes only after the amount
        // passes both checks.
        getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float rewardNum = getRewardNum();
                // A value of -1 means nothing is checked or the custom field is empty or not a number. In
                // that case the dialog stays open.
                if (rewardNum < 0) {
                    T.showShortToast(getContext(), "好孕币数量填写错误");
                    return;
                } else if (rewardNum > myGoldNum) {
                    T.showShortToast(getContext(), "您的好孕币不足哦");
                    return;
                }
                if (selectCallback != null) {
                    selectCallback.onSelected(rewardNum);
                }
                dismiss();
            }
        });


    }

    /**
     * Passing an id that matches no button, such as -1, unchecks all of them.
     */
    private void updateRadioButtonState(int checkId) {
        for (RadioButton radioButton : radioButtons) {
            if (checkId == radioButton.getId()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * 获取选中的好孕币数量，未选或未填写时为 -1
     */
    public float getRewardNum() {
        // Takes the first checked button. A preset yields its tag, while the custom button yields
        // the parsed text, e.g. " 35 " gives 35.0. Blank or unparsable text leaves -1, and
        // negative input such as "-5" passes through to be refused by the submit check.
        float tempRewardNum = -1;
        for (RadioButton radioButton : radioButtons) {
            if (!radioButton.isChecked()) {
                continue;
            }
            if (radioButton.getId() != text8.getId()) {
                tempRewardNum = (float) radioButton.getTag();
            } else {
                String cusRewardStr = etCusReward.getText().toString().trim();
                if (!TextUtils.isEmpty(cusRewardStr)) {
                    try {
                        tempRewardNum = Float.parseFloat(cusRewardStr);
                    } catch (NumberFormatException e) {
                        tempRewardNum = -1;
                    }
                }
            }
            break;
        }
        return tempRewardNum;
    }


    /**
     * 设置我的好孕币示数
     */
    public void setMyGoldNum(float myGold) {
        this.myGoldNum = myGold;
        tvUserGoldNum.setText("现有" + myGold + "好孕币");
    }


    /**
     * 设置选中的回调
     */
    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public interface SelectCallback {
        void onSelected(float rewardNum);
    }


}
