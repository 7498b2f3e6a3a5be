/*
 * A form for adding a bank card. The cardholder name, bank name and contact are entered in
 * EditTextDialog popups, which hand their values back through commit(int, String). The card number
 * is typed directly and regrouped into blocks of four as it changes. An optional "addCard"
 * Parcelable in the intent pre-fills every field. commit() checks that all four fields are
 * non-empty, sends add_card, and on a response with data returns an AddCard to the caller under
 * the same "addCard" key, then finishes.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.AddCard;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

public class AddCardActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.et_no_tips)
    EditText et_no_tips;

    @BindView(R.id.tv_name_tips)
    TextView tv_name_tips;
    @BindView(R.id.tv_bank_name_tips)
    TextView tv_bank_name_tips;
    @BindView(R.id.tv_contact_way_tips)
    TextView tv_contact_way_tips;

    /**
     * Stays null when the intent carries no extras or no "addCard" entry, in which case the form
     * starts empty.
     */
    private AddCard addCard;

    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null){
            addCard = getIntent().getExtras().getParcelable("addCard");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white),view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // watcher is a field initializer, so it already exists when initViews adds it here.
        et_no_tips.addTextChangedListener(watcher);

        if (addCard != null){
            tv_name_tips.setText(addCard.getUser_name());
            // The bank name field is filled from getIdcard_name. The result built in commit() also
            // stores the bank name in idcard_name.
            tv_bank_name_tips.setText(addCard.getIdcard_name());
            et_no_tips.setText(addCard.getIdcard_num());
            tv_contact_way_tips.setText(addCard.getPhone());
        }

    }

    /**
     * Reformats the card number after every edit and enables the commit button only while the
     * number is non-empty.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString().trim();
            // All spaces are stripped first, so the grouping is rebuilt from the bare characters
            // each time.
            String num = trim.replace(" ", "");
            // Below 4 characters there is nothing to group, so the text is left as typed.
            if (num.length() >= 4) {
                String speNum = "";
                //去掉监听器
                et_no_tips.removeTextChangedListener(watcher);
                //遍历EditText已存在的字符串
                for (int j = 0; j < num.length(); j++) {
                    //进行字符串拼接，制造假象
                    speNum += num.charAt(j);
                    // k is the 1-based count of characters so far. For example "123456789" becomes
                    // "1234 5678 9", while "12345678" becomes "1234 5678 " and the trailing space
                    // is cut below.
                    int k = j + 1;
                    //在字符串的长度为4的倍数的时候，拼接空格
                    if (k % 4 == 0) {
                        speNum = speNum + " ";
                    }
                }
                //判断最后是否有空格
                if (speNum.endsWith(" ")) {
                    //有就截取最后空格之前的字符串
                    speNum = speNum.substring(0, speNum.length() - 1);
                }
                //赋值并重新设置监听器
                et_no_tips.setText(speNum);
                // The listener is only re-added after setText, because setText would otherwise
                // call afterTextChanged again and recurse.
                et_no_tips.addTextChangedListener(watcher);
                //设置光标位置为最后
                et_no_tips.setSelection(et_no_tips.getText().toString().length());
            }
            // num has no spaces, so input made only of spaces keeps the button disabled.
            if (num.length() == 0){
                commit.setEnabled(false);
            }else {
                commit.setEnabled(true);
            }
        }
    };

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_name)
    public void ll_name(){
        // The target view's id travels with the dialog, and commit(int, String) uses it to decide
        // which field receives the value.
        EditTextDialog dialog = EditTextDialog.newInstance(R.id.tv_name_tips,
                getResources().getString(R.string.add_card_name_tips),
                EditTextDialog.TYPE_MSG_EDIT,"",false);
        dialog.show(getSupportFragmentManager(),"editText");
    }

    @OnClick(R.id.ll_bank_name)
    public void ll_bank_name(){
        EditTextDialog dialog = EditTextDialog.newInstance(R.id.tv_bank_name_tips,
                getResources().getString(R.string.add_card_bank_name_tips),
                EditTextDialog.TYPE_MSG_EDIT,"",false);
        dialog.show(getSupportFragmentManager(),"editText");
    }

    @OnClick(R.id.ll_contact_way)
    public void ll_contact_way(){
        EditTextDialog dialog = EditTextDialog.newInstance(R.id.tv_contact_way_tips,
                getResources().getString(R.string.add_card_contact_way_tips),
                EditTextDialog.TYPE_PHONE_EDIT,"",false);
        dialog.show(getSupportFragmentManager(),"editText");
    }

    /**
     * Callback from EditTextDialog; an id that matches none of the three cases is ignored.
     */
    @Override
    public void commit(int viewId, String value) {
        switch (viewId){
            case R.id.tv_name_tips:
                tv_name_tips.setText(value);
                break;
            case R.id.tv_bank_name_tips:
                tv_bank_name_tips.setText(value);
                break;
            case R.id.tv_contact_way_tips:
                tv_contact_way_tips.setText(value);
                break;
        }
    }

    @OnClick(R.id.commit)
    public void commit(){
        final String name = tv_name_tips.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.with(this).show("请输入您的真实姓名");
            return;
        }

        // The spaces added by the watcher are removed, so only the bare number is validated and
        // sent.
        final String no = et_no_tips.getText().toString().trim().replace(" ","");
        if (TextUtils.isEmpty(no)){
            ToastUtils.with(this).show("请输入银行名称");
            return;
        }

        final String bankName = tv_bank_name_tips.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)){
            ToastUtils.with(this).show("请输入银行名称");
            return;
        }

        final String phone = tv_contact_way_tips.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.with(this).show("请输入您的联系方式");
            return;
        }

        // onFinish dismisses this dialog whether the request succeeds or fails.
        progressDialog.show();
        ApiClient.service.add_card(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                no,bankName,name,phone).enqueue(new DefaultCallback<Result<AddCard>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<AddCard> result) {
                if (result.getData() != null){

                    Intent intent = new Intent();
                    AddCard addCard1 = result.getData();
                    // The returned object is overwritten with the values the user submitted, so
                    // the caller gets exactly what was entered along with any other fields from
                    // the server.
                    addCard1.setIdcard_name(bankName);
                    addCard1.setIdcard_num(no);
                    addCard1.setPhone(phone);
                    addCard1.setUser_name(name);
                    intent.putExtra("addCard",addCard1);
                    // The caller reads the result under "addCard", the same key initVariables
                    // reads when pre-filling.
                    setResult(Activity.RESULT_OK,intent);

                    // The screen closes only when the response has data; otherwise the form stays
                    // open with its values.
                    finish();
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });

    }
}
