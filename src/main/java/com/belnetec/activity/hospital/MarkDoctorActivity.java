/*
 * Shows a rating screen for a finished doctor consultation. The doctor passed in the launching
 * Intent is displayed, the user picks one to five stars plus optional tags and a free-text remark,
 * and commitValue posts the result to the server. initVariables must run before initViews, because
 * it fills the three tag maps and the doctor fields that initViews reads. Star clicks go through
 * updateTag, which maps the stars to a bad, good or best bracket and rebuilds the tag checkboxes
 * in fbl_content. On success a tips dialog leads to onTipsCommit, which opens MyAdvisoryActivity
 * and closes this screen.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_FinishMarkActivity;
import com.belnetec.entity.hospital.DoctorAdvisory;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.fragment.TipsDialog;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 咨询评价
 */

public class MarkDoctorActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog , TipsDialog.ITipsDialog{

    /**
     * Filled by ButterKnife.bind in initViews through MarkDoctorActivity_ViewBinding; these fields
     * are null before that call and after unbind.
     */
    @BindView(R.id.view_status_bar_place) View view_status_bar_place;
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.fbl_content)FlexboxLayout fbl_content;
    @BindView(R.id.tv_submit)TextView tv_submit;
    @BindView(R.id.tv_like_et)TextView tv_like_et;
    /**
     * initStar keeps the five star buttons in step by hand. After any click, star n is checked and
     * every star above it is cleared; the branch taken when star n is already checked also
     * rechecks every star below it.
     */
    @BindView(R.id.cb_star_1) RadioButton cb_star_1;
    @BindView(R.id.cb_star_2) RadioButton cb_star_2;
    @BindView(R.id.cb_star_3) RadioButton cb_star_3;
    @BindView(R.id.cb_star_4) RadioButton cb_star_4;
    @BindView(R.id.cb_star_5) RadioButton cb_star_5;

    @BindView(R.id.tv_evaluate)TextView tv_evaluate;
    @BindView(R.id.iv_doctor)ImageView iv_doctor;
    @BindView(R.id.tv_doctor_name)TextView tv_doctor_name;
    @BindView(R.id.tv_doctor_job)TextView tv_doctor_job;
    @BindView(R.id.tv_hospital)TextView tv_hospital;
    @BindView(R.id.tv_doctor_be_good)TextView tv_doctor_be_good;

    /**
     * Maps from tag key to label for the three brackets, filled from paired string arrays in
     * initVariables. Each key becomes a checkbox tag and each value its visible text.
     */
    private Map<String, String> badMap = new HashMap<>();
    private Map<String, String> goodMap = new HashMap<>();
    private Map<String, String> bestMap = new HashMap<>();
    /**
     * Bracket whose tags are on screen: 1 bad, 2 good, 3 best. It is 0 before the first updateTag
     * call, so that first call always builds the tags.
     */
    private int currentIndex = 0;

    private String doctor_id;
    private DoctorAdvisory.Doctor doctor;
    private String problem_id;
    private ProgressDialog progressDialog;
    /**
     * Remark text set by the edit dialog through commit. It stays null if the user never edits the
     * remark, and is sent as it is.
     */
    private String content;
    @Override
    protected void initVariables() {
        // The extras are read only when present; without them all three fields stay null and the
        // check below closes the screen.
        if (getIntent().getExtras() != null) {
            doctor_id = getIntent().getExtras().getString("doctor_id");
            doctor = getIntent().getParcelableExtra("doctor");
            problem_id = getIntent().getExtras().getString("problem_id");
        }
        // doctor_id must be non-empty, while problem_id only needs to be non-null. On failure the
        // map setup below is skipped.
        if(TextUtils.isEmpty(doctor_id) || doctor == null || problem_id == null){
            ToastUtils.with(this).show("参数异常");
            finish();
            return;
        }

        // Each key array is paired by index with its value array, so a value array shorter than
        // its key array throws ArrayIndexOutOfBoundsException here; extra values are ignored.
        String[] bad_keys = getResources().getStringArray(R.array.doctor_evaluate_bad_key);
        String[] bad_values = getResources().getStringArray(R.array.doctor_evaluate_bad_value);
        for(int i = 0 ; i < bad_keys.length;i++){
            badMap.put(bad_keys[i],bad_values[i]);
        }

        String[] good_keys = getResources().getStringArray(R.array.doctor_evaluate_good_key);
        String[] good_values = getResources().getStringArray(R.array.doctor_evaluate_good_value);
        for(int i = 0 ; i < good_keys.length;i++){
            goodMap.put(good_keys[i],good_values[i]);
        }

        String[] best_keys = getResources().getStringArray(R.array.doctor_evaluate_best_key);
        String[] best_values = getResources().getStringArray(R.array.doctor_evaluate_best_value);
        for(int i = 0 ; i < best_keys.length;i++){
            bestMap.put(best_keys[i],best_values[i]);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mark_doctor);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Opens the large edit dialog prefilled with the current remark; the typed text comes back
        // through commit.
        tv_like_et.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                String hint = getResources().getString(R.string.mark_doctor_tips2);
                EditTextDialog.newInstance(R.id.tv_add_alert_remark_msg, hint, EditTextDialog.TYPE_LARGE_MSG_EDIT,tv_like_et.getText().toString()).show(getSupportFragmentManager(),"editText");
            }
        });
        tv_submit.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                commitValue();
            }
        });

        GlideApp.with(this)
                .load(doctor.getImage())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .into(iv_doctor);
        tv_doctor_name.setText(doctor.getName());
        tv_doctor_job.setText(doctor.getTitle());
        tv_hospital.setText(doctor.getHospital_name());
        tv_doctor_be_good.setText("擅长："+doctor.getGood_at());

        // Listeners are attached first and then all five stars are checked. The screen therefore
        // opens at five stars, with the best-bracket tags built by updateTag(3).
        initStar();
        cb_star_1.setChecked(true);
        cb_star_2.setChecked(true);
        cb_star_3.setChecked(true);
        cb_star_4.setChecked(true);
        cb_star_5.setChecked(true);
        cb_star_5.setChecked(true);
        updateTag(3);
        // Not cancelable, so the user cannot dismiss it while the request runs; the request
        // callback's onFinish closes it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    /**
     * Builds a JSON object that maps one bracket name to the checked tags and sends it with the
     * remark. For example, four stars and two checked tags give
     * {"good":{key1:label1,key2:label2}}; with no tag checked, the bracket maps to an empty
     * object.
     */
    private void commitValue() {
        JsonObject all = new JsonObject();
        JsonObject assess = new JsonObject();

        // Only CheckBox children are read. The tag key set in updateTag becomes the JSON property
        // name, and the checkbox label becomes its value.
        int count = fbl_content.getFlexItemCount();
        for(int i = 0 ; i < count ;i++){
            View view = fbl_content.getFlexItemAt(i);
            if(view instanceof CheckBox){
                CheckBox checkBox = (CheckBox)view;
                if(checkBox.isChecked()){
                    assess.addProperty(String.valueOf(checkBox.getTag()),checkBox.getText().toString());
                }
            }
        }
        // The highest checked star decides the bracket: 5 is best, 4 or 3 is good, 2 or 1 is bad.
        // This matches the bracket updateTag showed for the same star.
        if(cb_star_5.isChecked()){
            all.add("best",assess);
        }
        else if(cb_star_4.isChecked() || cb_star_3.isChecked()){
            all.add("good",assess);
        }
        else if(cb_star_2.isChecked() || cb_star_1.isChecked()){
            all.add("bad",assess);
        }
        else{
            ToastUtils.with(this).show("请评价之后再提交吧～");
            return ;
        }
        progressDialog.show();
        // The token and phone come from the stored user session; all.toString() sends the bracket
        // JSON as a string.
        ApiClient.service.submit_doctor_problem_assess(
                UserShared.with(this).getToken()
                , UserShared.with(this).getUser().getUserInfo().getPhone()
                ,content
                ,doctor_id
                ,all.toString()
                ,problem_id)
                .enqueue(new DefaultCallback<Result<Object>>(this){
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        // On success a tips dialog is shown; its confirmation is handled by
                        // onTipsCommit, which this activity implements for TipsDialog.ITipsDialog.
                        TipsDialog.newInstance(
                                R.drawable.icon_submit_evaluate_ok
                                ,getResources().getString(R.string.mark_doctor_submit_tips1)
                                ,getResources().getString(R.string.mark_doctor_submit_tips2)
                                ,getResources().getString(R.string.mark_doctor_submit)
                        ).show(getSupportFragmentManager(),"tipsDialog");
                        return super.onResultOk(statusCode, headers, result);
                    }

                    // Closes the loading dialog that was shown just before the request was
                    // enqueued.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Each star listener first sets the star row and then picks a bracket: stars 1 and 2 use 1,
     * stars 3 and 4 use 2, and star 5 uses 3.
     */
    private void initStar() {
        cb_star_1.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // When the clicked star is checked, all stars are cleared and stars 1 up to the
                // clicked one are rechecked. Otherwise only the clicked star is checked and the
                // ones above it are cleared.
                if(cb_star_1.isChecked()){
                    clearStarChecked();
                    cb_star_1.setChecked(true);
                }else{
                    cb_star_1.setChecked(true);

                    cb_star_2.setChecked(false);
                    cb_star_3.setChecked(false);
                    cb_star_4.setChecked(false);
                    cb_star_5.setChecked(false);
                }
                updateTag(1);
            }
        });
        cb_star_2.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if(cb_star_2.isChecked()){
                    clearStarChecked();
                    cb_star_1.setChecked(true);
                    cb_star_2.setChecked(true);
                }else{
                    cb_star_2.setChecked(true);

                    cb_star_3.setChecked(false);
                    cb_star_4.setChecked(false);
                    cb_star_5.setChecked(false);
                }
                updateTag(1);
            }
        });
        cb_star_3.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if(cb_star_3.isChecked()){
                    clearStarChecked();
                    cb_star_1.setChecked(true);
                    cb_star_2.setChecked(true);
                    cb_star_3.setChecked(true);
                }else{
                    cb_star_3.setChecked(true);

                    cb_star_4.setChecked(false);
                    cb_star_5.setChecked(false);
                }
                updateTag(2);
            }
        });
        cb_star_4.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if(cb_star_4.isChecked()){
                    clearStarChecked();
                    cb_star_1.setChecked(true);
                    cb_star_2.setChecked(true);
                    cb_star_3.setChecked(true);
                    cb_star_4.setChecked(true);
                }else{
                    cb_star_4.setChecked(true);

                    cb_star_5.setChecked(false);
                }
                updateTag(2);
            }
        });
        cb_star_5.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if(cb_star_5.isChecked()){
                    clearStarChecked();
                    cb_star_1.setChecked(true);
                    cb_star_2.setChecked(true);
                    cb_star_3.setChecked(true);
                    cb_star_4.setChecked(true);
                    cb_star_5.setChecked(true);
                }else{
                    // Star 5 has no stars above it, so only it is rechecked.
                    cb_star_5.setChecked(true);

                }
                updateTag(3);
            }
        });
    }
    private void clearStarChecked(){
        cb_star_1.setChecked(false);
        cb_star_2.setChecked(false);
        cb_star_3.setChecked(false);
        cb_star_4.setChecked(false);
        cb_star_5.setChecked(false);
    }

    /**
     * Returns early when the bracket is unchanged, so moving between stars 3 and 4, or between 1
     * and 2, keeps the user's checked tags. A bracket change rebuilds the tags and drops those
     * checks.
     */
    private void updateTag(int index){
        if(currentIndex == index) return;
        currentIndex = index;
        if(index == 1){//bad
            tv_evaluate.setText(getResources().getString(R.string.mark_doctor_bad));
            updateTag(badMap);
        }
        else if(index == 2){
            tv_evaluate.setText(getResources().getString(R.string.mark_doctor_good));
            updateTag(goodMap);
        }
        else{
            tv_evaluate.setText(getResources().getString(R.string.mark_doctor_best));
            updateTag(bestMap);
        }
    }

    /**
     * Rebuilds fbl_content with one inflated CheckBox per map entry. The tags appear in HashMap
     * iteration order, not in the order of the resource arrays.
     */
    private void updateTag(Map<String, String> map){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Horizontal margins are 6dp converted to pixels, and vertical margins are 10 raw pixels.
        // One params object is shared by every checkbox.
        layoutParams.setMargins(DensityUtil.dip2px(this,6),10,DensityUtil.dip2px(this,6),10);
        fbl_content.removeAllViews();
        for(String key : map.keySet()){
            // Inflated without a parent, so the root layout params from the XML are not applied;
            // that is why params are set just after.
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.view_doctor_evaluate_text,null);
            checkBox.setText(map.get(key));
            checkBox.setLayoutParams(layoutParams);
            checkBox.setTag(key);
            fbl_content.addView(checkBox);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void commit(int DialogId, String hint) {
        // Line separators are replaced by spaces so the remark stays on one line. replaceAll
        // treats the separator as a regular expression, which works for plain newline characters.
        this.content = hint.replaceAll(System.getProperty("line.separator"), " ");
        tv_like_et.setText(content);
    }

    @Override
    public void onTipsCommit() {
        // Posts Event_FinishMarkActivity on the default EventBus for any subscriber, then opens
        // MyAdvisoryActivity by class name and closes this screen.
        EventBus.getDefault().post(new Event_FinishMarkActivity());

        navigateTo("com.belnetec.activity.hospital.MyAdvisoryActivity",new Intent());
        finish();
    }
}
