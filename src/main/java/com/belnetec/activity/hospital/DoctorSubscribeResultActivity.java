/*
 * Shows the confirmation of a finished doctor booking using only strings passed in the intent
 * extras: booking time, hospital, office, doctor, and the date with its period word. initVariables
 * reads the extras before initViews writes them into the text views, and missing extras leave the
 * fields null and the views blank.
 */
package com.belnetec.activity.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.entity.event.Event_DoctorSubscribeOK;
import com.belnetec.listener.NavigationFinishClickListener;

import org.greenrobot.eventbus.EventBus;

public class DoctorSubscribeResultActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.btn_return)
    TextView btn_return;

    /**
     * The list screen's subscribe builds these values: time is formatted as yyyy-MM-dd HH:mm:ss
     * and time2 is the slot date followed by a morning, afternoon or evening word.
     */
    private String time;
    private String hospital_name;
    private String class_name;
    private String doctor_name;
    private String time2;
    @Override
    protected void initVariables() {
        if(getIntent().getExtras() != null){
            time = getIntent().getExtras().getString("time");
            hospital_name = getIntent().getExtras().getString("hospital_name");
            class_name = getIntent().getExtras().getString("class_name");
            doctor_name = getIntent().getExtras().getString("doctor_name");
            time2 = getIntent().getExtras().getString("time2");
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_subscribe_result);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.color_blue4),view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        tv_time.setText(time);
        tv_hospital_name.setText(hospital_name);
        tv_class_name.setText(class_name);
        tv_doctor_name.setText(doctor_name);
        tv_time2.setText(time2);

        // Posting Event_DoctorSubscribeOK before finishing also finishes any registered
        // DoctorSubscribeListActivity; the toolbar's back button closes only this screen.
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Event_DoctorSubscribeOK());
                finish();
            }
        });
    }

    /**
     * Has no work to do, because all content comes from the intent extras.
     */
    @Override
    protected void loadData() {

    }
}
