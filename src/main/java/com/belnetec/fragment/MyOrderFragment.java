/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and sends
 * taps on an order to payment, detail, deletion or refund. The host activity must implement
 * OnMyOrderListener, and onAttach enforces this; the fragment uses it to show and hide a shared
 * loading dialog. The first page loads lazily, once the view exists and the fragment is visible.
 * Every later list request goes through loadData, which reads the shared page field and uses num
 * as the page size. It then decides from the running list size whether more pages remain. Delete
 * and refund requests change the adapter's list in place, and a delete also reloads from page 1.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.apartment.ApartmentWaitingPayActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.entity.hospital.MyActivity;
import com.belnetec.entity.hospital.MyOrder;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.fragment.adapter.hospital.MyOrderAdapter;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.listener.OnMyOrderListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Headers;

/**
 * isVisible comes from BaseFragment, and lazyLoad overrides a hook declared there.
 */
public class MyOrderFragment extends BaseFragment {


    /**
     * Both views are set by MyOrderFragment_ViewBinding when onCreateView calls ButterKnife.bind,
     * and they are null before that.
     */
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Created once in onCreate, so it outlives view rebuilds, and handed to the adapter in
     * initList.
     */
    private List<MyOrder> myOrderList;
    /**
     * Set in onAttach and nulled in onDetach; loadData's onFinish checks it for null before
     * dismissing the dialog.
     */
    private OnMyOrderListener onMyOrderListener;
    /**
     * Also used as the coupon request size in gotoByStatus and in loadData's end-of-data check,
     * page * num.
     */
    private int num = 10;//每页加载数量
    /**
     * Starts at 1, goes up on load-more, and is reset to 1 on refresh, after a delete and in
     * onDestroyView.
     */
    private int page = 1;//页码
    /**
     * Together with isPrepared, gates lazyLoad so the automatic first load runs at most once per
     * view lifetime.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    /**
     * Non-cancelable and used only by the unpaid-order payment flow; list, delete and refund
     * requests use the host's dialog instead.
     */
    ProgressDialog progressDialog;

