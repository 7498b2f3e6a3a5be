/*
 * Displays a read-only price summary for an apartment stay. The caller passes the start and end
 * date strings, the number of nights, the nightly price and the total as intent extras.
 * initVariables copies them into fields, and loadData renders them into four text views. The total
 * is displayed as received and is not recomputed from nights times price here.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.OnAppClickListener;

public class ApartmentPayMenuActivity extends AppBaseActivity {

    /**
     * The parameters go into same-named extras; priceAll is supplied by the caller rather than
     * derived here.
     */
    public static void startAction(Activity activity,
                                   String dts,
                                   String dte,
                                   int day,
                                   float price,
                                   float priceAll) {
        Intent intent = new Intent(activity, ApartmentPayMenuActivity.class);
        intent.putExtra("dts", dts);
        intent.putExtra("dte", dte);
        intent.putExtra("day", day);
        intent.putExtra("priceAll", priceAll);
        intent.putExtra("price", price);
        activity.startActivity(intent);
    }

    private String dts;
    private String dte;
    private int day;
    private float priceAll;
    private float price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price0)
    TextView tv_price0;
    @BindView(R.id.tv_price_all)
    TextView tv_price_all;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initVariables() {
        // Without extras the fields keep their defaults: null strings, 0 nights and 0 prices.
        if (getIntent().getExtras() != null) {
            dts = getIntent().getExtras().getString("dts");
            dte = getIntent().getExtras().getString("dte");
            day = getIntent().getExtras().getInt("day");
            priceAll = getIntent().getExtras().getFloat("priceAll");
            price = getIntent().getExtras().getFloat("price");
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_pay_menu);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), null);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void loadData() {
        // renderInfoView writes into views that initViews binds, so it needs those bindings in
        // place first.
        renderInfoView();
    }

    private void renderInfoView() {
        // Joins the two dates with "~" and appends the night count, for example a 2 before the
        // night suffix when day is 2.
        tv_time.setText(dts + "~" + dte + "  " + "共" + day + "晚");
        // Float concatenation keeps a decimal, so 2 nights at 199 reads "2 x ¥199.0".
        tv_price1.setText(day + " x ¥" + price);
        // The same total fills both tv_price0 and tv_price_all.
        tv_price0.setText("¥" + priceAll);
        tv_price_all.setText("¥" + priceAll);
    }
}
