/*
 * Shows a two-column picker: a radio list on the left built from the launching intent, and a list
 * on the right filled from the server for the chosen group. initVariables reads the parallel
 * "names" and "pids" arrays and a starting "index", then initViews builds the left list, checks
 * the starting button and loads that group. Each left tap sends the matching pid to
 * get_assemble_detail, and the comma-separated reply replaces the right list. Tapping a right
 * entry opens BrowserBridgeX5Activity on an address that carries the entry's URL-encoded text. The
 * progress dialog is shown for each request and dismissed when it finishes.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Headers;

public class BookActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_l)
    RadioGroup rg_l;
    @BindView(R.id.ll_r)
    LinearLayout ll_r;
    private ProgressDialog progressDialog;

    /**
     * Parallel to pids: button i shows names[i] and loads pids[i]; a length mismatch is caught by
     * the bounds checks before each use.
     */
    private String[] names;
    private String[] pids;
    /**
     * Stays -1 only when the intent has no extras at all, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private int index = -1;

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            names = getIntent().getExtras().getStringArray("names");
            pids = getIntent().getExtras().getStringArray("pids");
            index = getIntent().getExtras().getInt("index");
        }
        // finish() does not leave this method early, which is why later code checks pids for null
        // again.
        if (names == null || pids == null || index == -1) {
            ToastUtils.with(this).show("参数异常");
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true,getResources().getColor(R.color.white), view_status_bar_place);

        //toolbar
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        initList();

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The bounds check keeps a too-large index from throwing; with three pids and index 5,
        // nothing loads and no button is checked.
        if (pids != null && pids.length > index){
            initListData(pids[index]);
        }
    }

    @Override
    protected void loadData() {
        //无需调用
    }

    private void initList() {
        // Each row is 60dp tall, converted to pixels for the screen density.
        LinearLayout.LayoutParams rbLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
        if (names == null || names.length == 0) {

        } else {
            for (int i = 0; i < names.length; i++) {
                // The listener captures this fixed copy, because the loop counter changes and
                // cannot be captured.
                final int pidIndex = i;
                // The button is inflated without a parent, so its layout params are set by hand on
                // the next line.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.view_checkbox_book, null);
                radioButton.setLayoutParams(rbLP);
                radioButton.setText(names[i]);
                radioButton.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        if (pids != null && pids.length > pidIndex){
                            initListData(pids[pidIndex]);
                        }
                    }
                });

                rg_l.addView(radioButton);

                // Checking by id happens after addView, so the group can give the button an id if
                // the layout leaves it without one.
                if (index == i) {
                    rg_l.check(radioButton.getId());
                }
            }
        }
    }

    private void initListData(String pids_str) {
        // The dialog is not cancelable, so it stays up until onFinish dismisses it, after success
        // or failure.
        progressDialog.show();
        ApiClient.service.get_assemble_detail(pids_str).enqueue(new DefaultCallback<Result<String>>(this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<String> response) {
                // Only code 1 counts as success; any other code shows an error toast and leaves
                // the right list as it was.
                if (response.getCode() == 1) {
                    handleString(response.getData());
                } else {
                    ToastUtils.with(BookActivity.this).show("获取信息异常");
                }
                return super.onResultOk(statusCode, headers, response);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });

    }

    private void handleString(String data) {
        // The list is cleared first, so an empty reply leaves no rows from the last group.
        ll_r.removeAllViews();
        if (TextUtils.isEmpty(data)) {

        } else {


            LinearLayout.LayoutParams rbLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
            // "A,B" gives two rows; "A,,B" gives an empty middle row; trailing commas yield no
            // rows, because split drops trailing empty strings.
            String[] split = data.split(",");
            for (String name : split) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_textview_book, null);
                textView.setLayoutParams(rbLP);
                textView.setText(name);
                textView.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        String url;
                        // Encoding keeps spaces and non-ASCII text intact in the query; UTF-8 is
                        // supported on every Java platform, so the catch branch is not expected to
                        // run.
                        try {
                            url = "http://app.sample-forum.example/forum/assemble?key=" + URLEncoder.encode(name, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            url = "http://app.sample-forum.example/forum/assemble?key=" + name;
                            e.printStackTrace();
                        }
                        // The target activity is named by a string, and the address is passed
                        // under the "Extras_URL" key.
                        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url));

                    }
                });
                ll_r.addView(textView);
            }


        }

    }
}
