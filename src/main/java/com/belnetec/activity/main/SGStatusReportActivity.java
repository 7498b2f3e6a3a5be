/*
 * Shows a questionnaire fetched from the server and returns the answers to the caller. Each
 * category becomes a row with its name, its icon, a wrapping group of tag check boxes and a hidden
 * free-text field. loadData fetches the categories, updateView builds one row per category, and
 * addItemView fills each row's tags. btn_commit reads the built views back into a JSON array and
 * puts it in the "data" extra, while back and skip both return "{}". Free text is typed in
 * EditTextDialog, whose commit callback writes into the last field tapped, held in currentTV.
 */
package com.belnetec.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGStatusReport;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.ImageUtil;
import com.belnetec.utils.UserStatusDBUtil;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SGStatusReportActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv)
    View sv;
    @BindView(R.id.btn_jump)
    View btn_jump;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private PageStatusHelper pageStatusHelperMain;
    private ProgressDialog progressDialog;

    /**
     * Field whose dialog is open, set when a field is tapped and written by commit; this one
     * reference serves every row.
     */
    private TextView currentTV;

    /**
     * Starts the screen for a result with the given request code; the caller reads the "data"
     * extra from the returned intent.
     */
    public static void startActivity(Activity context, int code) {
        Intent intent = new Intent(context, SGStatusReportActivity.class);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_status_report);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        // Back returns RESULT_OK with an empty JSON object instead of cancelling, so the caller
        // always gets a "data" extra.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data","{}");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The page-status helper overlays sv, and both its error view and its empty view retry by
        // calling loadData again.
        pageStatusHelperMain = PageStatusUtil.with(this).getPageStatusHelper();
        pageStatusHelperMain.bindView(sv);
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View v) {
                loadData();
            }
        });
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View v) {
                loadData();
            }
        });

        btn_jump.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                // Skip stores an empty object and an empty string through UserStatusDBUtil, then
                // returns the same "{}" result as back.
                UserStatusDBUtil.with(SGStatusReportActivity.this).saveSGInfo("{}","");

                Intent intent = new Intent();
                intent.putExtra("data","{}");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void loadData() {

        // Status values passed to refreshPageStatus: 2 before the request, 5 after a successful
        // result, 0 on an error result and 3 on a call exception.
        pageStatusHelperMain.refreshPageStatus(2);

        ApiClient.service.situation_list().enqueue(new DefaultCallback<Result<List<SGStatusReport>>>(this) {

            @Override
            public boolean onResultOk(int  statusCode , Headers headers, Result<List<SGStatusReport>> data) {
                // Every category except the one whose name equals the literal below has the extra
                // tag string appended to its tags list in place. addItemView later compares
                // check-box labels with that same literal to show or hide the free-text field.
                if (data.getData() != null) {
                    int size = data.getData().size();
                    for (int i = 0 ; i < size ; i ++) {
                        SGStatusReport sgStatusReport = data.getData().get(i);
                        if (!"准妈妈年龄".equals(sgStatusReport.getName())) {
                            sgStatusReport.getTags().add("其他问题");
                        }
                    }
                    updateView(data.getData());
                }

                // The status becomes 5 even when the result carries no list; in that case no rows
                // are built.
                pageStatusHelperMain.refreshPageStatus(5);
                return super.onResultOk(statusCode,headers,data);
            }

            @Override
            public boolean onResultOtherError(int  statusCode , Headers headers, Result.Error error) {
                pageStatusHelperMain.refreshPageStatus(0);
                return super.onResultOtherError(statusCode,headers,error);
            }

            @Override
            public boolean onCallException(Throwable t, Result.Error error) {
                pageStatusHelperMain.refreshPageStatus(3);
                return super.onCallException(t, error);
            }
        });

    }

    /**
     * Clears ll_content first, so a retry does not duplicate rows. Each category gets one inflated
     * row; is_multi equal to 1 allows several checked tags, and any other value means single
     * choice.
     */
    private void updateView(List<SGStatusReport> data) {
        ll_content.removeAllViews();
        for (SGStatusReport sgStatusReport : data) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.view_sg_status_report_item, null);
            TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(sgStatusReport.getName());

            ImageUtil.loadHeadImg(this,sgStatusReport.getIcon(),(ImageView) itemView.findViewById(R.id.iv));

            final FlexboxLayout fbl = itemView.findViewById(R.id.fbl_content);
            addItemView(fbl, sgStatusReport.getTags(),sgStatusReport.getIs_multi() == 1);

            ll_content.addView(itemView);
        }
    }

    /**
     * Adds one check box per tag and then the free-text field as the last item. The check-box
     * listeners find that field as the last flex item, so nothing may be added after it.
     */
    private void addItemView(final FlexboxLayout fbl, ArrayList<String> tags, final boolean isMultiple) {

        // Margins are in pixels: 10 above and below, 20 on the right. This one params object is
        // given to every check box in the row.
        FlexboxLayout.LayoutParams layoutParams =
                new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10,20, 10);

        for (String s : tags) {
            final CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.view_cb_2, null);
            checkBox.setText(s);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        if (!isMultiple) {

                            int fblChildCount = fbl.getChildCount();
                            for (int i = 0;i < fblChildCount;i++) {
                                if (fbl.getFlexItemAt(i) instanceof CheckBox) {
                                    ((CheckBox)fbl.getFlexItemAt(i)).setChecked(false);
                                } else if (fbl.getFlexItemAt(i) instanceof TextView) {
                                    TextView tv_user_input = (TextView)fbl.getFlexItemAt(i);
                                    tv_user_input.setText("");
                                    tv_user_input.setVisibility(View.GONE);
                                }
                            }

                        }
                        checkBox.setChecked(true);
                        if ("其他问题".equals(checkBox.getText().toString())) {
                            // Checking the extra tag makes the last flex item, the free-text
                            // field, visible; unchecking the extra tag hides it again in the else
                            // branch.
                            if (fbl.getFlexItemAt(fbl.getFlexItemCount() - 1) instanceof TextView) {
                                fbl.getFlexItemAt(fbl.getFlexItemCount() - 1).setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        if ("其他问题".equals(checkBox.getText().toString())) {
                            if (fbl.getFlexItemAt(fbl.getFlexItemCount() - 1) instanceof TextView) {
                                fbl.getFlexItemAt(fbl.getFlexItemCount() - 1).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            fbl.addView(checkBox);
        }

        // Free-text field, 400 px wide, hidden until the extra tag is checked. Tapping it records
        // it in currentTV and opens EditTextDialog prefilled with its current text; the typed
        // result comes back through commit.
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_tv_1, null);
        textView.setHint("请输入");
        FlexboxLayout.LayoutParams p =
                new FlexboxLayout.LayoutParams(
                        400,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(10, 10,10, 10);
        textView.setLayoutParams(p);
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTV = textView;
                EditTextDialog.newInstance(textView.getId(),"请输入其他问题", EditTextDialog.TYPE_MSG_EDIT, textView.getText().toString())
                        .show(getSupportFragmentManager(), "editText");
            }
        });
        fbl.addView(textView);

    }

    /**
     * Builds the answer: for each row the key is the category name, and the value joins the
     * checked tag labels with commas and then appends any non-empty free text directly after them.
     * Example: a row named K with tags a and b checked and no text yields {"K":"a,b"}. The array
     * of these one-key objects is returned in the "data" extra.
     */
    @OnClick(R.id.btn_commit)
    public void btn_commit() {
        JSONArray jsonArray = new JSONArray();
        int childCount = ll_content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            JSONObject jsonObject = new JSONObject();
            StringBuilder sb = new StringBuilder();
            View child = ll_content.getChildAt(i);
            String key = ((TextView)child.findViewById(R.id.tv)).getText().toString();
            FlexboxLayout fbl = child.findViewById(R.id.fbl_content);
            int flexItemCount = fbl.getFlexItemCount();
            for (int j = 0;j < flexItemCount;j ++) {
                if (fbl.getFlexItemAt(j) instanceof CheckBox) {
                    if (((CheckBox)fbl.getFlexItemAt(j)).isChecked()) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(((CheckBox) fbl.getFlexItemAt(j)).getText().toString());
                    }
                } else if (fbl.getFlexItemAt(j) instanceof TextView) {
                    if (StringUtils.isEmpty(((TextView)fbl.getFlexItemAt(j)).getText())) {

                    } else {
                        sb.append(((TextView)fbl.getFlexItemAt(j)).getText().toString());
                    }
                }
            }
            // Commas are written before each label, not after it, so a trailing comma can come
            // only from free text that ends in one.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            // A row whose name text is empty is left out of the array.
            if (!StringUtils.isEmpty(key)) {
                try {
                    jsonObject.put(key, sb.toString());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {

                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data",jsonArray.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * EditTextDialog callback. id is not read; result goes into whichever field was tapped last,
     * and then the soft keyboard is hidden.
     */
    @Override
    public void commit(int id, String result) {

        if (currentTV != null) {
            currentTV.setText(result);
        }
        BackFinishUtils.hideSoft(this);
    }
}
