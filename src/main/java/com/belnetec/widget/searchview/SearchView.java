/*
 * Builds a search bar with a cancel button above a history list backed by the records table, with
 * every view made in code. Every text change refilters the history through queryData. A keyboard
 * submit or a tap on a history row goes through search, which stores a new key once and then calls
 * the ICallBack. The clear row deletes every record and hides itself whenever the filtered list is
 * empty. Both callbacks are optional and checked for null on each use, so they can be set at any
 * time after construction.
 */
package com.belnetec.widget.searchview;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnetec.yinkai.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索栏：输入框 + 取消，下面是按输入过滤的搜索历史（存在 RecordSQLiteOpenHelper 的 records 表）
 */
public class SearchView extends LinearLayout {
    /**
     * Caps how many history rows queryData shows; older rows stay in the table and can show again
     * when they rank in the newest ten for a filter.
     */
    private static final int MAX_HISTORY = 10;

    private final EditText_Clear et_search;
    private final LinearLayout ll_history;
    private final TextView tv_clear;
    private final RecordSQLiteOpenHelper helper;
    private ICallBack mCallBack;
    /**
     * The field has the same name as its interface type; inside this class, bCallBack in an
     * expression means this field.
     */
    private bCallBack bCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One helper per view; every query opens the database through it, and the write paths
        // close it again after each statement.
        helper = new RecordSQLiteOpenHelper(context);
        int padding = DensityUtil.dip2px(context, 12);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding / 2, 0, padding / 2);
        et_search = new EditText_Clear(context);
        et_search.setHint("请输入搜索内容");
        et_search.setTextSize(14);
        et_search.setSingleLine(true);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(et_search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tv_back = new TextView(context);
        tv_back.setText("取消");
        tv_back.setTextSize(15);
        tv_back.setPadding(padding, padding / 2, padding, padding / 2);
        bar.addView(tv_back);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ll_history = new LinearLayout(context);
        ll_history.setOrientation(VERTICAL);
        addView(ll_history, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv_clear = new TextView(context);
        tv_clear.setText("清除搜索历史");
        tv_clear.setTextSize(13);
        tv_clear.setTextColor(0xFF999999);
        tv_clear.setGravity(Gravity.CENTER);
        tv_clear.setPadding(0, padding, 0, padding);
        addView(tv_clear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does nothing until setOnClickBack has supplied a callback.
                if (bCallBack != null) {
                    bCallBack.BackAciton();
                }
            }
        });
        tv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes all history, then runs an empty filter so the list empties and the clear
                // row hides.
                SQLiteDatabase db = helper.getWritableDatabase();
                db.execSQL("delete from records");
                db.close();
                queryData("");
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard search action or a hardware Enter press; the event can be
                // null for IME actions, hence the check, and only the key-down half counts so one
                // press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(et_search.getText().toString().trim());
                    // Returning true consumes the action so it is not handled further.
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the history, including edits made through setSearchMsg.
                queryData(s.toString().trim());
            }
        });
        // Shows the newest history before anything is typed.
        queryData("");
    }

    public void setOnClickSearch(ICallBack callBack) {
        mCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        bCallBack = callBack;
    }

    /**
     * 只填入输入框，不发起搜索
     */
    public void setSearchMsg(String msg) {
        et_search.setText(msg);
        // Moves the cursor to the end; setText also fires afterTextChanged, so the history list
        // refilters to msg.
        et_search.setSelection(et_search.length());
    }

    private void search(String key) {
        // Blank input, already trimmed by the caller, is neither stored nor passed on.
        if (key.isEmpty()) {
            return;
        }
        // Stores a key only the first time; searching it again keeps its old id, so it does not
        // move up in the id-descending history.
        if (!hasData(key)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.execSQL("insert into records(name) values(?)", new Object[]{key});
            db.close();
        }
        if (mCallBack != null) {
            mCallBack.SearchAciton(key);
        }
    }

    private boolean hasData(String key) {
        // Exact-match lookup; true when at least one row has this name.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id from records where name = ?", new String[]{key});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    /**
     * 最近的搜索在前，按输入内容模糊匹配
     */
    private void queryData(String key) {
        List<String> names = new ArrayList<>();
        // Key "ab" becomes the pattern "%ab%", so any name containing ab matches; order by id desc
        // puts the latest stored key first and the limit keeps ten.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select name from records where name like ? order by id desc limit ?",
                new String[]{"%" + key + "%", String.valueOf(MAX_HISTORY)});
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();

        // Rebuilds all rows on each call, so row views are not reused across filters.
        ll_history.removeAllViews();
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (final String name : names) {
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setTextSize(14);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills the box first, which refilters the list to this name, then searches it
                    // as if it had been typed.
                    setSearchMsg(name);
                    search(name);
                }
            });
            ll_history.addView(item);
        }
        // Hidden whenever the filter matches nothing, even when other records exist.
        tv_clear.setVisibility(names.isEmpty() ? GONE : VISIBLE);
    }
}
