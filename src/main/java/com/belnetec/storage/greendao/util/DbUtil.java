/*
 * Opens the app database once and shares a single greenDAO session across the whole process.
 * Synchronous insert, update, delete and load calls go straight to that session. For the async
 * query and the batch insert, each call starts its own AsyncSession and takes the DbCallBack
 * current at that moment. Results come back on the main thread, so setDbCallBack must be called
 * before the async method it should hear from.
 */
package com.belnetec.storage.greendao.util;

import android.content.Context;

import com.belnetec.storage.greendao.DaoMaster;
import com.belnetec.storage.greendao.DaoSession;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * One greenDAO session on the app's database for every entity: plain reads and writes run at
 * once, the async ones report to the DbCallBack that was set when they were started.
 */
public class DbUtil {

    private static final String DB_NAME = "belnetec.db";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile DbUtil instance;

    private final DaoSession daoSession;
    private DbCallBack dbCallBack;

    private DbUtil(Context context) {
        // getWritableDb opens the database file, creating it if needed, at the first getInstance
        // call.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DbUtil.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the process-wide
                    // instance holds no Activity.
                    instance = new DbUtil(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Only async calls started after this one use the new callback. Calls already running keep the
     * one they captured.
     */
    public void setDbCallBack(DbCallBack dbCallBack) {
        this.dbCallBack = dbCallBack;
    }

    public <T> QueryBuilder<T> getQueryBuilder(Class<T> entityClass) {
        return daoSession.queryBuilder(entityClass);
    }

    public <T> T queryById(Class<T> entityClass, long id) {
        return daoSession.load(entityClass, id);
    }

    public <T> void insert(T entity) {
        daoSession.insert(entity);
    }

    public <T> void updateData(T entity) {
        daoSession.update(entity);
    }

    public <T> void delete(T entity) {
        daoSession.delete(entity);
    }

    /**
     * Runs the query off the main thread; its rows go to the current callback's onSuccess.
     */
    public <T> void queryAsyncAll(Class<T> entityClass, QueryBuilder<T> queryBuilder) {
        // Captured now, so the result goes to the callback set before this call even if another
        // one is set while the query runs.
        final DbCallBack callBack = dbCallBack;
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (callBack == null) {
                    return;
                }
                if (operation.isFailed()) {
                    callBack.onFailed();
                } else {
                    callBack.onSuccess((List) operation.getResult());
                }
            }
        });
        // The query runs on the async session's worker thread. A failed query reaches onFailed,
        // and otherwise the row list reaches onSuccess.
        asyncSession.queryList(queryBuilder.build());
    }

    /**
     * Inserts the rows in one transaction off the main thread; the current callback's
     * onNotification tells whether they were stored.
     */
    public <T> void insertAsyncBatch(Class<T> entityClass, List<T> entities) {
        // Captured for the same reason as in queryAsyncAll.
        final DbCallBack callBack = dbCallBack;
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (callBack != null) {
                    // Reports true when the operation finished without failure and false
                    // otherwise. No rows are handed back.
                    callBack.onNotification(!operation.isFailed());
                }
            }
        });
        // All rows go in one transaction, so a failure stores none of them.
        asyncSession.insertInTx(entityClass, entities);
    }
}
