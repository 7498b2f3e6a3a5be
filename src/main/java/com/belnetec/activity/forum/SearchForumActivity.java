/*
 * Search entry screen. It loads a comma-separated list of hot words from the server and shows each
 * as a tappable chip in a flexbox. A submitted query is handed to SearchForumAndArticleActivity.
 * initViews sets the search view's callbacks and prepares a non-cancelable progress dialog.
 * loadData shows that dialog while the request runs and hides it in onFinish. Tapping a chip
 * passes its word to searchView.setSearchMsg.
 */
package com.belnetec.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.widget.searchview.ICallBack;
import com.belnetec.widget.searchview.SearchView;
import com.belnetec.widget.searchview.bCallBack;
import com.belnetec.yinkai.utils.DensityUtil;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 搜索所有内容
 */
public class SearchForumActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;

    /**
     * Created in initViews, and loadData assumes it already exists.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_search_forum);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        // The query string is passed on as ARG_PARAM1 without checks; the next screen rejects an
        // empty one.
        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {

                navigateTo("com.belnetec.activity.forum.SearchForumAndArticleActivity",
                        new Intent().putExtra(SearchForumAndArticleActivity.ARG_PARAM1, string));
            }
        });
        searchView.setOnClickBack(new bCallBack() {

            @Override
            public void BackAciton() {

                BackFinishUtils.backFinish(SearchForumActivity.this);
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user waits until onFinish dismisses it.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void loadData() {

        Call<Result<String>> call = ApiClient.service.get_hot_words();

        // Shown before enqueue so that it is visible for the whole time the call runs.
        progressDialog.show();
        call.enqueue(new DefaultCallback<Result<String>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<String> response) {

                String words = response.getData();

                // Null or empty data leaves the flexbox untouched.
                if (!TextUtils.isEmpty(words)) {
                    updateWords(words);
                }

                // Delegates to DefaultCallback after updating the views, so its own result
                // handling still runs.
                return super.onResultOk(code, headers, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                progressDialog.dismiss();
            }
        });
    }

    private void updateWords(String words) {

        try {

            // For example "a,b,c" gives three chips. "a,,b" gives a blank middle chip, and spaces
            // around words are kept.
            String[] finalWords = words.split(",");

            // One params object is shared by every chip. Margins are 6 dp left and right but 10
            // raw pixels top and bottom.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(this, 6), 10, DensityUtil.dip2px(this, 6), 10);

            for (final String word : finalWords) {

                // Inflated with no parent, so the layout root's own params are ignored and the
                // shared params are set instead.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_search_text, null);

                textView.setText(word);
                textView.setLayoutParams(params);

                flexbox_layout.addView(textView);

                // word is final, so each listener captures its own chip's text.
                textView.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        searchView.setSearchMsg(word);
                    }
                });
            }

        } catch (Exception e) {

            // An exception while building chips is only printed, and chips added before it stay in
            // place.
            e.printStackTrace();

        }

    }
}
