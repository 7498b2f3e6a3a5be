/*
 * Shows a hospital department's bookable schedule as a row of date cells, with the selected date's
 * doctors split into morning, afternoon and evening lists, and takes the user through booking a
 * slot. loadData and pull-to-refresh both call load, which fetches the plan and passes it through
 * updateView to updateLL; tapping a date calls showV and showDoctor, which rebuild the three lists
 * from the cached list field. Tapping a doctor's book button stores rid and offers card or no-card
 * booking. The card path runs gotoCard, which either books through subscribe or sends the user to
 * bind a card and retries when they return. A successful booking opens the result screen, and the
 * event that screen posts finishes this one.
 */
package com.belnetec.activity.hospital;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_DoctorSubscribeOK;
import com.belnetec.entity.hospital.HospitalCard;
import com.belnetec.entity.hospital.HospitalMakePoint;
import com.belnetec.entity.hospital.HospitalMaster;
import com.belnetec.entity.hospital.HospitalPlan;
import com.belnetec.entity.hospital.HospitalPlanDoctor;
import com.belnetec.entity.hospital.HospitalPlanDoctors;
import com.belnetec.fragment.HospitalDoctorDetailDialog;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class DoctorSubscribeListActivity extends AppBaseActivity {

    /**
     * hospital_id and office_id come from the intent extras and key the schedule request;
     * hospital_id also keys the card lookup and the card binding screen.
     */
    private String hospital_id;
    private String office_id;
    /**
     * Filled from the server response in updateView, not from the intent, and forwarded to the
     * no-card booking screen; hospital_class holds the office name.
     */
    private String hospital_name;
    private String hospital_class;
    /**
     * Set by the most recently tapped book button and sent with the booking request or forwarded
     * to the no-card screen.
     */
    private String rid;
    /**
     * Date string of the selected date cell; it is updated on every date tap and reset to the
     * first date after each non-empty load.
     */
    private String doctor_time;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_hospital_title_name)
    TextView tv_hospital_title_name;
    @BindView(R.id.tv_hospital_class)
    TextView tv_hospital_class;

    /**
     * One child cell per schedule date; a child's index equals its tag and its position in list.
     */
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    /**
     * ll_am, ll_pm and ll_night are refilled by showDoctor from time_type 1, 2 and 3.
     */
    @BindView(R.id.ll_am)
    LinearLayout ll_am;
    @BindView(R.id.ll_pm)
    LinearLayout ll_pm;
    @BindView(R.id.ll_night)
    LinearLayout ll_night;
    /**
     * Cached schedule from the last non-empty load, read by showDoctor; an empty load leaves the
     * previous value in place.
     */
    private List<HospitalPlanDoctors> list;
    private ProgressDialog progressDialog;

    /**
     * Index chosen in the booking-method dialog: 0 means card booking, any other value means
     * no-card booking.
     */
    private int subType = 0;

    @Override
    protected void initVariables() {
        // Without extras both ids stay null and are passed unchanged to the schedule request.
        if(getIntent().getExtras() != null){
            hospital_id = getIntent().getExtras().getString("hospital_id");
            office_id = getIntent().getExtras().getString("office_id");
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_subscribe_list);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.color_blue3),view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh reloads without the modal progress dialog, so only the refresh header
        // shows progress.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
            }
        });

        // Needed for Event1 to receive events; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The first load shows the blocking progress dialog.
        load(true);
    }

    /**
     * isShow decides whether this call shows the dialog; onFinish then dismisses it only in that
     * case and also ends the refresh header. This lets one method serve both the first load and
     * pull-to-refresh.
     */
    private void load(final boolean isShow){
        if (isShow) {
            progressDialog.show();
        }
        ApiClient.service.get_rev_list(hospital_id,office_id).enqueue(new DefaultCallback<Result<HospitalPlan>>(this) {
            @Override public boolean onResultOk(int error_code, Headers headers, Result<HospitalPlan> result) {
                updateView(result.getData());
                return super.onResultOk(error_code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    progressDialog.dismiss();
                }
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void updateView(HospitalPlan hospitalPlan){
        hospital_name = hospitalPlan.getHospital_name();
        hospital_class = hospitalPlan.getOffice_name();
        tv_hospital_title_name.setText(hospital_name);
        tv_hospital_class.setText(hospital_class);

        updateLL(hospitalPlan.getList());
    }

    /**
     * On a null or empty list this shows a placeholder and returns before showDoctor, so the three
     * time lists and the cached list keep their previous contents.
     */
    private void updateLL(final List<HospitalPlanDoctors> list){
        ll_date.removeAllViews();

        if(list == null || list.size() == 0){
            ll_date.addView(getNoMoreView());
            return;
        }

        Point point = getCenterPoint();
        // Each date cell is a fifth of the screen width and 80dp tall; for example, a 1080 px wide
        // screen gives 216 px cells. All cells share this one params object.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(point.x/5,DensityUtil.dip2px(this,80));

        // number counts the cells and becomes each cell's tag, matching its index in list.
        int number = 0;
        for(HospitalPlanDoctors hospitalPlanDoctors:list){
            View view = LayoutInflater.from(this).inflate(R.layout.item_doctor_subscribe_time,null);

            // Both values start at the current moment and parsing replaces only year, month and
            // day, so the time of day matches when daysBetween compares them.
            DateTime nowDate = new DateTime();
            DateTime inputDate = new DateTime();
            // The date is split on '-' into year, month and day. On any failure, such as a null
            // date, too few parts, non-numeric parts or an invalid day, inputDate stays at today's
            // date.
            try{
                String[] dates = hospitalPlanDoctors.getDate().split("-");
                inputDate = inputDate.withYear(Integer.parseInt(dates[0])).withMonthOfYear(Integer.parseInt(dates[1])).withDayOfMonth(Integer.parseInt(dates[2]));
            }catch (Exception e){

            }

            TextView tv_str_time = view.findViewById(R.id.tv_str_time);
            // A zero-day difference shows the today label; any other date shows its short weekday
            // name in the Chinese locale.
            if(Days.daysBetween(nowDate,inputDate).getDays() == 0){
                tv_str_time.setText("今天");
            }else{
                tv_str_time.setText(inputDate.toString("EE", Locale.CHINESE));
            }

            TextView tv_data_time = view.findViewById(R.id.tv_data_time);
            tv_data_time.setText(inputDate.toString("MM-dd"));

            TextView tv_time_tips = view.findViewById(R.id.tv_time_tips);
            // hasNumber is true as soon as any doctor on this date has rest_count above zero; it
            // picks the has-slots or no-slots tip and the dark or grey colours.
            boolean hasNumber = false;
            for(HospitalPlanDoctor hospitalPlanDoctor:hospitalPlanDoctors.getDoctors()){
                if(hospitalPlanDoctor.getRest_count() > 0){
                    hasNumber = true;
                    break;
                }
            }
            tv_time_tips.setText(hasNumber ? "(有号)" : "(无号)");

            tv_str_time.setTextColor(hasNumber ? getResources().getColor(R.color.color_4d) : getResources().getColor(R.color.color_99));
            tv_data_time.setTextColor(hasNumber ? getResources().getColor(R.color.color_4d) : getResources().getColor(R.color.color_99));
            tv_time_tips.setTextColor(hasNumber ? getResources().getColor(R.color.color_blue3) : getResources().getColor(R.color.color_99));

            // v is the selected-date indicator; every cell starts with it hidden, and showV
            // reveals it for one cell.
            View v = view.findViewById(R.id.v);
            v.setVisibility(View.GONE);

            view.setTag(number);
            // The tag gives the cell's index, used to highlight the cell, rebuild the doctor lists
            // and record the date. The listener reads the list parameter, which is the same object
            // assigned to the field below.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showV((Integer) view.getTag());
                    showDoctor((Integer) view.getTag());
                    doctor_time = list.get((Integer) view.getTag()).getDate();
                }
            });
            view.setLayoutParams(layoutParams);

            ll_date.addView(view);

            number++;
        }

        // The first date is selected after each load. this.list must be set before showDoctor(0),
        // because showDoctor reads the field and would otherwise show the previous load's doctors.
        showV(0);
        this.list = list;
        showDoctor(0);
        doctor_time = list.get(0).getDate();
    }

    /**
     * Returns the whole display size in pixels; updateLL uses only x.
     */
    private Point getCenterPoint(){
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Shows the indicator only in the cell whose index equals number; an out-of-range number hides
     * every indicator.
     */
    private void showV(int number){
        for(int i = 0; i < ll_date.getChildCount(); i++){
            ll_date.getChildAt(i).findViewById(R.id.v).setVisibility(number == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clearing all three lists first stops rows from piling up when switching dates. A null list
     * or an out-of-range index leaves them empty, and doctors with a time_type other than 1, 2 or
     * 3 are not shown.
     */
    private void showDoctor(int number){
        ll_am.removeAllViews();
        ll_pm.removeAllViews();
        ll_night.removeAllViews();

        if(list == null || list.size() <= number){
            return;
        }

        for(final HospitalPlanDoctor hospitalPlanDoctor:list.get(number).getDoctors()){
            switch(hospitalPlanDoctor.getTime_type()){
                case 1:
                    ll_am.addView(getDoctorSubscribeView(hospitalPlanDoctor));
                    break;
                case 2:
                    ll_pm.addView(getDoctorSubscribeView(hospitalPlanDoctor));
                    break;
                case 3:
                    ll_night.addView(getDoctorSubscribeView(hospitalPlanDoctor));
                    break;
            }
        }
    }

    /**
     * Builds one doctor row with avatar, name and remaining count. Its book button is active only
     * when rest_count is above zero, and tapping the row itself loads the doctor's detail dialog.
     */
    private View getDoctorSubscribeView(final HospitalPlanDoctor hospitalPlanDoctor){
        View view = LayoutInflater.from(this).inflate(R.layout.item_doctor_subscribe,null);

        ImageView iv_user_head = view.findViewById(R.id.iv_user_head);
        // The default head image appears while loading and if loading fails; the avatar is cropped
        // to a circle.
        GlideApp.with(this).load(hospitalPlanDoctor.getImage()).placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).circleCrop().into(iv_user_head);

        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(hospitalPlanDoctor.getName());

        TextView tv_subscribe = view.findViewById(R.id.tv_subscribe);
        TextView tv_status = view.findViewById(R.id.tv_status);

        // With no slots left the row turns grey and the button's listener is cleared, so tapping
        // it does nothing.
        if(hospitalPlanDoctor.getRest_count() <= 0){
            //已约满
            tv_status.setText("已约满");
            tv_status.setTextColor(getResources().getColor(R.color.color_99));
            tv_subscribe.setBackgroundResource(R.drawable.shape_bg_round_gray_5);
            tv_subscribe.setOnClickListener(null);
        }else{
            //未约满
            tv_status.setText("剩余: " + hospitalPlanDoctor.getRest_count());
            tv_status.setTextColor(getResources().getColor(R.color.color_blue3));
            tv_subscribe.setBackgroundResource(R.drawable.shape_bg_round_blue_5);
            tv_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // rid is taken at tap time, so confirming books the doctor whose button opened
                    // the dialog.
                    rid = hospitalPlanDoctor.getRid();
                    // Reset to match item 0, which the dialog preselects, so confirming without a
                    // choice means card booking.
                    subType = 0;

                    final String[] items = {"就诊卡预约","无卡预约"};

                    AlertDialog alertDialog = new AlertDialog.Builder(DoctorSubscribeListActivity.this)
                            .setTitle("请选择预约方式")
                            .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    subType = i;

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    // 0 takes the card path through gotoCard; any other choice
                                    // opens the no-card screen with this doctor's name.
                                    if(subType == 0){
                                        gotoCard();
                                    }else{
                                        gotoNoCard(hospitalPlanDoctor.getName());
                                    }

                                    dialog.dismiss();
                                }
                            })
                            .create();
                    alertDialog.show();
                }
            });
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                // The detail dialog opens only when the response carries data; onFinish dismisses
                // the progress dialog shown above.
                ApiClient.service.get_doctor_brief(hospitalPlanDoctor.getDoctor_id()).enqueue(new DefaultCallback<Result<HospitalMaster>>(DoctorSubscribeListActivity.this) {
                    @Override public boolean onResultOk(int error_code, Headers headers, Result<HospitalMaster> result) {
                        HospitalMaster hospitalMaster = result.getData();
                        if(hospitalMaster != null){
                            HospitalDoctorDetailDialog hospitalDoctorDetailDialog = HospitalDoctorDetailDialog.newInstance(
                                    hospitalMaster.getImage(),
                                    hospitalMaster.getName(),
                                    hospitalMaster.getTitle(),
                                    hospitalMaster.getIntro(),
                                    hospitalMaster.getGood_at());
                            hospitalDoctorDetailDialog.show(getSupportFragmentManager(),"hospitalDoctorDetailDialog");
                        }

                        return super.onResultOk(error_code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
            }
        });

        return view;
    }

    /**
     * Forwards the hospital and office names, the doctor's name, the date selected when the user
     * confirmed, and rid.
     */
    private void gotoNoCard(String doctor_name){
        navigateTo("com.belnetec.activity.hospital.DoctorSubscribeAddActivity",new Intent()
                .putExtra("hospital_name",hospital_name)
                .putExtra("hospital_class",hospital_class)
                .putExtra("hospital_doctor_name",doctor_name)
                .putExtra("hospital_doctor_time",doctor_time)
                .putExtra("rid",rid));
    }

    /**
     * Looks up the stored user's card for this hospital with their token and phone. If no card
     * comes back or its card_sn is empty, the user is sent to bind one; otherwise subscribe books
     * with the card's name, gender as text, ID, phone and card number.
     */
    private void gotoCard(){
        progressDialog.show();
        ApiClient.service.get_hospital_card(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),hospital_id).enqueue(new DefaultCallback<Result<HospitalCard>>(this) {
            @Override
            public boolean onResultOk(int error_code, Headers headers, Result<HospitalCard> result) {
                HospitalCard hospitalCard = result.getData();
                if(hospitalCard == null || TextUtils.isEmpty(hospitalCard.getCard_sn())){
                    bindCard();
                }else{
                    subscribe(hospitalCard.getName(),hospitalCard.getUser_gender()+"",hospitalCard.getId_sn(),hospitalCard.getPhone(),hospitalCard.getCard_sn());
                }

                return super.onResultOk(error_code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Submits the booking for rid with the patient details. A non-null result opens the result
     * screen and finishes this activity.
     */
    private void subscribe(String name,String sex,String ID,String phone,String hospitalNumber){
        progressDialog.show();
        ApiClient.service.hospital_make_point(UserShared.with(this).getToken(),UserShared.with(this).getUser().getUserInfo().getPhone(),rid,name,sex,ID,phone,hospitalNumber).enqueue(new DefaultCallback<Result<HospitalMakePoint>>(this) {
            @Override
            public boolean onResultOk(int error_code, Headers headers, Result<HospitalMakePoint> result) {
                HospitalMakePoint hospitalMakePoint = result.getData();
                if(hospitalMakePoint != null){
                    navigateTo("com.belnetec.activity.hospital.DoctorSubscribeResultActivity",new Intent()
                            .putExtra("time",new DateTime(hospitalMakePoint.getOrder_time()*1000L).toString("yyyy-MM-dd HH:mm:ss"))
                            .putExtra("hospital_name",hospitalMakePoint.getHospital_name())
                            .putExtra("class_name",hospitalMakePoint.getOffice_name())
                            .putExtra("doctor_name",hospitalMakePoint.getDoctor_name())
                            .putExtra("time2",hospitalMakePoint.getTime() + " " + (hospitalMakePoint.getTime_type() == 1 ? "上午" : hospitalMakePoint.getTime_type() == 2 ? "下午" : "晚上")));
                    finish();
                }

                return super.onResultOk(error_code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * A user who is not logged in goes to the login screen with no retry afterwards. A logged-in
     * user opens card binding with request code 999.
     */
    private void bindCard(){
        if(!UserShared.with(this).isLogin()){
            navigateTo("com.belnetec.activity.main.LoginActivity",new Intent());
            return;
        }

        navigateTo("com.belnetec.activity.hospital.BindHospitalCardActivity",new Intent().putExtra("id",hospital_id),999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 999 runs the card lookup again.
        if(resultCode == RESULT_OK){
            if(requestCode == 999){
                gotoCard();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, pairing with the register call in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_DoctorSubscribeOK event_doctorSubscribeOK) {
        finish();
    }

    /**
     * Placeholder row shown in the date strip when the schedule is empty.
     */
    private View getNoMoreView(){
        View view = LayoutInflater.from(this).inflate(R.layout.view_no_data_item,null);
        return view;
    }
}
