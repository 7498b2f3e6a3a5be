/*
 * Shows a web page in a JS-bridged X5 web fragment, with a toolbar for share, refresh and exit and
 * bottom buttons to dial, consult online and reserve. initViews reads the page URL, title and
 * supplier id from the launching intent, creates or reuses the fragment, and makes both the back
 * key and toolbar navigation step back through web history before leaving. Once the page finishes
 * loading, a JS handler lets the page open the supplier screen and close this one. Consulting
 * runs: login check, optional login screen (request 99), chat login, welcome-text fetch,
 * work-status query, chat screen; progressDialog is shown at the start and dismissed on each
 * ending path.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.belnetec.R;
import com.belnetec.activity.chat.AdvisoryActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.User;
import com.belnetec.entity.json.Json_hos_id;
import com.belnetec.entity.json.Json_shareForum;
import com.belnetec.fragment.BridgeX5WebFragment;
import com.belnetec.fragment.ShareDialogFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.fragment.BridgeWebFragment;
import com.belnetec.yinkai.main.reservation.ReservationActivity;
import com.belnetec.yinkai.main.suppliershow.SupplierShowActivity;
import com.belnetec.yinkai.utils.ActivityUtils;
import com.tencent.smtt.sdk.WebView;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeHandler;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceHospitalDetailX5WebActivity extends AppBaseActivity {
	@BindView(R.id.view_status_bar_place)
	View view_status_bar_place;//沉浸式标题
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * Created or recovered in initViews; every handler below dereferences it, so they all rely on
	 * initViews having run first.
	 */
	private BridgeX5WebFragment bridgeX5WebFragment;
	/**
	 * Page address from the "Extras_URL" extra; it is also the link handed to the share dialog,
	 * and it stays the launch URL even after onNewIntent loads another page.
	 */
	private String strUrl;
	private String strtTitle;
	/**
	 * Passed unchanged to the reservation screen; null when the launching intent lacks the extra.
	 */
	private String supplier_id;
	/**
	 * Created non-cancelable in initViews before any consult click can show it, so the user cannot
	 * dismiss it while the consult chain is running.
	 */
	private ProgressDialog progressDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through web history and consumes the key; only when there is no
		// history does default handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bridgeX5WebFragment.isGoBack()) {
				bridgeX5WebFragment.goBack();
				if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR) {
					return true;
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick(R.id.call)
	public void onCall() {
		// ACTION_DIAL only opens the dialer with the number filled in, so the user must still
		// confirm the call and no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 99 is the request code used when onAdv launches the login screen; only an OK result
			// resumes the consult flow, so a cancelled login does nothing.
			if (requestCode == 99) {
				// 登录成功  login success
				loadAdvisory();
			}
		}
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);  //设置背景透明需要的，不设置影响不透明度

		// A missing extra simply leaves its field null; the title check below and the reservation
		// call both tolerate that.
		Intent intent = getIntent();
		if (intent != null) {
			try {
				strUrl = intent.getStringExtra("Extras_URL");
				strtTitle = intent.getStringExtra("EXTRAS_TITLE");
				supplier_id = intent.getStringExtra("supplier_id");
			} catch (Exception e) {

			}
		}
		setContentView(R.layout.activity_service_hospital_detail);
		ButterKnife.bind(this);
		// 沉浸式状态栏
		setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

		setSupportActionBar(toolbar);

		// Looking up the container first reuses the instance the fragment manager restored after
		// recreation instead of adding a second one; only a newly built fragment gets the URL
		// argument.
		bridgeX5WebFragment = (BridgeX5WebFragment) getSupportFragmentManager().findFragmentById(R.id.fl_webView);
		if (bridgeX5WebFragment == null) {
			bridgeX5WebFragment = new BridgeX5WebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Extras_URL", strUrl);
			bridgeX5WebFragment.setArguments(bundle);
		}
		ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(), bridgeX5WebFragment, R.id.fl_webView);

		if (!TextUtils.isEmpty(strtTitle)) {
			// Titles over 8 characters are cut: "ABCDEFGHIJ" (10 chars) is shown as "ABCDEFGH...".
			if (strtTitle.length() > 8) {
				getSupportActionBar().setTitle(strtTitle.substring(0, 8) + "...");
			} else {
				getSupportActionBar().setTitle(strtTitle);
			}
		}

		toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this) {
			@Override
			public void onClick(View view) {
				// Mirrors the back key: web history is consumed first, and only otherwise does the
				// listener's own onClick run.
				if (bridgeX5WebFragment.isGoBack()) {
					bridgeX5WebFragment.goBack();
				} else {
					super.onClick(view);
				}
			}
		});
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.menu_share:
						// Asks the page's "shareForum" JS function for share content, passing the
						// stored user as JSON; the page's reply supplies image, title and text.
						bridgeX5WebFragment.execJsFunc("shareForum", new Gson().toJson(UserShared.with(ServiceHospitalDetailX5WebActivity.this).getUser(), User.class), new CallBackFunction() {
							@Override
							public void onCallBack(String data) {
								toolbar.getMenu().findItem(R.id.menu_share).setVisible(true);
								Json_shareForum json_shareForum;
								try {
									json_shareForum = new GsonBuilder().create().fromJson(data, Json_shareForum.class);
									// Gson returns null for an empty reply, so throwing here sends
									// empty and malformed replies to the same fallback: empty
									// image, app title as both title and text.
									if (json_shareForum == null) throw new IllegalArgumentException("empty share data");
								} catch (Exception e) {
									json_shareForum = new Json_shareForum();
									json_shareForum.setImgsrc("");
									json_shareForum.setPtitle(getResources().getString(R.string.app_internal_title_name));
									json_shareForum.setPtxt(getResources().getString(R.string.app_internal_title_name));
								}
								//imgcsrc,title,content
								String strImgUrl = json_shareForum.getImgsrc();
								String strTitle = json_shareForum.getPtitle();
								String strContent = json_shareForum.getPtxt();
								showShareDialog(strImgUrl, strTitle, strContent);
							}
						});
						break;
					case R.id.menu_refresh:
						bridgeX5WebFragment.reload();
						break;
					case R.id.menu_exit:
						ActivityCompat.finishAfterTransition(ServiceHospitalDetailX5WebActivity.this);
						break;
				}
				// Returning false reports the item as not consumed by this listener.
				return false;
			}
		});
		progressDialog = ProgressDialog.create(this);
		progressDialog.setMessage(R.string.common_loading);
		progressDialog.setCancelable(false);
		// The JS handler is registered inside the load-finished callback, so the page can only
		// call "skipHospitalDetail" after loading has finished.
		bridgeX5WebFragment.setLoadFinishCallback(new BridgeWebFragment.LoadFinishCallback() {
			@Override
			public void onLoadFinished(WebView webView) {
				bridgeX5WebFragment.registerFunc("skipHospitalDetail", new BridgeHandler() {
					@Override
					public void handler(String data, CallBackFunction function) {
						LogUtils.i("Web Js 参数： " + data);
						Json_hos_id json_hos_id = null;
						try {
							// A parse failure is swallowed here and leaves json_hos_id null, which
							// the next check turns into an error toast while the screen stays
							// open.
							json_hos_id = new GsonBuilder().create().fromJson(data, Json_hos_id.class);
						} catch (Exception e) {
						}
						if (json_hos_id == null) {
							ToastUtils.with(ServiceHospitalDetailX5WebActivity.this).show("参数异常");
							return;
						}
						SupplierShowActivity.startAction(ServiceHospitalDetailX5WebActivity.this, json_hos_id
										.getHos_id()
								, "详情");
						// Finishing after starting the supplier screen means back from there does
						// not return to this page.
						ServiceHospitalDetailX5WebActivity.this.finish();
					}
				});
			}
		});
	}

	@Override
	protected void loadData() {

	}

	/**
	 * 展示分享弹出框
	 */
	private void showShareDialog(String imgSrc, String title, String text) {
		if (TextUtils.isEmpty(title)) {
			// An empty title falls back to the app title name, so the dialog never gets an empty
			// title.
			title = getResources().getString(R.string.app_internal_title_name);
		}
		String content = "";
		if (TextUtils.isEmpty(text)) {
			content = "";
		} else {
			content = text.trim();
		}
		if (!TextUtils.isEmpty(title) && title.length() > 20) {
			title = title.substring(0, 10) + "...";
		}
		if (!TextUtils.isEmpty(content) && content.length() > 20) {
			// Text over 20 characters is cut: a 25-character text becomes its first 20 characters
			// plus "..." (23 in all); an empty text becomes the app title name just below.
			content = content.substring(0, 20) + "...";
		}
		if (TextUtils.isEmpty(content)) {
			content = getResources().getString(R.string.app_internal_title_name);
		}
		// The shared link is always the launch URL, whatever page the fragment is currently
		// showing.
		ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(strUrl, imgSrc, title, content, "");
		shareDialogFragment.show(getSupportFragmentManager(), "shareDialog");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only intents carrying a data URI change the page; that URI loads into the existing
		// fragment and any other intent is ignored.
		if (intent != null && intent.getData() != null) {
			bridgeX5WebFragment.loadUrl(intent.getData().toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the share, refresh and exit items that the toolbar listener set in initViews
		// handles.
		getMenuInflater().inflate(R.menu.browser_more_hospital, menu);
		return true;
	}

	@OnClick(R.id.ll_adv)
	public void onAdv() {
		// Without a login, the login screen is started with NeedCallback and request code 99 so
		// onActivityResult can pick up the consult flow afterwards.
		if (UserShared.with(this).isLogin()) {
			loadAdvisory();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("NeedCallback", true);
			startActivityForResult(intent, 99);
		}
	}

	/**
	 * 登录客服并进入在线咨询
	 */
	private void loadAdvisory() {
		// Shown once here; every path downstream either dismisses it or reaches the chat screen.
		progressDialog.show();
		// A previous chat login record lets the flow skip straight to fetching the welcome text.
		if (ChatClient.getInstance().isLoggedInBefore()) {// Return true if there is a previous login record.
			toChatActivity();
		} else {
			loginChatServer();
		}
	}

	private void loginChatServer() {
		// The stored user's phone number serves as both the chat user id and the name passed to
		// login.
		String uid = UserShared.with(ServiceHospitalDetailX5WebActivity.this).getUser().getUserInfo().getPhone();
		login(uid, uid);
	}

	private void login(String userId, String userName) {
		ChatClient.getInstance().login(userId, userName, new com.hyphenate.helpdesk.callback.Callback() {
			@Override
			public void onSuccess() {
				LogUtils.i("hx login success");
				toChatActivity();
			}

			@Override
			public void onError(int code, String error) {
				// Login failures only log and toast; the dialog dismissal is posted to the UI
				// thread because this callback may arrive on a background thread.
				LogUtils.e("login fail,code:" + code + ",error:" + error);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						ToastUtils.with(ServiceHospitalDetailX5WebActivity.this).show("联系客服失败");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}
		});
	}

	private void toChatActivity() {
		// Builds the welcome-text request address by appending the tenantId query parameter.
		StringBuffer stringBuilder = new StringBuffer("http://kefu.easemob.com/v1/tenantapi/welcome?");
		stringBuilder.append("tenantId=");
		stringBuilder.append("YOUR_TENANT_ID");
		LogUtils.d("企业欢迎语: Url" + stringBuilder.toString());
		// OkHttp runs these callbacks on a background thread, so every dialog and toast change
		// below is posted through runOnUiThread.
		ApiClient.getDataAsync(stringBuilder.toString(), new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.with(ServiceHospitalDetailX5WebActivity.this).show("获取客户信息失败,请稍后再试。");
						progressDialog.dismiss();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					LogUtils.d("企业欢迎语: 获取数据成功了");
					LogUtils.d("企业欢迎语: response.code()==" + response.code());
					// The response body can be read only once, so it is kept in strWelcome and
					// captured by the work-status callback for the chat screen.
					String strWelcome = response.body().string();
					LogUtils.d("企业欢迎语: response.body().string()==" + strWelcome);
					// Only after the welcome text arrives is the work status queried; its value
					// reaches the chat screen as the "s" extra.
					ChatClient.getInstance().leaveMsgManager().getWorkStatus("YOUR_IM_SERVICE_ID", new ValueCallBack<String>() {
						@Override
						public void onSuccess(String value) {
							LogUtils.d("客服在线: ==" + value);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The dialog is not dismissed when the activity is finishing,
									// but the chat screen is still started.
									if (!isFinishing()) {
										progressDialog.dismiss();
									}
									VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
									visitorInfo.nickName(UserShared.with(ServiceHospitalDetailX5WebActivity.this).getUser().getUserInfo().getUser_name()).name(UserShared.with(ServiceHospitalDetailX5WebActivity.this).getUser().getUserInfo().getPhone()).phone(UserShared.with(ServiceHospitalDetailX5WebActivity.this).getUser().getUserInfo().getPhone());
									startActivity(new Intent(ServiceHospitalDetailX5WebActivity.this, AdvisoryActivity.class).putExtra("s", value).putExtra("strWelcome", strWelcome));
								}
							});
						}

						@Override
						public void onError(int error, String errorMsg) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									ToastUtils.with(ServiceHospitalDetailX5WebActivity.this).show("客服状态异常,请稍后再试。");
								}
							});

						}
					});
				} else {
					// A non-2xx response is handled exactly like a network failure: same toast,
					// dialog dismissed.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.with(ServiceHospitalDetailX5WebActivity.this).show("获取客户信息失败,请稍后再试。");
							progressDialog.dismiss();
						}
					});
				}
			}
		});
	}

	@OnClick(R.id.baoming)
	public void onReservation() {
		// The supplier id goes through as read from the intent, null if it was absent.
		ReservationActivity.startAction(this, supplier_id);
	}

}
