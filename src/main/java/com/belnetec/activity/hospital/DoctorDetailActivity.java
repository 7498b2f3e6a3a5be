/*
 * Shows one doctor's profile page. It reads the doctor id from the launching intent, requests the
 * doctor's details from the API and fills the page from the result: the header, the star rating,
 * the hospital and specialty line, the consultation and review lists, and the quick-ask price
 * button. initViews binds the views and creates the progress dialog that loadData then shows, so
 * both must exist before loadData runs. doctor_id and price are shared state, read later by the
 * click handlers that open the full lists and the quick-ask page. The page registers on EventBus
 * and closes itself when a payment-success event arrives.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_PayDoctorSucceed;
import com.belnetec.entity.hospital.DoctorAssess;
import com.belnetec.entity.hospital.DoctorDetail;
import com.belnetec.entity.hospital.DoctorPost;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.FormatUtils;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.text.ParseException;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorDetailActivity extends AppBaseActivity {


    /**
     * Doctor id from the launching intent. It is sent with the detail request and passed on to the
     * full-consultations, full-reviews and quick-ask pages.
     */
    private String doctor_id;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_doctor_main)
    ImageView iv_doctor_main;
    @BindView(R.id.tv_doctor_info_name)
    TextView tv_doctor_info_name;
    @BindView(R.id.v_doctor_info_job)
    TextView v_doctor_info_job;
    @BindView(R.id.iv_star_1)
    ImageView iv_star_1;
    @BindView(R.id.iv_star_2)
    ImageView iv_star_2;
    @BindView(R.id.iv_star_3)
    ImageView iv_star_3;
    @BindView(R.id.iv_star_4)
    ImageView iv_star_4;
    @BindView(R.id.iv_star_5)
    ImageView iv_star_5;
    @BindView(R.id.tv_doctor_info_grade)
    TextView tv_doctor_info_grade;
    @BindView(R.id.tv_hospital_and_good_job)
    TextView tv_hospital_and_good_job;
    @BindView(R.id.ll_advisory_more)
    View ll_advisory_more;
    @BindView(R.id.ll_advisory)
    LinearLayout ll_advisory;
    @BindView(R.id.ll_evaluate_more)
    View ll_evaluate_more;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_op_1)
    TextView tv_op_1;
    @BindView(R.id.ll_op_1)
    View ll_op_1;

    /**
     * Consultation price from the last detail response, passed on to the quick-ask page. It stays
     * null until a response with data arrives.
     */
    private String price;
    /**
     * Non-cancelable loading dialog created in initViews. It is shown only around loads started
     * with isLoading set to true.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {
        // Without extras there is no doctor id to request, so the page reports bad parameters and
        // closes. A bundle that lacks the key still leaves doctor_id null.
        if (getIntent().getExtras() == null) {
            ToastUtils.with(this).show("参数异常");
            finish();
            return;
        }
        doctor_id = getIntent().getExtras().getString("doctor_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_detail);
        // Binding has to follow setContentView so the annotated fields resolve against this
        // layout. Every bound field is used after this point.
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.color_blue), null);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // The toolbar title is hidden while the header is expanded, because the name already shows
        // in the header, and appears once the header is collapsed. States in between leave it as
        // it was.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tv_title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // This registration is paired with the guarded unregister in onDestroy. Without it the
        // payment-success event would never reach this page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * isLoading controls both showing and dismissing the dialog, so a load started with false
     * never touches it. A response with null data leaves the views unchanged, and the base
     * callback still handles the result.
     */
    private void loadData(boolean isLoading) {
        if (isLoading) {
            progressDialog.show();
        }
        ApiClient.service.my_doctor_detail(UserShared.with(this).getToken(),doctor_id).enqueue(new DefaultCallback<Result<DoctorDetail>>(this) {

            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<DoctorDetail> result) {
                if(result.getData()!=null){
                    updateView(result.getData());
                }
                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing in onFinish removes the dialog after success and failure alike.
                if (isLoading) {
                    progressDialog.dismiss();
                }
            }

        });
    }

    /**
     * Fills every part of the page from one response. The two list sections are cleared and
     * rebuilt on each call.
     */
    private void updateView(DoctorDetail data){
        tv_title.setText(data.getName());

        GlideApp.with(this).load(data.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into(iv_doctor_main);
        tv_doctor_info_name.setText(data.getName());
        v_doctor_info_job.setText(data.getTitle());

        // A rate of 0 is shown as 100, and that value is written back to the data object, so the
        // grade text below also shows 100. Stars fill by threshold: a rate of 85 passes 20, 40, 60
        // and 80 but not 90, so four stars get the filled icon. A star below its threshold keeps
        // whatever the layout gives it.
        if(data.getRecommend_rate()==0) data.setRecommend_rate(100);
        if(data.getRecommend_rate()>=20){
            GlideApp.with(this).load(R.drawable.icon_doctor_info_star).into(iv_star_1);
        }
        if(data.getRecommend_rate()>=40){
            GlideApp.with(this).load(R.drawable.icon_doctor_info_star).into(iv_star_2);
        }
        if(data.getRecommend_rate()>=60){
            GlideApp.with(this).load(R.drawable.icon_doctor_info_star).into(iv_star_3);
        }
        if(data.getRecommend_rate()>=80){
            GlideApp.with(this).load(R.drawable.icon_doctor_info_star).into(iv_star_4);
        }
        if(data.getRecommend_rate()>=90){
            GlideApp.with(this).load(R.drawable.icon_doctor_info_star).into(iv_star_5);
        }

        // Shows the rate, possibly defaulted, followed by the points suffix.
        tv_doctor_info_grade.setText(data.getRecommend_rate()+"分");


        String hospitalName = data.getHospital_name();
        String good_at = data.getGood_at();


        int colorHospital = getResources().getColor(R.color.font_color_44);
        ForegroundColorSpan colorSpanHospital = new ForegroundColorSpan(colorHospital);

        // Null or empty values become empty strings, so the span offsets below never meet null.
        String hospitalNameContent= TextUtils.isEmpty(hospitalName)?"":hospitalName;
        String good_atContent = TextUtils.isEmpty(good_at)?"":good_at;
        SpannableStringBuilder ssb = new SpannableStringBuilder(hospitalNameContent);
        ssb.setSpan(colorSpanHospital, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int fontNoData =  getResources().getColor(R.color.font_color_A0);
        ForegroundColorSpan colorSpanNoData = new ForegroundColorSpan(fontNoData);
        ssb.append("    擅长：");
        ssb.append(good_atContent);
        // The offsets depend on the build order: hospital name first, then the fixed label of 7
        // chars, then good_at last. For example, a 3-char name and a 2-char specialty give 12
        // chars, with the grey span on 10..12 and the 1.1x size span on 0..3. An empty good_at
        // gives a zero-length span at the end.
        ssb.setSpan(colorSpanNoData, ssb.length() - good_atContent.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(1.1f), 0, hospitalNameContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小

        tv_hospital_and_good_job.setText(ssb, TextView.BufferType.EDITABLE);


        updatePostView(data);
        updateAssessView(data);

        // price is forwarded to quick ask, while news_price is shown on the button. They are
        // separate fields of the response.
        price = data.getPrice();

        // Every '*' in the string resource is replaced by the price.
        tv_op_1.setText(getResources().getString(R.string.doctor_detail_op_price).replace("*", data.getNews_price()));
        // The handler reads price and doctor_id when it is clicked, so it uses the values from the
        // latest update.
        ll_op_1.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                gotoFastQuestion();
            }
        });

    }

    /**
     * Rebuilds the review list. One LayoutParams object (full width, wrap height, 1dp bottom gap)
     * is given to every row. A missing or empty list shows a single white "no reviews" row
     * instead.
     */
    private void updateAssessView(DoctorDetail data){

        // These are the container's own layout params, changed in place and then reused for each
        // child row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_evaluate.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 1);
        ll_evaluate.removeAllViews();

        if(data==null || data.getDoctorAssess()==null || data.getDoctorAssess().size()==0 ){
            TextView view = (TextView) getNoMoreView();
            view.setText(getResources().getString(R.string.doctor_detail_comment_no_data));
            view.setBackgroundColor(getResources().getColor(R.color.white));
            ll_evaluate.addView(view);
            return;
        }

        for (DoctorAssess da:data.getDoctorAssess()){
            View view = LayoutInflater.from(this).inflate(R.layout.item_hospital_fragment_doctor_user_comment, null);
            TextView tv_user_name = view.findViewById(R.id.tv_user_name);
            // A phone that is null or shorter than 4 chars is shown unchanged. A longer one keeps
            // its first three chars and its last char, with a fixed 7 stars between them whatever
            // the real length, so 12345678 becomes 123*******8.
            if(da.getPhone()==null || da.getPhone().length()<4){
                tv_user_name.setText(da.getPhone());
            }else{
                tv_user_name.setText(da.getPhone().substring(0, 3)+"*******"+da.getPhone().charAt(da.getPhone().length() - 1));
            }
            TextView tv_feedback = view.findViewById(R.id.tv_feedback);
            // The checks run in the order best, bad, good, so a value containing both "best" and
            // "good" reads as satisfied. A value matching none of them also defaults to satisfied.
            tv_feedback.setText(da.getContent_star().contains("best")?"满意":(da.getContent_star().contains("bad")?"不满意":(da.getContent_star().contains("good")?"一般":"满意")));
            TextView tv_feedback_date = view.findViewById(R.id.tv_feedback_date);
            try {
                // create_at is in seconds and is converted to milliseconds. A ParseException
                // leaves the date blank and does not stop the rest of the list.
                tv_feedback_date.setText(FormatUtils.getRelativeTimeSpanString(da.getCreate_at()*1000L));
            } catch (ParseException e) {
                tv_feedback_date.setText("");
                e.printStackTrace();
            }
            TextView tv_evaluate = view.findViewById(R.id.tv_evaluate);
            tv_evaluate.setText(da.getContent());

            view.setLayoutParams(layoutParams);
            ll_evaluate.addView(view);
        }

    }

    /**
     * Same rebuild pattern as the review list, applied to consultation posts. Each row opens the
     * detail page of its own consultation.
     */
    private void updatePostView(DoctorDetail data){

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_advisory.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 1);
        ll_advisory.removeAllViews();

        if(data==null || data.getDoctorPost()==null || data.getDoctorPost().size()==0 ){
            TextView view = (TextView) getNoMoreView();
            view.setText(getResources().getString(R.string.doctor_detail_advisory_no_data));
            view.setBackgroundColor(getResources().getColor(R.color.white));
            ll_advisory.addView(view);
            return;
        }

        for (DoctorPost dp:data.getDoctorPost()){
            View view = LayoutInflater.from(this).inflate(R.layout.item_hospital_fragment_doctor_user_advisory, null);
            TextView tv_advisory_title = view.findViewById(R.id.tv_advisory_title);
            tv_advisory_title.setText(dp.getTitles());
            ImageView iv_advisory_doctor_head = view.findViewById(R.id.iv_advisory_doctor_head);
            GlideApp.with(this).load(dp.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into(iv_advisory_doctor_head);
            TextView tv_advisory_doctor_name = view.findViewById(R.id.tv_advisory_doctor_name);
            tv_advisory_doctor_name.setText(dp.getName());
            TextView tv_advisory_doctor_job = view.findViewById(R.id.tv_advisory_doctor_job);
            // The job line uses the doctor's title from the detail data, not a value from the
            // post.
            tv_advisory_doctor_job.setText(data.getTitle());
            TextView tv_advisory_doctor_reply = view.findViewById(R.id.tv_advisory_doctor_reply);
            tv_advisory_doctor_reply.setText(dp.getSend_contents());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the consultation named by problem_id, with both isOpen and isSecret
                    // set to true.
                    navigateTo(HospitalAdvisoryActivity.class.getName(),new Intent()
                            .putExtra("isOpen", true)
                            .putExtra("isSecret", true)
                            .putExtra("problem_id",dp.getProblem_id()));
                }
            });

            view.setLayoutParams(layoutParams);
            ll_advisory.addView(view);
        }

    }

    @OnClick(R.id.ll_advisory_more)
    public void ll_advisory_more(){
        navigateTo(UserAdvisoryActivity.class.getName(), new Intent().putExtra("doctor_id",doctor_id));
    }

    @OnClick(R.id.ll_evaluate_more)
    public void ll_evaluate_more(){
        navigateTo(UserCommentActivity.class.getName(), new Intent().putExtra("doctor_id",doctor_id));
    }

    /**
     * Inflated without a parent so it can be added to either list container. Callers cast it to
     * TextView, so the layout's root must be a TextView.
     */
    private View getNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    //跳转到快速提问
    private void gotoFastQuestion(){
        navigateTo(QuickAskActivity.class.getName(), new Intent()
                .putExtra("price",price)
                .putExtra("doctor_id",doctor_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, which pairs with initViews and stops events from
        // reaching a destroyed page.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. A successful doctor payment closes this detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_PayDoctorSucceed event) {
        LogUtils.i("支付成功，关闭");
        finish();
    }

}
