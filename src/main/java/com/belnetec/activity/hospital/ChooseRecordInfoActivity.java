/*
 * Lists the patient records passed in by the caller and lets the user pick one, add one, edit one
 * or delete one. It then creates a paid consultation question for the picked record and moves on
 * to payment. The selected and editIndex fields tie the list to the adapter and to results from
 * the add/edit screen, so they must be shifted when rows are removed. The question text, price,
 * doctor id and images are carried through unchanged so the question screen can be rebuilt from
 * them.
 */
package com.belnetec.activity.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.MyRecordInfo;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * 选择就诊人：可新增、修改、删除就诊人，选定后创建咨询问题并去支付；返回时带着问题内容回到 QuickAskActivity
 */
public class ChooseRecordInfoActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list object backs the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MyRecordInfo> records;
    private String content;
    private String price;
    private String doctor_id;
    private ArrayList<String> imgs;
    /**
     * Index of the chosen record in records, or -1 when none is chosen. It starts at 0 when the
     * list arrives non-empty.
     */
    private int selected = -1;
    /**
     * Row being edited, remembered across the round trip to the edit screen. It stays -1 until an
     * edit starts.
     */
    private int editIndex = -1;
    private ProgressDialog progressDialog;
    private BaseQuickAdapter<MyRecordInfo, BaseViewHolder> adapter;

    @Override
    protected void initVariables() {
        // These extras may be absent, so null lists are replaced with empty ones and later code
        // never checks them for null.
        records = getIntent().getParcelableArrayListExtra("MyRecordInfo");
        if (records == null) {
            records = new ArrayList<>();
        }
        content = getIntent().getStringExtra("et");
        price = getIntent().getStringExtra("price");
        doctor_id = getIntent().getStringExtra("doctor_id");
        imgs = getIntent().getStringArrayListExtra("imgs");
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        if (!records.isEmpty()) {
            selected = 0;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_record_info);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        // The back arrow goes through onBackPressed, so it also returns to the question screen
        // instead of only finishing.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user cannot dismiss it while a request is still running.
        progressDialog.setCancelable(false);

        adapter = new BaseQuickAdapter<MyRecordInfo, BaseViewHolder>(R.layout.item_choose_record_info, records) {
            // The radio state comes only from selected. Tapping a row updates selected and rebinds
            // every row, which clears the previously checked one.
            @Override
            protected void convert(BaseViewHolder helper, MyRecordInfo item) {
                ((RadioButton) helper.getView(R.id.rb_check)).setChecked(helper.getAdapterPosition() == selected);
                helper.setText(R.id.tv_name, item.getUser_name());
                // Gender "0" shows as female, and any other value, including null, shows as male.
                helper.setText(R.id.tv_info, ("0".equals(item.getGender()) ? "女" : "男") + "  " + item.getAge() + "岁");
                // Taps on edit and delete go to the child listener and do not change the
                // selection.
                helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    // Remembered so that the result for request code 3 replaces the right row.
                    editIndex = position;
                    navigateTo("com.belnetec.activity.hospital.AddRecordInfoActivity", new Intent()
                            .putExtra("MyRecordInfo_Item", records.get(position)).putExtra("type", 1), 3);
                } else if (view.getId() == R.id.tv_delete) {
                    delete(position);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_add)
    public void add() {
        // Request code 2 marks the result as a new record in onActivityResult.
        navigateTo("com.belnetec.activity.hospital.AddRecordInfoActivity", new Intent().putExtra("type", 1), 2);
    }

    private void delete(final int position) {
        AlertDialogUtils.createBuilder(this)
                .setTitle("提示")
                .setMessage("确认删除该就诊人？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {
                        progressDialog.show();
                        // The row is removed only in onResultOk, after the server answers. The
                        // index used is the position captured when the dialog opened.
                        ApiClient.service.delete_user_info(UserShared.with(ChooseRecordInfoActivity.this).getToken(),
                                UserShared.with(ChooseRecordInfoActivity.this).getUser().getUserInfo().getPhone(),
                                records.get(position).getDoc_id()).enqueue(new DefaultCallback<Result<Object>>(ChooseRecordInfoActivity.this) {
                            @Override
                            public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                records.remove(position);
                                // Keeps selected on the same record. Example: with selected at 3,
                                // deleting row 1 makes it 2, and deleting row 3 makes it 0, or -1
                                // if the list is now empty.
                                if (selected == position) {
                                    selected = records.isEmpty() ? -1 : 0;
                                } else if (selected > position) {
                                    selected--;
                                }
                                adapter.notifyDataSetChanged();
                                return super.onResultOk(code, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Dismissing here rather than in onResultOk ties the dialog to the
                                // end of the request, not to its success.
                                progressDialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    @OnClick(R.id.commit)
    public void commit() {
        if (selected < 0) {
            ToastUtils.with(this).show("请选择就诊人");
            return;
        }
        // The record is sent by its doc_id, and the images are joined with commas, along with the
        // question, doctor id and price received from the caller.
        progressDialog.show();
        // paynametype 1：问题咨询
        ApiClient.service.create_my_problem(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                content, records.get(selected).getDoc_id(), "1", TextUtils.join(",", imgs), doctor_id, price)
                .enqueue(new DefaultCallback<Result<PayOrder>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<PayOrder> result) {
                        if (result.getData() != null) {
                            // Finishing after starting payment means this screen is not returned
                            // to from payment.
                            navigateTo("com.belnetec.activity.hospital.PayOrderActivity", new Intent().putExtra("PayOrder", result.getData()));
                            finish();
                        } else {
                            ToastUtils.with(ChooseRecordInfoActivity.this).show("服务器异常");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the list untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        MyRecordInfo record = data.getParcelableExtra("MyRecordInfo_Item");
        if (record == null) {
            return;
        }
        // Code 2 appends the new record and selects it. Code 3 replaces the row saved in
        // editIndex, and the result is dropped if that index is no longer in range.
        if (requestCode == 2) {
            records.add(record);
            selected = records.size() - 1;
        } else if (requestCode == 3 && editIndex >= 0 && editIndex < records.size()) {
            records.set(editIndex, record);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 回到提问页，保留已填写的问题和图片
     */
    @Override
    public void onBackPressed() {
        // super is not called. finish() here is what closes this screen, and the price and doctor
        // id are passed back too, so a new payment can be created from the rebuilt question.
        navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent()
                .putExtra("et", content).putExtra("price", price).putExtra("doctor_id", doctor_id)
                .putStringArrayListExtra("imgs", imgs));
        finish();
    }
}
