/*
 * Binds a hospital visit card to the user. The screen loads the hospital's name and logo for an id
 * taken from the intent extras, then collects card number, name, gender, ID number and phone and
 * submits them. initVariables reads the id, initViews binds the views and builds a non-cancelable
 * progress dialog, and loadData then fetches the hospital info. Both requests show that dialog and
 * hide it in onFinish. Gender is picked in a dialog that writes into tv_gander, and commit reads
 * it back as text. A successful bind returns RESULT_OK to the caller and closes the screen.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.belnetec.entity.hospital.BindCardHospitalInfo;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

public class BindHospitalCardActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_hospital)
    ImageView iv_hospital;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.et_no)
    EditText et_no;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_card)
    EditText et_id_card;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.tv_gander)
    TextView tv_gander;

    /**
     * Holds the dialog's pending choice. It starts as the first item, so confirming without
     * tapping an item yields "男", which matches the preselected index 0.
     */
    private String gander_msg = "男";
    private ProgressDialog progressDialog;

    /**
     * Hospital id from the "id" extra. It stays null when the intent has no extras, and is sent as
     * is to both requests.
     */
    private String id;

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_subscribe_register);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog is created here because loadData shows it and both request callbacks dismiss
        // it, so initViews must run before either.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

    }

    @Override
    protected void loadData() {
        progressDialog.show();
        ApiClient.service.get_hospital_name_logo(id)
                .enqueue(new DefaultCallback<Result<BindCardHospitalInfo>>(this) {

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<BindCardHospitalInfo> result) {
                        // Logo and name are filled in before the superclass's default handling
                        // runs.
                        updateNameAndLogo(result.getData());
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    private void updateNameAndLogo(BindCardHospitalInfo data) {
        // The logo is cropped to a circle, with the default head image shown both while loading
        // and on failure.
        GlideApp.with(this).load(data.getLogo()).circleCrop()
                .placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default)
                .into(iv_hospital);
        tv_hospital_name.setText(data.getHospital_name());
    }

    @OnClick(R.id.commit)
    public void commit() {
        String no = et_no.getText().toString();
        String name = et_name.getText().toString();
        String gander = tv_gander.getText().toString();
        String idCard = et_id_card.getText().toString();
        String tel = et_tel.getText().toString();
        // Checks run in field order and stop at the first empty field, so one tap shows at most
        // one toast.
        if (TextUtils.isEmpty(no)) {
            ToastUtils.with(this).show("请输入就诊卡号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.with(this).show("请输入姓名");
            return;
        }
        // Only the exact texts "男" and "女" pass. The field must therefore have been set to one of
        // them, by the gender dialog or by the layout.
        if (TextUtils.isEmpty(gander) || (!"男".equals(gander) && !"女".equals(gander))) {
            ToastUtils.with(this).show("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.with(this).show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.with(this).show(getResources().getString(R.string.common_input_phone));
            return;
        }
        progressDialog.show();
        // Gender is sent as "0" for "女" and "1" otherwise, which after the check above means "男".
        // The token and the stored user's phone come from UserShared.
        ApiClient.service.bind_hospital_card(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                id, no, name, "女".equals(gander) ? "0" : "1", idCard, tel)
                .enqueue(new DefaultCallback<Result<Object>>(this) {

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        // The result is set before finish so the caller receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });

    }

    @OnClick(R.id.ll_gander)
    public void ll_gander() {
    }

    /**
     * A tap in the list only stores the item in gander_msg. The text view changes only when the
     * positive button confirms, so cancelling leaves the shown gender unchanged. gander_msg is
     * never reset, so reopening and confirming without a tap keeps the last tapped value, even if
     * that choice was cancelled.
     */
    @OnClick(R.id.ll_gander)
    public void onGander() {
        final String[] items = new String[]{"男", "女"};
        AlertDialog alertDialog1 = new AlertDialog.Builder(this)
                .setTitle("请选择性别")
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        gander_msg = items[i];
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_gander.setText(gander_msg);
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog1.show();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to BackFinishUtils rather than the default finish. The toolbar arrow
        // takes the same path through onBackPressed.
        BackFinishUtils.backFinish(this);
    }
}
