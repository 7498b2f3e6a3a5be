/*
 * Shows the user's embryo records, fetched from the server, as a list of inflated rows in one of
 * two modes chosen by the "op" extra. In manage mode the user can add rows, edit a row's type,
 * level and number through pickers and dialogs, and delete rows. Submit then checks every row and
 * sends the whole list as one JSON array to the edit endpoint. In choose mode the user can only
 * tick rows, and submit returns the ticked rows' numbers, ids and levels to the caller as result
 * extras. Picking a level sets the row's grade label and background through checkPeitaiLevel. The
 * shared updateFlag, isAdd and isUpdate fields hold the fill-in state that submit checks.
 */
package com.belnetec.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity._Cell;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.fragment.SGDialog;
import com.belnetec.fragment.SGDialogPeitai3;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.dialog.CommonDialogFragment;
import com.belnetec.utils.dialog.DialogFragmentHelper;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class PeitaiManageSGActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_add)
    View btn_add;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Created once in initViews and shared by the list load, the delete and the save requests;
     * each request's onFinish dismisses it.
     */
    private ProgressDialog progressDialog;
    // 0: manage (edit/delete), 1: choose (select for result)
    private int op;
    /**
     * Set when the add button is pressed, even if no row is appended. It makes submit check the
     * three updateFlag entries instead of isUpdate. Deleting the last unsaved row clears it.
     */
    private boolean isAdd;

    /**
     * Row type labels; index 0 maps to server type 1 and index 1 to type 2, both when loading and
     * when saving. The level click handler compares against these exact strings.
     */
    private String[] peitaiType = new String[]{"3天胚胎", "5天囊胚"};
    /**
     * Grade labels; index 0 maps to server result 1 and index 1 to result 2. Any other label is
     * saved as result 0.
     */
    private String[] peitaiZL = new String[]{"优胚", "普胚"};

    /**
     * Choices offered for a 3-day embryo's level; showPeitai1 dispatches on the picked index 0, 1
     * or 2, not on the text.
     */
    private String[] peitai1InputType = new String[]{"罗马数字", "字母", "数字"};
    private String[] peitai1InputTypeRM = new String[]{"Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ"};
    private String[] peitai1InputTypeLetter = new String[]{"A", "B", "C", "D"};

    // whether type, level and number have been filled in for the current row
    private boolean updateFlag[] = new boolean[]{false, false, false};
    /**
     * Set by any level or number commit on any row and never cleared. Without an add in progress,
     * submit refuses to save until it is true.
     */
    private boolean isUpdate = false;

    /**
     * Opens the screen without expecting a result; suited to op 0, since choose mode returns its
     * selection through setResult.
     */
    public static void startAction(Context context,int op) {
        Intent intent = new Intent(context, PeitaiManageSGActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("op",op);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a result; with op 1 the caller receives the "data", "dataId" and
     * "tvShow" extras built in tv_submit.
     */
    public static void startAction(Activity context,int op, int requestCode) {
        Intent intent = new Intent(context, PeitaiManageSGActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("op",op);
        intent.putExtras(bundle);
        context.startActivityForResult(intent,requestCode);
    }


    @Override
    protected void initVariables() {
        // With no extras, op keeps its default of 0, so the screen opens in manage mode.
        if(getIntent().getExtras()!=null)
        {
            op = getIntent().getExtras().getInt("op");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_peitai_sg);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // The title and the add button's visibility both follow op. This depends on initVariables
        // having already read the extra.
        tv_title.setText(getResources().getString(op==0 ?R.string.sg_peitai_manage_title : R.string.sg_peitai_choose_title));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        btn_add.setVisibility(op==0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        load(true);
    }

    /**
     * Requires a logged-in user. Otherwise it opens the login screen and closes this one before
     * any request is sent.
     */
    private void load(boolean isPregress) {

        if (isPregress) progressDialog.show();

        if (!UserShared.with(this).isLogin()) {
            LoginActivity.startActivity(this,0);
            this.finish();
            return;
        }

        // The list is keyed by the stored token and the phone number of the signed-in user;
        // onFinish dismisses the progress dialog whether the request succeeds or fails.
        ApiClient.service.cell_list(UserShared.with(this).getToken()
                ,UserShared.with(this).getUser().getUserInfo().getPhone()
                ).enqueue(new DefaultCallback<Result<List<_Cell>>>(this){
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<_Cell>> result) {
                setViews(result.getData());
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    private void setViews(List<_Cell> data){
        // Clearing first means a repeated load replaces the rows instead of appending duplicates;
        // rows that were added but not saved are lost too.
        ll_content.removeAllViews();
        for(_Cell item : data)
        {
            // Inflated without a parent, so the 60dp-high layout params are set explicitly on the
            // next line.
            View view = LayoutInflater.from(this).inflate(R.layout.view_peitai_sg,null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
            addViewItem(view,item);
            ll_content.addView(view);
        }
    }

    /**
     * Wires one row. A null cell gives a blank row whose empty id marks it as unsaved. In op 0 the
     * type, level, number and delete views get click handlers. In op 1 only the check area does. A
     * non-null cell then fills the row's fields.
     */
    private void addViewItem(View view, _Cell cell){
        TextView tv_id = view.findViewById(R.id.tv_id);
        CheckBox cb = view.findViewById(R.id.cb);
        if(op==0){
            view.findViewById(R.id.tv_del).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_del).setOnClickListener(new OnAppClickListener() {
                @Override
                public void onAppClick(View v) {
                    // A row with no id has not been saved to the server yet, so it is dropped
                    // locally without a request and the add state is reset once no unsaved row
                    // remains.
                    if(StringUtils.isEmpty(tv_id.getText().toString()))
                    {
                        if(ll_content.getChildCount()>0)
                        {
                            // Removes this row.
                            ll_content.removeView(view);
                        }
                        // The flags and isAdd are shared by the whole screen, so they are reset
                        // only when no unsaved row remains; another pending new row keeps its add
                        // state.
                        if(!hasUnsavedRow()) {
                            updateFlag[0] = false;
                            updateFlag[1] = false;
                            updateFlag[2] = false;
                            isAdd = false;
                        }
                        return;
                    }
                    // A saved row is removed only after the server confirms the delete. The dialog
                    // names the row by its cell number.
                    DialogFragmentHelper.showAffirm(getSupportFragmentManager(), "确定删除编号:*？".replace("*", cell.getNum()), true, null, new CommonDialogFragment.OnDialogAffirmListener() {
                        @Override
                        public void onOk() {
                            progressDialog.show();
                            ApiClient.service.delete_cell(
                                    UserShared.with(PeitaiManageSGActivity.this).getToken()
                                    ,UserShared.with(PeitaiManageSGActivity.this).getUser().getUserInfo().getPhone()
                                 ,tv_id.getText().toString()
                            ).enqueue(new DefaultCallback<Result<Object>>(PeitaiManageSGActivity.this){
                                @Override
                                public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                    // The row is found again by id text rather than by the
                                    // captured view. The row that matches the deleted id is
                                    // removed, and the search stops at the first match.
                                    int childCount = ll_content.getChildCount();
                                    for(int ii = 0;ii < childCount;ii++)
                                    {
                                        View cView = ll_content.getChildAt(ii);
                                        TextView tv_id_temp = cView.findViewById(R.id.tv_id);
                                        if(tv_id.getText().toString().equals(tv_id_temp.getText())){
                                            ll_content.removeViewAt(ii);
                                            break;
                                        }
                                    }
                                    return super.onResultOk(code, headers, result);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    progressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onNo() {

                        }
                    },"删除","取消");
                }
            });
            // In manage mode the checkbox is hidden and only edit and delete are offered; choose
            // mode reverses this.
            cb.setVisibility(View.GONE);
        }
        else{
            view.findViewById(R.id.tv_del).setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
        }
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_level = view.findViewById(R.id.tv_level);
        TextView tv = view.findViewById(R.id.tv);
        TextView tv_number = view.findViewById(R.id.tv_number);
        LinearLayout ll_cb = view.findViewById(R.id.ll_cb);
        if(op==0){
            tv_type.setOnClickListener(new OnAppClickListener() {
                @Override
                public void onAppClick(View v) {
                    OptionPicker picker = new OptionPicker(PeitaiManageSGActivity.this,peitaiType);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            // Picking a different type resets the level to its prompt text and
                            // clears the grade label, because level choices depend on the type.
                            // The level and number flags become false, though the number text
                            // stays. Re-picking the same type changes nothing else.
                            if(!item.equals(tv_type.getText()))
                            {
                                tv_level.setText(getResources().getString(R.string.sg_peitai_manage_input_2));
                                tv.setText("");
                                updateFlag[1] = false;
                                updateFlag[2] = false;
                            }
                            tv_type.setText(item);
                            updateFlag[0] = true;
                        }
                    });
                    picker.show();
                }
            });
            tv_level.setOnClickListener(new OnAppClickListener() {
                @Override
                public void onAppClick(View v) {
                    // The level dialog offered depends on the type label. With no type chosen, the
                    // prompt text is shown as a toast and the level flag stays false.
                    if(peitaiType[0].equals( tv_type.getText()))
                    {
                        showPeitai1(tv_level,tv,ll_cb);

                    }
                    else if(peitaiType[1].equals( tv_type.getText())){
                        showPeitai2(tv_level, tv,ll_cb);
                    }
                    else{
                        ToastUtils.showLong(getResources().getString(R.string.sg_peitai_manage_input_2));
                        updateFlag[1] = false;
                    }
                }
            });
            tv_number.setOnClickListener(new OnAppClickListener() {
                @Override
                public void onAppClick(View v) {
                    // Only the part of the dialog's text before the first "---" is kept as the
                    // number. Empty input leaves the number and flags unchanged.
                    SGDialog sgDialog = SGDialog.newInstance("");
                    sgDialog.setISG(new SGDialog.ISG() {
                        @Override
                        public void commit(String note) {
                            if(!TextUtils.isEmpty(note)) {
                                try {
                                    tv_number.setText(note.split("---")[0]);
                                    updateFlag[2] = true;
                                    isUpdate = true;
                                }
                                catch (Exception e){}
                            }
                        }
                    });
                    sgDialog.show(getSupportFragmentManager(), "SGDialog");
                }
            });
        }
        else if(op==1) {
            ll_cb.setOnClickListener(new OnAppClickListener() {
                @Override
                public void onAppClick(View v) {
                    // Only rows with is_trans 0 can be ticked; tapping a row with any other value
                    // shows a toast and leaves the checkbox unchanged.
                    if(cell.getIs_trans()==0) {
                        cb.setChecked(!cb.isChecked());
                    }
                    else {
                        ToastUtils.showLong("不能再次移植");
                    }
                }
            });
        }
        // Server type 1 or 2 selects a type label, and any other value leaves the type blank. Such
        // a row fails submit's type check until the user picks a type.
        if(cell!=null){
            tv_id.setText(cell.getId());
            switch (cell.getType()){
                case 1:
                    tv_type.setText(peitaiType[0]);
                    break;
                case 2:
                    tv_type.setText(peitaiType[1]);
                    break;
                default:
                    tv_type.setText("");
            }
            tv_level.setText(cell.getLevel());
            tv_number.setText(cell.getNum());
            // Result 1 uses the first grade label with the second background shape. Result 2 uses
            // the second label, and any other value a blank label; both use the first shape.
            if(cell.getResult()==1)
            {
                tv.setText(peitaiZL[0]);
                ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_2));
            }
            else if(cell.getResult()==2)
            {
                tv.setText(peitaiZL[1]);
                ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_1));
            }
            else{
                tv.setText("");
                ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_1));
            }
            // The "used" marker is shown only for is_trans 1, the same value that choose mode
            // refuses to tick.
            if(cell.getIs_trans()==1){
                view.findViewById(R.id.tv_used).setVisibility(View.VISIBLE);
            }
            else{
                view.findViewById(R.id.tv_used).setVisibility(View.GONE);
            }
        }
    }

    /**
     * A row counts as unsaved when its hidden id view is empty, which holds only for rows created
     * by the add button.
     */
    private boolean hasUnsavedRow(){
        for(int i = 0;i < ll_content.getChildCount();i++)
        {
            TextView t = ll_content.getChildAt(i).findViewById(R.id.tv_id);
            if(StringUtils.isEmpty(t.getText().toString())) return true;
        }
        return false;
    }

    @OnClick({R.id.btn_add})
    public void btn_add(){

        // A new row is appended only when the last row already has a grade label. For example, a
        // freshly added row stays blank until a level is chosen, so pressing add again does
        // nothing. A loaded row with result 0 also blocks adding.
        isAdd = true;
        int childCount = ll_content.getChildCount();
        if(childCount>0) {
            View lastChild = ll_content.getChildAt(childCount - 1);
            TextView tv = lastChild.findViewById(R.id.tv);
            if (StringUtils.isEmpty(tv.getText())) return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60));
        View view = LayoutInflater.from(this).inflate(R.layout.view_peitai_sg,null);
        // Adding a row restarts the fill-in tracking, so the flags then describe only the edits
        // made after this press.
        updateFlag[0] = false;
        updateFlag[1] = false;
        updateFlag[2] = false;
        addViewItem(view,null);
        view.setLayoutParams(params);
        ll_content.addView(view);
    }

    private void showPeitai1(TextView tv_level,TextView tv,LinearLayout ll_cb){
        OptionPicker picker = new OptionPicker(PeitaiManageSGActivity.this,peitai1InputType);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Each index opens its own level input: Roman numerals, letters or the number
                // dialog, all graded as a 3-day embryo.
                switch (index)
                {
                    case 0:
                        showRomanNumeralsPeitai1(tv_level,tv,ll_cb);
                        break;
                    case 1:
                        showLetterPeitai1(tv_level,tv,ll_cb);
                        break;
                    case 2:
                        showNumberPeitai1(tv_level,tv,ll_cb);
                        break;
                }
            }
        });
        picker.show();
    }

    private void showPeitai2(TextView tv_level,TextView tv,LinearLayout ll_cb){
        // The string lists comma-separated groups of pipe-separated values for the dialog.
        // Whatever text the dialog commits becomes the level as is.
        SGDialogPeitai3 peitaiSGDialog = SGDialogPeitai3.newInstance("1|2|3|4|5|6,A|B|C,A|B|C");
        peitaiSGDialog.setISG(new SGDialogPeitai3.ISG() {
            @Override
            public void commit(String note) {
                tv_level.setText(note);
                updateFlag[1] = true;
                isUpdate = true;
                checkPeitaiLevel(1,tv_level,tv,ll_cb);
            }
        });
        peitaiSGDialog.show(getSupportFragmentManager(), "SGDialog");
    }

    // type 0: 3-day embryo, type 1: 5-day blastocyst
    private void checkPeitaiLevel(int type,TextView tv_level,TextView tv,LinearLayout ll_cb)
    {
        // The grade starts as the second label and becomes the first only when the test passes. An
        // empty level leaves the second label and keeps the current background.
        tv.setText(peitaiZL[1]);
        if(type==0)
        {
            if(!StringUtils.isEmpty(tv_level.getText())) {
                // This is a substring test on the whole string, so any level that appears anywhere
                // in it passes. For example, "A" and "Ⅱ" give the first grade, while "C" and "Ⅲ"
                // do not.
                if ("Ⅰ、Ⅱ、A、B、611、711、712、721、811、812、821".contains(tv_level.getText())) {
                    tv.setText(peitaiZL[0]);
                    ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_2));
                } else {
                    ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_1));
                }
            }
        }
        else if(type==1){
            if(!StringUtils.isEmpty(tv_level.getText())) {
                // Only the first character is checked; 51 is the char code of '3'. A level
                // starting with "4" gives the first grade and one starting with "2" the second;
                // letters also pass, as their codes are higher.
                char c = tv_level.getText().charAt(0);
                if(c>=51){
                    tv.setText(peitaiZL[0]);
                    ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_2));
                }
                else{
                    ll_cb.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_peitai_1));
                }
            }
        }
    }

    private void showNumberPeitai1(TextView tv_level,TextView tv,LinearLayout ll_cb){
        // Same dialog as the 5-day level but with different value groups, and the result is graded
        // by the 3-day rule.
        SGDialogPeitai3 peitaiSGDialog = SGDialogPeitai3.newInstance("4|5|6|7|8|9|10,1|2,1|2");
        peitaiSGDialog.setISG(new SGDialogPeitai3.ISG() {
            @Override
            public void commit(String note) {
                tv_level.setText(note);
                updateFlag[1] = true;
                isUpdate = true;
                checkPeitaiLevel(0,tv_level,tv,ll_cb);
            }
        });
        peitaiSGDialog.show(getSupportFragmentManager(), "SGDialog");
    }

    private void showLetterPeitai1(TextView tv_level,TextView tv,LinearLayout ll_cb){
        // A letter level is graded at once; per the 3-day rule, A and B pass.
        OptionPicker picker = new OptionPicker(this,peitai1InputTypeLetter);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tv_level.setText(item);
                updateFlag[1] = true;
                isUpdate = true;
                checkPeitaiLevel(0,tv_level,tv,ll_cb);
            }
        });
        picker.show();
    }

    private void showRomanNumeralsPeitai1(TextView tv_level,TextView tv,LinearLayout ll_cb){
        // A Roman numeral level is graded at once; per the 3-day rule, Ⅰ and Ⅱ pass.
        OptionPicker picker = new OptionPicker(this,peitai1InputTypeRM);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tv_level.setText(item);
                updateFlag[1] = true;
                isUpdate = true;
                checkPeitaiLevel(0,tv_level,tv,ll_cb);
            }
        });
        picker.show();
    }

    /**
     * Returns the index of the first unfilled entry in the order type, level, number, or -1 when
     * all three are set. For example, with {true, false, false} it returns 1.
     */
    private int ckFlag(){
        for(int index = 0,len = updateFlag.length;index < len;index++)
        {
            if(!updateFlag[index])
            {
                return index;
            }
        }
        return -1;
    }

    @OnClick({R.id.tv_submit})
    public void tv_submit(){
        if(op==1){

            // Each ticked row adds "number|id," to data, "id," to cid and "level," to tvShow. For
            // example, rows numbered N1 with id 7 and N2 with id 9 give data "N1|7,N2|9" and
            // dataId "7,9" once the trailing commas are trimmed.
            StringBuilder data = new StringBuilder();
            StringBuilder cid = new StringBuilder();
            StringBuilder tvShow = new StringBuilder();
            int childCount = ll_content.getChildCount();
            for(int index = 0,len = childCount;index < len;index++)
            {
                View view = ll_content.getChildAt(index);
                CheckBox cb = view.findViewById(R.id.cb);
                if(cb.isChecked()){
                    TextView tv_number = view.findViewById(R.id.tv_number);
                    data.append(tv_number.getText().toString()).append("|");

                    TextView tv_id = view.findViewById(R.id.tv_id);
                    data.append(tv_id.getText().toString()).append(",");

                    cid.append(tv_id.getText().toString()).append(",");

                    TextView tv_level = view.findViewById(R.id.tv_level);
                    tvShow.append(tv_level.getText().toString()).append(",");
                }
            }
            // When data is non-empty, cid and tvShow are too, since all three grow together, so
            // the trailing-comma checks below never read an empty builder.
            if(StringUtils.isEmpty(data.toString())) {
                ToastUtils.showLong("请选择后提交");
                return;
            }
            Intent intent = new Intent();
            if(data.charAt(data.length()-1)==',')
            {
                data.deleteCharAt(data.length()-1);
            }

            if(cid.charAt(cid.length()-1)==',')
            {
                cid.deleteCharAt(cid.length()-1);
            }

            if(tvShow.charAt(tvShow.length()-1)==',')
            {
                tvShow.deleteCharAt(tvShow.length()-1);
            }
            intent.putExtra("data",data.toString());
            intent.putExtra("dataId",cid.toString());
            intent.putExtra("tvShow",tvShow.toString());
            setResult(RESULT_OK,intent);
            finish();

        }
        else{
            // After an add, each of the three fields must have been set since the last add or type
            // change. Otherwise, some level or number commit must have happened on this screen.
            if(isAdd)
            {
                int flag = ckFlag();
                if(flag==0) {
                    ToastUtils.showLong("请填写胚胎类型");
                    return;
                }
                if(flag==1) {
                    ToastUtils.showLong("请填写胚胎级别");
                    return;
                }
                if(flag==2) {
                    ToastUtils.showLong("请填写胚胎编号");
                    return;
                }
            }
            else if(!isUpdate){
                ToastUtils.showLong("请完善胚胎信息");
                return;
            }
            // Every row is sent, saved or new, with new rows carrying an empty id. Any row missing
            // a type, a real level or a number stops the whole submit, and nothing is sent.
            JSONArray jsonArray = new JSONArray();
            int childCount = ll_content.getChildCount();
            for(int index = 0,len = childCount;index < len;index++)
            {
                View view = ll_content.getChildAt(index);
                JSONObject jsonObject = new JSONObject();
                TextView tv_id = view.findViewById(R.id.tv_id);
                jsonObject.put("id",tv_id.getText().toString());
                TextView tv_type = view.findViewById(R.id.tv_type);
                if(peitaiType[0].equals(tv_type.getText().toString())) {
                    jsonObject.put("type",1);
                }
                else if(peitaiType[1].equals(tv_type.getText().toString())) {
                    jsonObject.put("type",2);
                }
                else{
                    ToastUtils.showLong("请完整输入后提交");
                    return;
                }
                TextView tv_level = view.findViewById(R.id.tv_level);
                if(StringUtils.isEmpty(tv_level.getText().toString())
                        || getResources().getString(R.string.sg_peitai_manage_input_2).equals(tv_level.getText().toString())) {
                    ToastUtils.showLong("请完整输入后提交");
                    return;
                }
                jsonObject.put("level",tv_level.getText().toString());
                TextView tv_number = view.findViewById(R.id.tv_number);
                if(StringUtils.isEmpty(tv_number.getText().toString())) {
                    ToastUtils.showLong("请完整输入后提交");
                    return;
                }
                jsonObject.put("num",tv_number.getText().toString());
                TextView tv = view.findViewById(R.id.tv);
                // The grade label is sent as result 1 or 2, and a blank label as 0, mirroring how
                // addViewItem reads the result back.
                if(peitaiZL[0].equals(tv.getText().toString())) {
                    jsonObject.put("result",1);
                }
                else if(peitaiZL[1].equals(tv.getText().toString())) {
                    jsonObject.put("result",2);
                }
                else{
                    jsonObject.put("result",0);
                }
                jsonArray.add(jsonObject);
            }
            progressDialog.show();
            // The list goes to the server as one JSON array string together with the token and the
            // user's phone number.
            ApiClient.service.edit_cell(UserShared.with(this).getToken()
                    ,UserShared.with(this).getUser().getUserInfo().getPhone()
                    ,jsonArray.toString()
            ).enqueue(new DefaultCallback<Result<Object>>(this){
                @Override
                public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                    ToastUtils.showLong("保存成功");
                    // On success, other listeners are notified with Event_AddSGStatusSucceed and
                    // the screen closes; after a failure it stays open with the edits kept.
                    EventBus.getDefault().post(new Event_AddSGStatusSucceed());
                    finish();
                    return super.onResultOk(code, headers, result);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();
                }
            });


        }
    }
}
