/*
 * Lists forum categories, each followed by a wrap-around row of tag chips. Tapping a chip opens
 * HotForumActivity with the tag, the category id and the category name. loadData shows a blocking
 * progress dialog, fetches the categories with the saved user token, rebuilds the content and
 * closes the dialog when the request ends. The dialog is created in initViews, so loadData needs
 * initViews to have run first.
 */
package com.belnetec.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumTags;
import com.belnetec.entity.Result;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import java.util.List;

import okhttp3.Headers;

public class CircleTagActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Created in initViews, shown by loadData and dismissed in the request's onFinish.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_tag);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        iv_close.setOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user cannot dismiss it while the request is still running.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        ApiClient.service.get_forum_tags(UserShared.with(this).getToken(), "").enqueue(new DefaultCallback<Result<List<ForumTags>>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<ForumTags>> response) {
                // A null data payload leaves the current content as it is.
                if (response.getData() != null) {
                    updateView(response.getData());
                }
                return super.onResultOk(code, headers, response);
            }

            @Override
            public void onFinish() {
                // Dismissing in onFinish ties closing the dialog to the end of the request, not to
                // onResultOk alone.
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the whole content from scratch. It removes the old views, then adds one inflated
     * block per category in list order.
     */
    private void updateView(List<ForumTags> data) {
        ll_content.removeAllViews();
        for (final ForumTags fts : data) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_circle_tag, null);

            TextView tv_name = view.findViewById(R.id.tv_name);
            FlexboxLayout fbl_content = view.findViewById(R.id.fbl_content);

            tv_name.setText(fts.getCategory_name());

            // Each category always gets a leading all-tags chip. Its label is fixed text, and it
            // sends the fixed tag value "全部".
            View viewSub = LayoutInflater.from(this).inflate(R.layout.item_circle_tag_sub, null);
            RadioButton rb = viewSub.findViewById(R.id.rb);
            rb.setText("所有");

            viewSub.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    // The target is named by class name string, so a renamed or moved activity is
                    // not caught at compile time.
                    navigateTo("com.belnetec.activity.main.HotForumActivity", new Intent()
                                                                                  .putExtra("tag", "全部")
                                                                                  .putExtra("id", fts.getCid())
                                                                                  .putExtra("name", fts.getCategory_name()));

                }
            });

            fbl_content.addView(viewSub);

            // tags_config is a comma-separated list, and each entry's text before the first '|' is
            // both the chip label and the tag extra. For example, "a|1,b" gives chips "a" and "b".
            // An empty or null config yields only the leading chip.
            if (!TextUtils.isEmpty(fts.getTags_config())) {
                String[] temp = fts.getTags_config().split(",");
                for (final String tempTag : temp) {
                    // An entry that throws while its chip is built is skipped, and the rest of the
                    // entries are still added.
                    try {
                        View viewItem = LayoutInflater.from(this).inflate(R.layout.item_circle_tag_sub, null);
                        RadioButton rbItem = viewItem.findViewById(R.id.rb);
                        rbItem.setText(tempTag.split("\\|")[0]);
                        viewItem.setOnClickListener(new OnAppClickListener() {
                            @Override
                            protected void onAppClick(View view) {
                                // Splits the captured entry again at tap time, so the extra
                                // matches the label set above.
                                navigateTo("com.belnetec.activity.main.HotForumActivity", new Intent()
                                                                                               .putExtra("tag", tempTag.split("\\|")[0])
                                                                                               .putExtra("id", fts.getCid())
                                                                                               .putExtra("name", fts.getCategory_name()));

                            }
                        });

                        fbl_content.addView(viewItem);
                    } catch (Exception e) {
                    }
                }
            }

            // The category block is appended only after all its chips are added to its flexbox.
            ll_content.addView(view);
        }

    }
}