    /**
     * The arguments bundle is empty, and onCreate reads getArguments without using the result.
     */
    public static MyOrderFragment newInstance() {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allocates the list here so initList can hand it to the adapter when the view is built.
        getArguments();
        myOrderList = new ArrayList<>();
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Must run before initList, which dereferences recyclerView and easyRefreshLayout.
        ButterKnife.bind(this, view);
        initList();
        // isPrepared is set before lazyLoad, so the load fires now if the fragment is already
        // visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initList() {
        myOrderAdapter = new MyOrderAdapter(R.layout.item_my_order, myOrderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds an 8dp gap, converted to pixels for the current screen density; the other two
        // spacing arguments are 0.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 8), 0, 0));
        // Attaches the adapter to the recycler; loadData's later setEmptyView call relies on this
        // binding.
        myOrderAdapter.bindToRecyclerView(recyclerView);
        //item里面view点击事件
        myOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child ids: tv_del deletes, tv_refund asks for a refund, and cl_root (the whole
                // card) opens the order.
                switch (view.getId()) {
                    case R.id.tv_del:
                        delteOrder(myOrderAdapter.getItem(position), position);
                        break;
                    case R.id.tv_refund:
                        refundOrder(myOrderAdapter.getItem(position), position);
                        break;
                    case R.id.cl_root:
                        // Orders of type 3 go straight to the apartment payment screen by hotel
                        // id, whatever their pay status.
                        if (myOrderAdapter.getItem(position).getOrder_type() == 3) {
                            gotoApartment(myOrderAdapter.getItem(position));

                        } else {
                            gotoByStatus(myOrderAdapter.getItem(position), position);
                        }
                        break;
                }
            }
        });
        //刷新
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(getActivity()));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Advances the page before the request; loadData steps it back if the request
                // fails, so the next load-more asks for the same page again.
                page++;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                // A pull-to-refresh always restarts from the first page, so page 1 clears the list
                // when loadData's response arrives.
                page = 1;
                loadData(false);
            }
        });
    }

    /**
     * Opens the apartment payment screen for the order's hotel id.
     */
    private void gotoApartment(MyOrder item) {//去交款
        ApartmentWaitingPayActivity.startAction(getActivity(), item.getHotel_id());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here, at attach time, means later dialogShow and dialogDismiss calls can assume
        // a listener while attached.
        if (context instanceof OnMyOrderListener) {
            onMyOrderListener = (OnMyOrderListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMyOrderListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onMyOrderListener = null;
    }

    @Override
    protected void lazyLoad() {
        // All three flags must hold: not loaded yet in this view, view built, and fragment
        // visible.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            loadData();
        }
    }

    /**
     * The initial load shows the host dialog; refresh and load-more call loadData(false) because
     * the refresh layout shows its own indicator.
     */
    private void loadData() {
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags and resetting the page means a rebuilt view triggers a fresh lazy
        // load of page 1 instead of showing an empty list.
        mHasLoadedOnce = false;
        isPrepared = false;
        page = 1;
    }

    /**
     * Statuses 0, 1, 3, 4 and 5 each have a branch; any other pay_status value does nothing.
     */
    private void gotoByStatus(MyOrder item, int position) {
        switch (item.getPay_status()) {
            case "0"://未支付
                // Unpaid orders chain two requests, balance first and then coupons, before opening
                // the payment screen; each request's onFinish dismisses the progress dialog.
                progressDialog.show();
                // Captured by both callbacks and filled in stages: the balance first, then the
                // order fields and any chosen coupon.
                PayOrder payOrder = new PayOrder();
                ApiClient.service.get_users_info_center(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone())
                        .enqueue(new DefaultCallback<Result<UsersInfoCenter>>(getActivity()) {
                            @Override
                            public boolean onResultOk(int code, Headers headers, Result<UsersInfoCenter> result) {
                                // When the balance response has no data, myMoney stays unset and
                                // the coupon request still goes ahead.
                                if (result.getData() != null) {
                                    payOrder.setMyMoney(result.getData().getUser_money());
                                }
                                // Requests the first page of coupons, using the order list's page
                                // size.
                                ApiClient.service.get_my_activity(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), 1, num)
                                        .enqueue(new DefaultCallback<Result<List<MyActivity>>>(getActivity()) {
                                            @Override
                                            public boolean onResultOk(int code, Headers headers, Result<List<MyActivity>> result) {
                                                payOrder.setOrder_sn(item.getOrder_id());
                                                payOrder.setPay_name(item.getPay_name());
                                                payOrder.setUsers_id("");
                                                payOrder.setActivity("1");
                                                payOrder.setPay_price(item.getPay_price());
                                                payOrder.setAllPay(item.getPay_price());
                                                payOrder.setProblem_id(item.getProblem_id());
                                                payOrder.setActivity(item.getActivity());
                                                if (result.getData() != null) {
                                                    List<MyActivity> myActivities = result.getData();
                                                    // Sorts the coupons by money, largest first, so the
                                                    // loop below picks the biggest usable one. For
                                                    // example, amounts "5", "20" and "10" come out as
                                                    // 20, 10, 5. If a money value doesn't parse, that
                                                    // pair compares as 0.
                                                    Collections.sort(myActivities, new Comparator<MyActivity>() {
                                                        @Override
                                                        public int compare(MyActivity t0, MyActivity t1) {
                                                            try {
                                                                return (Double.parseDouble(t0.getMoney()) < Double.parseDouble(t1.getMoney())) ? 1 : -1;
                                                            } catch (Exception e) {
                                                                return 0;
                                                            }
                                                        }
                                                    });
                                                    for (MyActivity temp : myActivities) {
                                                        // A coupon is usable only if is_used is "0" and
                                                        // end_time, in seconds, is still ahead of now
                                                        // (milliseconds divided by 1000).
                                                        if ("0".equals(temp.getIs_used()) && temp.getEnd_time() > System.currentTimeMillis() / 1000) {
                                                            // Consultation orders (problem_id present and not
                                                            // "0") take coupons of type 1 or 0. Goods orders
                                                            // take type 2 or 0. The break keeps the first match,
                                                            // which is the largest.
                                                            if (item.getProblem_id() != null && !item.getProblem_id().equals("0")) {
                                                                if (temp.getType() == 1 || temp.getType() == 0) {
                                                                    payOrder.setActivityid(temp.getId());
                                                                    payOrder.setMoney(temp.getMoney());
                                                                    break;
                                                                }
                                                            } else {
                                                                if (temp.getType() == 2 || temp.getType() == 0) {
                                                                    payOrder.setActivityid(temp.getId());
                                                                    payOrder.setMoney(temp.getMoney());
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Consultation orders pass their problem id. Goods
                                                // orders put goods_id into the problem_id slot and
                                                // add type "goods".
                                                if (item.getProblem_id() != null && !item.getProblem_id().equals("0")) {
                                                    payOrder.setProblem_id(item.getProblem_id());
                                                    navigateTo("com.belnetec.activity.hospital.PayOrderActivity", new Intent().putExtra("PayOrder", payOrder));
                                                } else {
                                                    payOrder.setProblem_id(item.getGoods_id());
                                                    navigateTo("com.belnetec.activity.hospital.PayOrderActivity", new Intent().putExtra("PayOrder", payOrder).putExtra("type", "goods"));
                                                }
                                                return super.onResultOk(code, headers, result);
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                progressDialog.dismiss();
                                            }
                                        });

                                return true;
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });

                break;
            case "1"://已支付
                // Paid orders open the detail screen with ordertype "1"; the refund statuses below
                // use ordertype "2".
                navigateTo("com.belnetec.activity.hospital.OrderDetailActivity", new Intent().putExtra("orderId", item.getId()).putExtra("ordertype", "1"));
                break;
            case "3"://退款申请中
            case "4":
            case "5":
                navigateTo("com.belnetec.activity.hospital.OrderDetailActivity", new Intent().putExtra("orderId", item.getId()).putExtra("ordertype", "2"));
                break;

        }
    }

    /**
     * The negative button, labelled for deletion, sends the delete; the positive button only
     * closes the dialog.
     */
    private void delteOrder(MyOrder item, int position) {
        AlertDialogUtils.createBuilder(getActivity())
                .setTitle("提示")
                .setMessage("确认删除该订单?")
                .setNegativeButton("删除", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialog, int which) {
                        // Shows the host dialog; onFinish hides it again once the delete
                        // completes.
                        onMyOrderListener.dialogShow();
                        ApiClient.service.delete_my_order(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), item.getId())
                                .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                                    @Override
                                    public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                        // Removes the row locally for immediate feedback before
                                        // the page-1 reload replaces the list.
                                        myOrderAdapter.getData().remove(position);
                                        myOrderAdapter.notifyDataSetChanged();
                                        // The server's pages have shifted by one, so the list is
                                        // loaded again from page 1.
                                        page = 1;
                                        loadData(false);
                                        return super.onResultOk(code, headers, result);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        onMyOrderListener.dialogDismiss();
                                    }
                                });
                    }
                })
                .setPositiveButton("取消", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

    /**
     * Goods orders (goods_id non-empty and not "0") are refunded by order id; all others are
     * refunded by order_sn and problem_ids. On success the row's status becomes "3", which
     * gotoByStatus sends to the detail screen with ordertype "2". The list is not reloaded.
     */
    private void refundOrder(MyOrder item, int position) {
        AlertDialogUtils.createBuilder(getActivity())
                .setTitle("提示")
                .setMessage("确认申请订单退款?")
                .setNegativeButton("退款", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialog, int which) {
                        onMyOrderListener.dialogShow();
                        if (item.getGoods_id() != null && !TextUtils.isEmpty(item.getGoods_id()) && !"0".equals(item.getGoods_id())) {//商品退款
                            ApiClient.service.my_goods_refund(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), item.getId())
                                    .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                                        @Override
                                        public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                            myOrderAdapter.getData().get(position).setPay_status("3");
                                            myOrderAdapter.notifyDataSetChanged();
                                            return super.onResultOk(code, headers, result);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            onMyOrderListener.dialogDismiss();
                                        }
                                    });
                        } else {//问诊退款
                            ApiClient.service.my_problem_refund(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), item.getOrder_sn(), item.getProblem_ids())
                                    .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                                        @Override
                                        public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                            myOrderAdapter.getData().get(position).setPay_status("3");
                                            myOrderAdapter.notifyDataSetChanged();
                                            return super.onResultOk(code, headers, result);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            onMyOrderListener.dialogDismiss();
                                        }
                                    });
                        }
                    }
                })
                .setPositiveButton("取消", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Requests the current page. A page-1 response replaces the list, while later pages are
     * appended. The refresh and load-more indicators and the footer are then set from the new
     * total.
     */
    private void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            onMyOrderListener.dialogShow();
        }
        ApiClient.service.get_my_order_list(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), page, num)
                .enqueue(new DefaultCallback<Result<List<MyOrder>>>(getActivity()) {
                    // One flag per request: onFinish treats the request as failed when onResultOk
                    // never set it.
                    private boolean loaded;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<MyOrder>> result) {
                        loaded = true;
                        // A null payload is treated as an empty page, so the addAll and size
                        // checks below still work.
                        if (result.getData() == null) {
                            result.setData(new ArrayList<>());
                        }
                        // Page 1 replaces the list and drops any no-more footer; later pages only
                        // end the load-more animation and append.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            myOrderAdapter.getData().clear();
                            myOrderAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }
                        myOrderAdapter.getData().addAll(result.getData());

                        // An empty result on page 1 shows the empty layout and turns off
                        // load-more.
                        if (myOrderAdapter.getData().size() == 0) {//显示默认布局
                            myOrderAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else if (myOrderAdapter.getData().size() < page * num) {//显示以加载全部布局
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                            easyRefreshLayout.closeLoadView();
                            myOrderAdapter.removeAllFooterView();
                            myOrderAdapter.addFooterView(getNoMoreView());
                        } else {//显示加载之前的布局
                            easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                            myOrderAdapter.removeAllFooterView();
                        }
                        myOrderAdapter.notifyDataSetChanged();

                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // On failure, a page-1 request keeps the old list and only stops the
                        // refresh animation.
                        if (!loaded) {
                            if (page == 1) {
                                easyRefreshLayout.refreshComplete();
                            } else {
                                page--;
                                easyRefreshLayout.loadMoreComplete();
                            }
                        }
                        // Dismisses only the dialog this call opened, and only while a host is
                        // still attached.
                        if (isShowLoading && onMyOrderListener != null) {
                            onMyOrderListener.dialogDismiss();
                        }
                    }
                });
    }


    /**
     * Inflated without a parent, so each call builds a fresh footer view that addFooterView can
     * take.
     */
    private View getNoMoreView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_more_data, null);
    }
}
