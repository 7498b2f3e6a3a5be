/*
 * Creates and opens the local SQLite file that holds the search history and notification tables;
 * both tables are made together the first time the database is opened.
 */
package com.belnetec.widget.searchview;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地库：records 存搜索历史；notification 缓存消息通知（_id 为服务器 id，id 为本地自增）
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String NAME = "temp.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        // A null cursor factory means the default cursor factory is used.
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Autoincrement ids only grow, which lets SearchView treat a higher id as a more recent
        // search.
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
        db.execSQL("create table notification(id integer primary key autoincrement, _id varchar(64), nid varchar(64),"
                + " cid varchar(64), title text, intro text, content text, timeline integer, is_read integer default 0,"
                + " notify_type integer, open_url text, is_del integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
