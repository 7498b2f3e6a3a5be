/*
 * Lists a hospital's departments and opens a doctor list for the one tapped. The hospital id comes
 * from the "id" extra. loadData fetches the departments under a progress dialog, and updateView
 * inflates one row per department into ll_content. The activity registers with EventBus in
 * initViews and unregisters in onDestroy. While registered, an Event_DoctorSubscribeOK closes it.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_DoctorSubscribeOK;
import com.belnetec.entity.hospital.HospitalOffice;
import com.belnetec.listener.NavigationFinishClickListener;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseClassActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private ProgressDialog progressDialog;

    /**
     * Passed to the department request and also, as "hospital_id", to each row's click intent.
     */
    private String id;

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_class);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // onDestroy checks registration before unregistering, so it does not fail when this line
        // never ran.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        ApiClient.service.get_office_list(id)
                .enqueue(new DefaultCallback<Result<List<HospitalOffice>>>(this) {

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<List<HospitalOffice>> result) {
                        updateView(result.getData());
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Rows are inserted at indexes 0, 1, 2 and so on. They keep the list's order and sit ahead of
     * any children ll_content already had.
     */
    private void updateView(List<HospitalOffice> data) {
        int out = 0;
        for (final HospitalOffice ho : data) {
            // The row is inflated with no parent, so its root layout params are dropped and
            // addView supplies defaults.
            View layout = LayoutInflater.from(ChooseClassActivity.this).inflate(R.layout.view_item_hospital_office, null);
            ((TextView) layout.findViewById(R.id.tv_name)).setText(ho.getOffice_name());
            // Each listener captures its own department, so a tap passes that row's office id
            // along with the hospital id.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo("com.belnetec.activity.hospital.DoctorSubscribeListActivity", new Intent()
                            .putExtra("hospital_id", id)
                            .putExtra("office_id", ho.getId())
                    );
                }
            });
            ll_content.addView(layout, out++);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_DoctorSubscribeOK event_doctorSubscribeOK) {
        finish();
    }
}
