/*
 * Shows a paged list of notices that are kept in a local SQLite table named notification and
 * topped up from the server. For page 1, which is loaded on start and on pull-to-refresh, loadData
 * reads the newest stored timeline and asks the server for notices from that point on. It inserts
 * them in one transaction, then queryData reads a page of rows with is_del 0, newest first, into
 * the adapter and reports the unread count through NotifyOnLoadData. Later pages are read from the
 * local table only. Clicking a row reports it to the server, opens a screen and marks it read, and
 * a long-click offers to soft-delete it both on the server and locally.
 */
package com.belnetec.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.engine.net.EmptyCallback;
import com.belnetec.entity.Notifies;
import com.belnetec.entity.Notify;
import com.belnetec.entity.NotifyTZ;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.NotifyAdapter_notification;
import com.belnetec.interfaces.NotifyOnLoadData;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.widget.searchview.RecordSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyFragment_tz extends BaseFragment {
    /**
     * Created in onViewCreated, and queryData writes into it, so loadData can only run once the
     * view exists.
     */
    private NotifyAdapter_notification adapter;
    @BindView(R.id.lv_list)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The page number starts at 1. Pull-to-refresh sets it back to 1 and load-more adds one, and
     * page 1 is the only value that makes loadData call the server.
     */
    private int page = 1;
    /**
     * Rows read per page, and also the row count below which queryData tells the adapter that
     * there is nothing more to load.
     */
    private int pageSize = 10;
    /**
     * Set in initDb, and every query and write goes through it, so it must be set before loadData
     * first runs.
     */
    private RecordSQLiteOpenHelper helper;
    /**
     * A writable handle shared by the write methods, each of which reassigns it. The read methods
     * open their own local handle instead.
     */
    private SQLiteDatabase db;
    /**
     * Optional host callback set through setOnLoadData, and every use checks it for null first.
     */
    private NotifyOnLoadData onLoadData;

    public static NotifyFragment_tz newInstance() {
        NotifyFragment_tz fragment = new NotifyFragment_tz();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_tz, container, false);
        // Fills recyclerView and smartRefreshLayout through NotifyFragment_tz_ViewBinding, which
        // onViewCreated needs before it touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty and shows the empty layout until queryData supplies rows.
        adapter = new NotifyAdapter_notification(R.layout.item_notify_notification, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the row root view reacts.
                if (view.getId() == R.id.cl_root) {
                    if (adapter.getItem(position) instanceof Notify) {
                        final Notify notify = (Notify) adapter.getItem(position);
                        // Reports the item to the server without waiting. The response and any
                        // failure are ignored, so navigation and the local read state go ahead
                        // whatever the result.
                        ApiClient.service.change_notify(UserShared.with(getContext()).getToken(), UserShared.with(getContext()).getUser().getUserInfo().getPhone(), notify.getId()).enqueue(new Callback<Result<Object>>() {
                            @Override
                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                            }

                            @Override
                            public void onFailure(Call<Result<Object>> call, Throwable t) {

                            }
                        });
                        // On the clicked item, a type of 3 opens the advisory screen. Any other
                        // type opens open_url when it is non-empty, or else a notice page built
                        // from the id.
                        if (notify.getNotify_type() == 3) {
                            // 咨询留言
                            onClickGotoMyAdvisory(notify.getNid());
                        } else {
                            if (!TextUtils.isEmpty(notify.getOpen_url())) {
                                onClickGotoUrl(notify.getOpen_url(), 2, notify.getNid());
                            } else {
                                onClick("/index/notice/id/" + notify.getId(), 2, notify.getNid());
                            }
                        }
                        // Updates the in-memory item and rebinds only that row, so it shows as
                        // read without a new database query.
                        notify.setIs_read(1);
                        adapter.notifyItemChanged(position);
                        // Clears every notification that the push library has shown, not only the
                        // one for this row.
                        JPushInterface.clearAllNotifications(getContext());
                        //点击系统通知状态栏
                        ApiClient.service.clickNotification(notify.getNid()).enqueue(new EmptyCallback<>());

                    }
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.cl_root) {
                    if (adapter.getItem(position) instanceof Notify) {
                        final Notify notify = (Notify) adapter.getItem(position);
                        // The confirm button, labelled 确定, is wired as the negative button and
                        // runs the delete. The positive button, labelled 取消, does nothing.
                        AlertDialogUtils.createBuilder(getContext())
                                .setTitle("提示")
                                .setMessage("确认删除该条记录？")
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        // The server delete is not awaited, and the local
                                        // soft-delete and the row removal run at once whatever it
                                        // returns.
                                        ApiClient.service.delete_notify(UserShared.with(NotifyFragment_tz.this.getContext()).getUser().getUserInfo().getPhone(),
                                                UserShared.with(NotifyFragment_tz.this.getContext()).getToken(),
                                                notify.getId()).enqueue(new Callback<Result<Object>>() {
                                            @Override
                                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                                            }

                                            @Override
                                            public void onFailure(Call<Result<Object>> call, Throwable t) {

                                            }
                                        });
                                        onDelTZ(notify.getId());
                                        // Uses the position captured when the row was
                                        // long-pressed.
                                        adapter.remove(position);
                                        // Deleting an unread item also lowers the badge through
                                        // readBadge(2), because it no longer counts as unread.
                                        if (notify.getIs_read() != 1) {
                                            onLongClickTx(2);
                                        }

                                    }
                                })
                                .setPositiveButton("取消", new OnAppDialogClickListener() {
                                    @Override
                                    protected void onAppClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }
                // Returns true, so the long click is consumed and the row is not also opened.
                return true;
            }
        });
        // Adds one to page and calls loadData, which for pages past 1 only reads the local table.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, recyclerView);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes loadData fetch from the server again and replace the
                // list rather than append to it.
                page = 1;
                loadData();
            }
        });
        // The helper must exist before loadData queries the table.
        initDb();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Page 1 syncs with the server and then queries the table. Any other page queries the table
     * straight away.
     */
    public void loadData() {
        if (page == 1) {
            // This value is 0 when the table is empty. Because it ignores is_del, notices that
            // were soft-deleted still move it forward.
            long notify = getNewestNotify();
            ApiClient.service.get_notify(UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), 3, notify).enqueue(new DefaultCallback<Result<Notifies>>(getActivity()) {
                @Override
                public boolean onResultOk(int rawCode, Headers httpHeaders, Result<Notifies> httpResult) {
                    Notifies data = httpResult.getData();
                    if (data != null) {
                        List<Notify> notifyList = data.getList();
                        if (notifyList != null && notifyList.size() > 0) {
                            List<NotifyTZ> out = new ArrayList<>();
                            // Each notice is copied into a NotifyTZ for storage, and its type is
                            // always stored as 3 whatever the server sent.
                            for (Notify n : notifyList) {
                                NotifyTZ in = new NotifyTZ();
                                in.setId(n.getId());
                                in.setCid(n.getCid());
                                in.setNid(n.getNid());
                                in.setContent(n.getContent());
                                in.setIntro(n.getIntro());
                                in.setIs_read(n.getIs_read());
                                in.setTimeline(n.getTimeline());
                                in.setTitle(n.getTitle());
                                in.setNotify_type(3);//通知
                                in.setOpen_url(n.getOpen_url());
                                out.add(in);
                            }
                            insertData(out);
                        }

                    }
                    return super.onResultOk(rawCode, httpHeaders, httpResult);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    queryData();
                    // The badge count, which leaves out unread rows that are deleted, is sent with
                    // slot 2. Any exception from the query or the listener is swallowed.
                    try {
                        if (NotifyFragment_tz.this.onLoadData != null) {
                            NotifyFragment_tz.this.onLoadData.setBadge(2, queryUnread());
                        }
                    } catch (Exception ignore) {

                    }
                }
            });
        } else {
            // Later pages read only local rows that were synced earlier.
            queryData();
        }


    }

    @Override
    protected void lazyLoad() {

    }

    private void onDrag() {

    }

    public void setOnLoadData(NotifyOnLoadData onLoadData) {
        this.onLoadData = onLoadData;
    }

    private void initDb() {
        helper = new RecordSQLiteOpenHelper(getActivity());
    }

    /**
     * Counts every unread row, including soft-deleted ones, and returns 0 when the cursor is
     * empty.
     */
    private int queryUnReadCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select count(id) as count from notification where is_read == 0";
        Cursor query = db.rawQuery(sql, null, null);
        if (query.moveToNext()) {
            return query.getInt(query.getColumnIndex("count"));
        }
        return 0;
    }

    private void queryData() {
        List<Notify> data = new ArrayList<>();
        // For example, page 3 with pageSize 10 gives offset 20, so rows 21 to 30 are read in
        // newest-first order.
        int offset = (page - 1) * pageSize;
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select _id,nid,cid,title,intro,content,timeline,is_read,notify_type,open_url from notification where is_del == 0 order by timeline desc limit " + offset + " , " + pageSize;
        Cursor query = db.rawQuery(sql, null, null);
        // Holds the last item that was kept. A row whose title equals that item's title is
        // skipped, so titles A, A, B, A become A, B, A.
        Notify notify = null;
        while (query.moveToNext()) {
            if (notify != null) {
                LogUtils.i("-----0001000--->"+ notify.getTitle());
                // 跳过与上一条标题相同的记录
                if (!StringUtils.isEmpty(notify.getTitle()) && notify.getTitle().equals(query.getString(query.getColumnIndex("title")))) {
                    continue;
                }
            }
            notify = new Notify();
            notify.setId(query.getString(query.getColumnIndex("_id")));
            notify.setNid(query.getString(query.getColumnIndex("nid")));
            notify.setCid(query.getString(query.getColumnIndex("cid")));
            notify.setIs_read(query.getInt(query.getColumnIndex("is_read")));
            notify.setTitle(query.getString(query.getColumnIndex("title")));
            notify.setIntro(query.getString(query.getColumnIndex("intro")));
            notify.setTimeline(query.getLong(query.getColumnIndex("timeline")));
            // A stored type of 3 becomes 1 and any other stored type becomes 9.
            notify.setNotify_type(query.getInt(query.getColumnIndex("notify_type")) == 3 ? 1 : 9);
            notify.setContent(query.getString(query.getColumnIndex("content")));
            notify.setOpen_url(query.getString(query.getColumnIndex("open_url")));
            data.add(notify);
        }

        // getCount counts every row the query read, skipped duplicates included. For example, 7
        // rows with pageSize 10 ends load-more, while 10 rows allows another page.
        if (query.getCount() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Stops the pull-to-refresh spinner for every page, including pages that did not start
        // from a refresh.
        smartRefreshLayout.finishRefresh();
        // Page 1 replaces the adapter contents and later pages append to them.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    //批量删除
    public void deleteData() {
        // Soft-deletes every row by setting is_del to 1, then empties the visible list. The rows
        // stay in the table, so getNewestNotify still sees them.
        db = helper.getWritableDatabase();
        db.execSQL("update notification set is_del = 1");
        db.close();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * @param id 系统推送Id
     */
    private void deleteData(String id) {
        // Soft-deletes the single row with this _id. Any database exception is printed and
        // swallowed, so the row removal in the list still goes ahead.
        try {
            db = helper.getWritableDatabase();
            db.execSQL("update notification set is_del = 1 where _id == ?", new String[]{id});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private long getNewestNotify() {
        // Reads the newest timeline across all rows, deleted ones included, to use as the point
        // from which the server fetch starts.
        Cursor query = helper.getReadableDatabase().rawQuery("select timeline from notification order by timeline desc limit 1", null);
        if (query.moveToNext()) {
            return query.getLong(query.getColumnIndex("timeline"));
        }
        return 0;
    }

    private void insertData(String id, String nid, String cid, String title, String intro, String content, long timeline, int is_read, int notify_type) {
        // Writes a single row without open_url and closes the shared handle afterwards.
        db = helper.getWritableDatabase();
        db.execSQL("insert into notification(_id,nid,cid,title,intro,content,timeline,is_read,notify_type) values (?,?,?,?,?,?,?,?,?)", new Object[]{id, nid, cid, title, intro, content, timeline, is_read, notify_type});
        db.close();
    }

    private void insertData(List<NotifyTZ> list) {
        db = helper.getWritableDatabase();
        // All rows go into one transaction. If any insert throws, setTransactionSuccessful is
        // skipped, endTransaction rolls back the whole batch, and the exception is only printed.
        db.beginTransaction();
        try {
            for (NotifyTZ old : list) {
                db.execSQL("insert into notification(_id, nid, cid, title,intro,content,timeline,is_read,notify_type, open_url) values (?,?,?,?,?,?,?,?,?,?)"
                        , new Object[]{old.getId(), old.getNid(), old.getCid(), old.getTitle(), old.getIntro(), old.getContent(), old.getTimeline(), old.getIs_read(), old.getNotify_type(), old.getOpen_url()});
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    private int queryUnread() {
        int count = 0;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // Counts rows that are unread and not deleted. The count stays 0 if any exception
            // occurs.
            String sql = "select nid from notification where is_read = ? and is_del = 0";
            Cursor query = db.rawQuery(sql, new String[]{"0"});
            count = query.getCount();
        } catch (Exception ignore) {

        }
        return count;
    }

    private void markRead(String nid) {
        db = helper.getWritableDatabase();
        // Every row that shares this nid is marked read.
        db.execSQL("update notification set is_read = 1 where nid = ?", new Object[]{nid});
        db.close();
    }

    private void onClickGotoMyAdvisory(String nid) {
        // Marks the row read locally but does not call readBadge, unlike the browser paths.
        markRead(nid);
        navigateTo("com.belnetec.activity.hospital.MyAdvisoryActivity", new Intent());
    }

    private void onClick(String extras_url, int readType, String nid) {
        // The relative path is added to a fixed base address to form the page URL.
        String html = "http://app.example" + extras_url;
        Intent intent = new Intent();
        intent.putExtra("Extras_URL", html);
        intent.putExtra("EXTRAS_TITLE", "详情");
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", intent);
        // The badge is updated before the row is marked read, and markRead only runs when readType
        // is 2.
        if (onLoadData != null) {
            onLoadData.readBadge(readType);
        }
        if (readType == 2) {
            markRead(nid);
        }

    }

    /**
     * Same as onClick, but it opens the URL exactly as stored instead of building it from a path.
     */
    private void onClickGotoUrl(String url, int readType, String nid) {
        Intent intent = new Intent();
        intent.putExtra("Extras_URL", url);
        intent.putExtra("EXTRAS_TITLE", "详情");
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", intent);
        if (onLoadData != null) {
            onLoadData.readBadge(readType);
        }
        if (readType == 2) {
            markRead(nid);
        }
    }

    /**
     * Only updates the badge and does not touch the database.
     */
    private void onLongClickTx(int readType) {
        if (onLoadData != null) {
            onLoadData.readBadge(readType);
        }

    }

    private void onDelTZ(String id) {
        // Soft-deletes the row locally by its _id.
        deleteData(id);
    }
}
