/*
 * Collects guest details for an apartment booking and submits the order. The stay dates, nightly
 * price and apartment id arrive as intent extras. The nightly price is parsed as hundredths, and
 * the night count and total are computed from it for the header and the price-breakdown popup.
 * Extra form fields are built from a server config list, with each field's required flag and name
 * stored as view tags. The submit handler reads those tags back, checks every field, and
 * serialises the answers into a JSON array sent with the order; on success it opens the payment
 * screen.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.apartment.ApartmentConfig;
import com.belnetec.entity.apartment.ApartmentPrePay;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.widget.popupwindow.CommonPopupWindow;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.SnackbarHelper;

import java.util.List;

import okhttp3.Headers;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ApartmentEnterInfoActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time_count)
    TextView tv_time_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.iv_mx)
    ImageView iv_mx;
    @BindView(R.id.ll_extend)
    LinearLayout ll_extend;
    @BindView(R.id.tv_personal_nike_name_msg)
    TextView tv_personal_nike_name_msg;
    @BindView(R.id.tv_personal_tel_msg)
    TextView tv_personal_tel_msg;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.v_mask)
    View v_mask;
    @BindView(R.id.cl_root)
    View cl_root;
    /**
     * Raw extras as received; startTime and endTime stay as "yyyy-MM-dd" strings because the
     * detail screen and the order request take them unparsed.
     */
    private String imgUrl;
    private String title;
    private String startTime;
    private String endTime;
    private String price;
    private String id;
    private DateTime startDate;
    private DateTime endDate;
    /**
     * Nightly price as parsed from the extra, still in hundredths; it is divided by 100 only when
     * shown or totalled.
     */
    private float priceU;
    /**
     * Whole nights between check-in and check-out, from Days.daysBetween.
     */
    private int day;
    /**
     * Total in whole units. Example: price "12800" for a three-night stay gives 12800 * 3 / 100 =
     * 384.0.
     */
    private float priceAll;
    private ProgressDialog progressDialog;

    /**
     * Launches this screen for a result with request code 9. Every value is passed as a string,
     * and the dates must match "yyyy-MM-dd" to be parsed in initVariables.
     */
    public static void startAction(Activity activity, String imgUrl, String title, String startTime,
                                   String endTime, String price, String id) {
        Intent intent = new Intent(activity, ApartmentEnterInfoActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("title", title);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("price", price);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    protected void initVariables() {
        // Each extra is read from getExtras(), so the launching intent must carry a bundle.
        imgUrl = getIntent().getExtras().getString("imgUrl");
        title = getIntent().getExtras().getString("title");
        startTime = getIntent().getExtras().getString("startTime");
        endTime = getIntent().getExtras().getString("endTime");
        price = getIntent().getExtras().getString("price");
        id = getIntent().getExtras().getString("id");
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Parsing runs inside a single try, so a bad date or price stops at the first failure and
        // leaves the later fields at their defaults.
        try {
            startDate = dateTimeFormatter.parseDateTime(startTime);
            endDate = dateTimeFormatter.parseDateTime(endTime);
            priceU = Float.parseFloat(price);
        } catch (Exception e) {
        }
        // Nights are counted as full days from start to end. A same-day range gives 0, so the
        // total is also 0.
        day = Days.daysBetween(startDate, endDate).getDays();
        priceAll = (priceU * day) / 100f;

        // An empty apartment id closes the screen, because no order can be placed without it.
        if (StringUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Depends on the dates and total already set in initVariables; the header text below
        // formats startDate and endDate directly.
        setContentView(R.layout.activity_aprtment_enter_info_1);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), null);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        GlideApp.with(this).load(imgUrl).placeholder(R.drawable.icon_head_image_default)
                .into(iv);
        tv_title.setText(title);
        // Dates are shown without the year, e.g. "03-05~03-08".
        tv_time.setText(startDate.toString("MM-dd") + "~" + endDate.toString("MM-dd"));
        // The "*" placeholder in the template is replaced with the night count, recomputed here
        // from the same two dates.
        tv_time_count.setText("共*晚"
                .replace("*", Days.daysBetween(startDate, endDate).getDays() + ""));
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the apartment detail screen with the same id and date strings.
                ApartmentDetailActivity.startAction(ApartmentEnterInfoActivity.this, id, startTime,
                        endTime);
            }
        });

        // The submit button's background follows the agreement checkbox, so an unchecked box shows
        // the inactive style.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_bg_commit_order));
                } else {
                    tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_bg_commit_order_un));
                }
            }
        });
        // Checked after the listener is attached, so the listener applies the active background at
        // start-up.
        cb.setChecked(true);

        // The currency sign is drawn small and the total larger and bold. priceAll is a float, so
        // the text reads like "384.0".
        tv_price.setText(new SpanUtils().append("¥").setFontSize(12, true)
                .append(priceAll + "").setBold().setFontSize(22, true).create());
    }

    @Override
    protected void loadData() {
        // Asks the server which extra fields the order form needs; the fields are added to
        // ll_extend once the response arrives.
        ApiClient.service.get_hotel_extend_config().enqueue(new DefaultCallback<Result<List<ApartmentConfig>>>(this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<List<ApartmentConfig>>
                    rBody) {
                renderExtendView(rBody.getData());
                return super.onResultOk(statusCode, headers, rBody);
            }
        });

    }

    /**
     * Builds one form row per config entry, in list order, followed by a divider. Type 0 is free
     * text, 1 is single choice, 2 is multiple choice and 3 is a dropdown. Any other type adds
     * nothing, and a null or empty list leaves the form with only the fixed fields.
     */
    private void renderExtendView(List<ApartmentConfig> data) {
        if (null == data || data.size() == 0) {
            return;
        }
        for (ApartmentConfig apartmentConfig : data) {
            switch (apartmentConfig.getType()) {
                case 0:
                    renderExtendView1(apartmentConfig);
                    renderDeepLine();
                    break;
                case 1:
                    renderExtendView2(apartmentConfig);
                    renderDeepLine();
                    break;
                case 2:
                    renderExtendView3(apartmentConfig);
                    renderDeepLine();
                    break;
                case 3:
                    renderExtendView4(apartmentConfig);
                    renderDeepLine();
                    break;
            }
        }
    }

    /**
     * The divider spans the parent's width at a height of 1 pixel, with 18-pixel side margins.
     */
    private void renderDeepLine() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_line_h, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
        params.setMargins(18, 0, 18, 0);
        ll_extend.addView(view, params);
    }

    /**
     * Dropdown row. The widget's default tag holds the required flag and the tag_apartment_1 key
     * holds the field name; tv_commit reads both back. Options come from a comma-separated string;
     * when it is empty, no adapter is set.
     */
    private void renderExtendView4(ApartmentConfig apartmentConfig) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_aprtment_enter_info_ext_sp,
                null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(apartmentConfig.getName() + (apartmentConfig.getIs_required() == 1 ? "(必填)" :
                ""));
        Spinner sp = view.findViewById(R.id.sp);
        sp.setTag(apartmentConfig.getIs_required());
        sp.setTag(R.id.tag_apartment_1, apartmentConfig.getName());
        if (!StringUtils.isEmpty(apartmentConfig.getOptions())) {
            String[] options = apartmentConfig.getOptions().split(",");
            ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, options);
            arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(arr_adapter);
        }
        ll_extend.addView(view);
    }

    /**
     * Multiple-choice row. It reuses the radio layout but fills the RadioGroup with CheckBoxes.
     * tv_commit tells the two kinds apart by the class of the group's first child.
     */
    private void renderExtendView3(ApartmentConfig apartmentConfig) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_aprtment_enter_info_ext_raidobutton, null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(apartmentConfig.getName() + (apartmentConfig.getIs_required() == 1 ? "(必填)" :
                ""));
        RadioGroup rg = view.findViewById(R.id.rg);
        rg.setTag(apartmentConfig.getIs_required());
        rg.setTag(R.id.tag_apartment_1, apartmentConfig.getName());
        // Wrap-content size with a 20-pixel end margin, shared by every option in the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMarginEnd(20);
        if (!StringUtils.isEmpty(apartmentConfig.getOptions())) {
            String[] options = apartmentConfig.getOptions().split(",");
            for (String option : options) {
                CheckBox rb =
                        (CheckBox) LayoutInflater.from(this).inflate(R.layout.view_cb_1, null);
                // Every option starts unchecked, so a required group stays empty until the guest
                // picks something.
                rb.setChecked(false);
                rb.setText(option);
                rg.addView(rb, layoutParams);
            }
        }
        ll_extend.addView(view);
    }

    /**
     * Single-choice row. RadioButtons added to the RadioGroup are mutually exclusive, and the
     * checked id is read back on submit.
     */
    private void renderExtendView2(ApartmentConfig apartmentConfig) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_aprtment_enter_info_ext_raidobutton, null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(apartmentConfig.getName() + (apartmentConfig.getIs_required() == 1 ? "(必填)" :
                ""));
        RadioGroup rg = view.findViewById(R.id.rg);
        rg.setTag(apartmentConfig.getIs_required());
        rg.setTag(R.id.tag_apartment_1, apartmentConfig.getName());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMarginEnd(20);
        if (!StringUtils.isEmpty(apartmentConfig.getOptions())) {
            String[] options = apartmentConfig.getOptions().split(",");
            for (String option : options) {
                RadioButton rb =
                        (RadioButton) LayoutInflater.from(this).inflate(R.layout.view_rb_1, null);
                rb.setChecked(false);
                rb.setText(option);
                rg.addView(rb, layoutParams);
            }
        }
        ll_extend.addView(view);
    }

    /**
     * Free-text row. The hint is built from the field name, and the tags match those of the other
     * row types.
     */
    private void renderExtendView1(ApartmentConfig apartmentConfig) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_aprtment_enter_info_ext_text,
                null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(apartmentConfig.getName() + (apartmentConfig.getIs_required() == 1 ? "(必填)" :
                ""));
        EditText et = view.findViewById(R.id.et1);
        et.setHint("请输入" + apartmentConfig.getName());
        et.setTag(apartmentConfig.getIs_required());
        et.setTag(R.id.tag_apartment_1, apartmentConfig.getName());
        ll_extend.addView(view);
    }

    /**
     * Opens the text dialog for the guest name with a 20-character limit. The
     * tv_personal_nike_name_msg id is passed as the action id, so commit knows which field the
     * result belongs to.
     */
    @OnClick(R.id.fl_personal_nike_name)
    public void fl_personal_nike_name() {
        EditTextDialog.newInstance(R.id.tv_personal_nike_name_msg, "入住人",
                EditTextDialog.TYPE_MSG_EDIT, nike_name, false, 20)
                .show(getSupportFragmentManager(), "editText");
    }

    @OnClick(R.id.fl_personal_tel)
    public void fl_personal_tel() {
        // Phone-number dialog, seeded with the last accepted number.
        EditTextDialog.newInstance(R.id.tv_personal_tel_msg, "联系电话",
                EditTextDialog.TYPE_PHONE_EDIT, telephone).show(getSupportFragmentManager(),
                "editText");
    }

    /**
     * Kept apart from the TextViews because tv_commit validates these values, not the displayed
     * text.
     */
    private String telephone;
    private String nike_name;

    /**
     * Callback from EditTextDialog, routed by the view id passed when the dialog was opened. A
     * phone number that fails RegexUtils.isMobileSimple shows an error and leaves the previous
     * number unchanged.
     */
    @Override
    public void commit(int actionId, String editMsg) {
        switch (actionId) {
            case R.id.tv_personal_nike_name_msg:
                nike_name = editMsg;
                tv_personal_nike_name_msg.setText(editMsg);
                break;
            case R.id.tv_personal_tel_msg:
                if (!RegexUtils.isMobileSimple(editMsg)) {
                    SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                            "请输入正确的电话号码", "");
                    break;
                }
                telephone = editMsg;
                tv_personal_tel_msg.setText(editMsg);
                break;
            default:
        }
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Checks run in a fixed order: name, phone, each extra field in display order, then the
        // agreement. The first failure shows its message and stops, so nothing is sent.
        if (StringUtils.isEmpty(nike_name)) {
            SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                    "请填写真实姓名", "");
            return;
        }
        if (StringUtils.isEmpty(telephone)) {
            SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                    "请填写联系电话", "");
            return;
        }
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = null;
        // Only LinearLayout children are inspected, and each one is matched by the id it contains:
        // et1, rg or sp. A child with none of these adds nothing to the array.
        for (int i = 0; i < ll_extend.getChildCount(); i++) {
            View childAt = ll_extend.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                if (null != childAt.findViewById(R.id.et1)) {
                    EditText et1 = childAt.findViewById(R.id.et1);
                    // The default tag holds the required flag set when the row was built; 1 means
                    // the field must be filled.
                    if (1 == (int) et1.getTag() && StringUtils.isEmpty(et1.getText().toString())) {
                        SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                                "请填写" + ((TextView) childAt.findViewById(R.id.tv1)).getText().toString(),
                                "");
                        return;
                    }
                    // Optional fields left blank are omitted from the array rather than sent
                    // empty.
                    if (!StringUtils.isEmpty(et1.getText().toString())) {
                        jsonObject = new JsonObject();
                        jsonObject.addProperty("name", (String) et1.getTag(R.id.tag_apartment_1));
                        jsonObject.addProperty("value", et1.getText().toString());
                        jsonArray.add(jsonObject);
                    }
                } else if (null != childAt.findViewById(R.id.rg)) {
                    RadioGroup tag = childAt.findViewById(R.id.rg);

                    // A group whose first child is a RadioButton is single choice. An empty group
                    // drops to the CheckBox branch and yields an empty value.
                    if (tag.getChildCount() > 0 && tag.getChildAt(0) instanceof RadioButton) {
                        // getCheckedRadioButtonId returns -1 when nothing is selected.
                        if (1 == (int) tag.getTag() && tag.getCheckedRadioButtonId() == -1) {
                            SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                                    "请选择" +
                                            ((TextView) childAt.findViewById(R.id.tv1)).getText().toString(), "");
                            return;
                        }

                        if (tag.getCheckedRadioButtonId() != -1) {
                            jsonObject = new JsonObject();
                            jsonObject.addProperty("name", (String) tag.getTag(R.id.tag_apartment_1));
                            // The selected button is looked up by its id inside this group, and
                            // its label is sent as the value.
                            jsonObject.addProperty("value", ((RadioButton) tag
                                    .findViewById(tag.getCheckedRadioButtonId())).getText().toString());
                            jsonArray.add(jsonObject);
                        }
                    } else {
                        // Checked labels are joined with commas in display order. For example,
                        // ticking the first and third of "A,B,C" gives "A,B," and then "A,B" once
                        // the trailing comma is trimmed.
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < tag.getChildCount(); j++) {
                            CheckBox chil = (CheckBox) tag.getChildAt(j);
                            if (chil.isChecked()) {
                                sb.append(chil.getText().toString());
                                sb.append(",");
                            }
                        }
                        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        if (1 == (int) tag.getTag() && StringUtils.isEmpty(sb.toString())) {
                            SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                                    "请选择" +
                                            ((TextView) childAt.findViewById(R.id.tv1)).getText().toString(), "");
                            return;
                        }
                        if (!StringUtils.isEmpty(sb.toString())) {
                            jsonObject = new JsonObject();
                            jsonObject.addProperty("name", (String) tag.getTag(R.id.tag_apartment_1));
                            jsonObject.addProperty("value", sb.toString());
                            jsonArray.add(jsonObject);
                        }
                    }
                } else if (null != childAt.findViewById(R.id.sp)) {
                    // A dropdown always adds an entry, because a spinner with options has a
                    // selection by default.
                    Spinner sp = childAt.findViewById(R.id.sp);
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("name", (String) sp.getTag(R.id.tag_apartment_1));
                    jsonObject.addProperty("value", sp.getSelectedItem().toString());
                    jsonArray.add(jsonObject);
                }
            }
        }
        // The agreement is checked only after every field has passed, so field errors are reported
        // first.
        if (!cb.isChecked()) {
            SnackbarHelper.with(ApartmentEnterInfoActivity.this).showFail(cl_root,
                    "请同意入住协议", "");
            return;
        }
        // The dialog was made non-cancelable in initViews, so the guest cannot interact until
        // onFinish dismisses it.
        progressDialog.show();
        // The order carries the stored token and account phone, the apartment id, the raw date
        // strings, the guest name and phone, and the extra fields as a JSON string of name/value
        // objects.
        ApiClient.service.save_apartment_order(UserShared.with(ApartmentEnterInfoActivity.this)
                .getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), id,
                startTime,
                endTime, nike_name, telephone, jsonArray.toString())
                .enqueue(new DefaultCallback<Result<ApartmentPrePay>>(this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<ApartmentPrePay> rBody) {
                        // The server returns the new order's id, which the payment screen needs.
                        // This screen then finishes so the guest cannot submit again.
                        ApartmentWaitingPayActivity.startAction(ApartmentEnterInfoActivity.this,
                                rBody.getData().getId());
                        finish();
                        return super.onResultOk(statusCode, headers, rBody);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.tv_mx)
    public void tv_mx() {
        popView();
    }

    CommonPopupWindow popupWindow;

    /**
     * Shows the price breakdown above the bottom bar. A popup that is already showing is left as
     * it is, so repeated taps do not stack popups.
     */
    private void popView() {
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.view_apartment_enter_info_pop)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimBottom)
                .setOutsideTouchable(true)
                .create();

        LinearLayout view = (LinearLayout) popupWindow.getContentView();
        renderInfoView(view);
        // The measured height is subtracted from the bar's top so the popup's bottom meets the
        // bar. The measured width centres it on the bar: x is the bar's left edge plus half its
        // width, minus half the popup's width.
        int popupWidth = view.getMeasuredHeight();
        int popupHeight = view.getMeasuredWidth();
        int[] location = new int[2];
        ll_bottom.getLocationOnScreen(location);

        popupWindow.showAtLocation(ll_bottom, Gravity.NO_GRAVITY, location[0] + ll_bottom.getWidth()
                / 2 - popupHeight / 2, location[1] - popupWidth);
        // The mask dims the page and the arrow turns 180 degrees while the popup is open; the
        // dismiss listener reverses both.
        v_mask.setVisibility(View.VISIBLE);
        iv_mx.animate().rotation(180);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_mx.animate().rotation(0);
                v_mask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the breakdown with the same figures as the header. The unit price is shown in whole
     * units, so 12800 hundredths over three nights reads "3 x ¥128.0" with a total of "¥384.0".
     * Both total rows show priceAll.
     */
    private void renderInfoView(LinearLayout v) {
        ((TextView) v.findViewById(R.id.tv_time)).setText(startDate.toString("MM月dd") + "~"
                + endDate.toString("MM月dd") + "  " + "共" + day + "晚");
        ((TextView) v.findViewById(R.id.tv_price1)).setText(day + " x " + "¥" + priceU / 100f);
        ((TextView) v.findViewById(R.id.tv_price0)).setText("¥" + priceAll);
        ((TextView) v.findViewById(R.id.tv_price_all)).setText("¥" + priceAll);
    }

    @OnClick(R.id.tv_xy)
    public void tv_xy() {
        // Opens the agreement page in the in-app browser activity, resolved by class name and
        // given the page URL and title as extras.
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                .putExtra("Extras_URL", "http://app.example/hotel/agreement")
                .putExtra("EXTRAS_TITLE", "试管婴儿公寓入住协议")
        );
    }
}
