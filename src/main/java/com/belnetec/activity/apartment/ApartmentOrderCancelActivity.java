/*
 * Lets the user cancel an apartment order and give a reason. One of two static starters opens it
 * with the order id, either flagged as a plain cancel or with a phone value. initVariables reads
 * the extras and initViews inflates, binds and prepares a progress dialog. Each of the two buttons
 * sends a cancel request with the stored token, the user's phone, the id and a reason. On success
 * it posts Event_ApartmentOrderCancel, opens the next screen and finishes.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class ApartmentOrderCancelActivity extends AppBaseActivity {
  private boolean isCancel;

  /**
   * Sets isCancel to true and passes no phone value, so a successful cancel leads to
   * ApartmentWaitingPayActivity.
   */
  public static void startActionJustCancel(Activity context, String id) {
    Intent intent = new Intent(context, ApartmentOrderCancelActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("isCancel", true);
    context.startActivity(intent);
  }

  /**
   * Sends no isCancel extra, so getBoolean yields false and a successful cancel opens
   * ApartmentOrderResultActivity with the given tel.
   */
  public static void startAction(Activity context, String id, String tel) {
    Intent intent = new Intent(context, ApartmentOrderCancelActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("tels", tel);
    context.startActivity(intent);
  }

  private String id;
  private String tels;

  @Override protected void initVariables() {
    if (getIntent().getExtras() != null) {
      id = getIntent().getExtras().getString("id");
      tels = getIntent().getExtras().getString("tels");
      isCancel = getIntent().getExtras().getBoolean("isCancel");
    }
    // Every request needs the order id, so an absent or empty id closes the screen.
    if (StringUtils.isEmpty(id)) finish();
  }

  @BindView(R.id.cb1) CheckBox cb1;
  @BindView(R.id.cb2) CheckBox cb2;
  @BindView(R.id.cb3) CheckBox cb3;
  @BindView(R.id.cb4) CheckBox cb4;
  @BindView(R.id.et) EditText et;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @Override protected void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.activity_apartment_cancel_order);
    ButterKnife.bind(this);
    setImmersiveStatusBar(true, getResources().getColor(R.color.white), null);
    toolbar.setNavigationOnClickListener(new OnAppClickListener() {
      @Override
      protected void onAppClick(View view) {
        onBackPressed();
      }
    });

    // The dialog must exist before either click handler runs, since both call show on it before
    // sending the request.
    initDialog();
  }

  /**
   * Nothing is fetched when the screen opens; it works only from the intent extras.
   */
  @Override protected void loadData() {

  }

  private ProgressDialog progressDialog;

  private void initDialog() {
    progressDialog = ProgressDialog.create(this);
    progressDialog.setMessage(R.string.common_loading);
    // The dialog cannot be dismissed by the user while a request runs; onFinish closes it.
    progressDialog.setCancelable(false);
  }

  /**
   * Sends the cancel request with an empty reason and skips the checks that tv_evaluate performs.
   */
  @OnClick(R.id.tv_service) public void tv_service() {
    progressDialog.show();
    ApiClient.service.hotel_cancel_order(UserShared.with(this).getToken(),
        UserShared.with(this).getUser().getUserInfo().getPhone(), id, "").enqueue(new DefaultCallback<Result<Object>>(this) {
      @Override
      public boolean onResultOk(int code, Headers headers, Result<Object> result) {
        // Both branches post the same event, so listeners learn of the cancel either way; only the
        // next screen differs.
        if(isCancel){
          EventBus.getDefault().post(new Event_ApartmentOrderCancel());
          ApartmentWaitingPayActivity.startAction(ApartmentOrderCancelActivity.this, id);
        }else{
          EventBus.getDefault().post(new Event_ApartmentOrderCancel());
          ApartmentOrderResultActivity.startAction(ApartmentOrderCancelActivity.this, id, tels);
        }
        finish();
        // Finishes before returning, then hands the result to the base callback so it can apply
        // its own handling.
        return super.onResultOk(code, headers, result);
      }

      @Override
      public void onFinish() {
        // Closes the dialog that was shown before enqueue.
        super.onFinish();
        progressDialog.dismiss();
      }
    });
  }

  /**
   * Builds a comma-joined reason from the checked boxes followed by the typed text. Example: with
   * boxes labelled A and C checked and text x, the result is "A,C,x". With the text empty, the
   * trailing comma is trimmed to give "A,C".
   */
  @OnClick(R.id.tv_evaluate) public void tv_evaluate() {
    StringBuilder sb = new StringBuilder();
    if (cb1.isChecked()) {
      sb.append(cb1.getText().toString());
      sb.append(",");
    }
    if (cb2.isChecked()) {
      sb.append(cb2.getText().toString());
      sb.append(",");
    }
    if (cb3.isChecked()) {
      sb.append(cb3.getText().toString());
      sb.append(",");
    }
    if (cb4.isChecked()) {
      sb.append(cb4.getText().toString());
      sb.append(",");
    }
    if (!StringUtils.isEmpty(et.getText())) {
      sb.append(et.getText().toString());
    } else {
      // The trailing comma is removed only when there is no text, because otherwise the text
      // follows it.
      if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
        sb.deleteCharAt(sb.length() - 1);
      }
    }
    // With no box checked and no text, the screen shows a toast and sends no request.
    if (sb.length() == 0) {
      ToastUtils.showLong("请填写取消原因");
      return;
    }

    progressDialog.show();
    // Same request and success flow as tv_service, but it sends the composed reason.
    ApiClient.service.hotel_cancel_order(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), id, sb.toString()).enqueue(new DefaultCallback<Result<Object>>(this) {
      @Override
      public boolean onResultOk(int code, Headers headers, Result<Object> result) {
        if(isCancel){
          EventBus.getDefault().post(new Event_ApartmentOrderCancel());
          ApartmentWaitingPayActivity.startAction(ApartmentOrderCancelActivity.this, id);
        }else{
          EventBus.getDefault().post(new Event_ApartmentOrderCancel());
          ApartmentOrderResultActivity.startAction(ApartmentOrderCancelActivity.this, id, tels);
        }
        finish();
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
