/*
 * Shows the outcome of an apartment order request and offers two follow-ups: calling a phone
 * number and opening the order's waiting-for-payment screen. Two launchers pass the same order id
 * and phone number, and the failure launcher also sets an isFail flag. When that flag is set, the
 * screen switches its title, icon and headline to a failure state and fetches the order's cancel
 * result from the server to show as detail text. Without the flag it shows the layout's default
 * content and makes no request.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.belnetec.entity.apartment.ApartmentCancel;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;

import okhttp3.Headers;

public class ApartmentOrderResultActivity extends AppBaseActivity {
    /**
     * Launches the normal result screen; isFail is absent and is read as false.
     */
    public static void startAction(Activity activity, String orderId, String tel) {
        Intent intent = new Intent(activity, ApartmentOrderResultActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * Same as startAction but adds isFail=true, which selects the failure layout and the
     * cancel-result request.
     */
    public static void startActionFail(Activity activity, String orderId, String tel) {
        Intent intent = new Intent(activity, ApartmentOrderResultActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isFail", true);
        activity.startActivity(intent);
    }

    private String tel;
    private String orderId;
    private boolean isFail;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {
        // If the intent has no extras, tel and orderId stay null and isFail stays false.
        if (getIntent().getExtras() != null) {
            tel = getIntent().getExtras().getString("tel");
            orderId = getIntent().getExtras().getString("orderId");
            isFail = getIntent().getBooleanExtra("isFail", false);
        }

        // The dialog is built and configured here, but this class only ever dismisses it, in the
        // cancel-result callback.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_order_result);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), null);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });

        // In failure mode the headline is set immediately, and the detail text in tv2 fills in
        // only after the request returns.
        if (isFail) {
            tv_title.setText("处理失败");
            GlideApp.with(this).load(R.drawable.icon_fail_large).into(iv);
            tv1.setText("申请失败");
            // Asks the server for the cancel result of this order, using the stored token and the
            // user's phone.
            ApiClient.service.hotel_get_cancel(
                    UserShared.with(this).getToken(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(),
                    orderId
            ).enqueue(new DefaultCallback<Result<ApartmentCancel>>(this) {
                @Override
                public boolean onResultOk(int code, Headers headers, Result<ApartmentCancel> body) {
                    // Shows the result string from the response's data in the detail line.
                    tv2.setText(body.getData().getResult());
                    return super.onResultOk(code, headers, body);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_1)
    public void tv_1() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    @OnClick(R.id.tv_2)
    public void tv_2() {
        // Opens the waiting-for-payment screen for the same order; this screen stays on the back
        // stack.
        ApartmentWaitingPayActivity.startAction(this, orderId);
    }

}
