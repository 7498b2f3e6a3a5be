/*
 * Central dispatcher for push payloads from both push receivers. Every path reads push_type from
 * the extra JSON. handleExtra reacts to a push arriving by posting EventBus events, or by storing
 * a notify record in the local notification table. openNotification reacts to a tap by starting
 * the matching activity. One shared instance keeps the Context from its first with() call, and
 * parse failures are swallowed throughout.
 */
package com.belnetec.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.belnetec.activity.hospital.HospitalAdvisoryActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.NotifyActivity;
import com.belnetec.entity.NotifyEntityItem;
import com.belnetec.entity.NotifyTZ;
import com.belnetec.entity.event.Event_Notification;
import com.belnetec.entity.json.Json_DoctorReply;
import com.belnetec.entity.json.Json_Notification;
import com.belnetec.entity.json.Json_PushType;
import com.belnetec.widget.searchview.RecordSQLiteOpenHelper;
import com.pelritix.androidlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 意图接收辅助，区分开来
 */
public class ReceiverHelper {
    /**
     * Created once in with(); every later call returns it, whatever Context is passed.
     */
    private static ReceiverHelper instance;
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper;
    private Context context;
    //构造器私有化
    private ReceiverHelper(Context context) {
        // Used from then on for activity starts and, through handleExtra, for insertData, so it
        // stays the first caller's context.
        this.context = context;
    }

    //提供了一个供外部访问本class的静态方法，可以直接访问
    public static ReceiverHelper with(Context context) {
        if (instance == null) {
            synchronized (ReceiverHelper.class) {
                if (instance == null) {
                    instance = new ReceiverHelper(context);
                }
            }
        }
        return instance;
    }
    //解析数据
    public void handleExtra(String extra, String title, String body) {
        if (TextUtils.isEmpty(extra)) return;
        Gson gson = new Gson();
        Json_PushType pushType = null;
        try {
            pushType = gson.fromJson(extra, Json_PushType.class);
        } catch (Exception e) {
        }
        // Unparseable JSON leaves pushType null, and JSON without push_type gives a null type.
        // Both end processing, since a switch on a null String would throw.
        if (pushType == null || pushType.getPush_type() == null) return;

        // doctor_reply posts the parsed reply; refund and notice post a generic notification
        // event; notify is also saved locally; letter and unknown types are ignored.
        switch (pushType.getPush_type()){
            case "doctor_reply":
                handleHospital(extra);
                break;
            case "refund":
                handleNotify(extra);
                break;
            case "notice":
                handleNotify(extra);
                break;
            case "notify":
                handleNotify_no_login(context, title, body, extra);
                break;
            case "letter":
                break;
        }
    }


    /**
     * 咨询相关
     *
     * @param extra
     */
    private void handleHospital(String extra) {
        if (TextUtils.isEmpty(extra)) return;
        Gson gson = new Gson();
        Json_DoctorReply doctorReply = null;
        try {
            doctorReply = gson.fromJson(extra, Json_DoctorReply.class);
        } catch (Exception e) {
        }
        // Subscribers receive the Json_DoctorReply object itself; a malformed payload posts
        // nothing.
        if (doctorReply != null) {
            //解析数据
            EventBus.getDefault().post(doctorReply);
        }
    }

    /**
     * 通知处理
     *
     * @param extra
     */
    private void handleNotify(String extra) {
        if (TextUtils.isEmpty(extra)) return;
        Gson gson = new Gson();
        Json_Notification doctorReply = null;
        try {
            doctorReply = gson.fromJson(extra, Json_Notification.class);
        } catch (Exception e) {
        }
        if (doctorReply != null) {
            //解析数据
            Event_Notification notification = new Event_Notification();
            // Only the push type is carried over into the event.
            notification.setPush_type(doctorReply.getPush_type());
            EventBus.getDefault().post(notification);
        }
    }

    private void handleNotify_no_login(Context context, String title, String body, String extra) {
        if (TextUtils.isEmpty(extra)) return;
        Gson gson = new Gson();
        NotifyEntityItem notifyEntityItem = null;
        try {
            notifyEntityItem = gson.fromJson(extra, NotifyEntityItem.class);
        } catch (Exception e) {
        }
        if (notifyEntityItem != null) {
            //解析数据写入数据库
            NotifyTZ notifyTZ = new NotifyTZ();
            // The item id fills both _id and nid. A repeated id that the table rejects makes
            // insertData roll back without any report.
            notifyTZ.setId(notifyEntityItem.getId());
            notifyTZ.setNid(notifyEntityItem.getId());
            notifyTZ.setTitle(title);
            notifyTZ.setIntro(body);
            notifyTZ.setTimeline(notifyEntityItem.getPush_time());
            // Every record stored by this path starts unread.
            notifyTZ.setIs_read(0);
            notifyTZ.setNotify_type(3);
            notifyTZ.setOpen_url(notifyEntityItem.getOpen_url());
            LogUtils.i("handleNotify_no_login>>>>" + title + "......" + body + "......" + extra);
            List<NotifyTZ> objects = new ArrayList<>();
            objects.add(notifyTZ);
            insertData(context, objects);
            Event_Notification notification = new Event_Notification();
            notification.setPush_type(notification.getPush_type());
            // Posted whether or not the insert succeeded.
            EventBus.getDefault().post(notification);

        }
    }

    /**
     * 插入数据
     *
     * @param list
     */
    private void insertData(Context context, List<NotifyTZ> list) {
        // Opens a new helper and writable database on every call, and keeps the handle in the db
        // field.
        db = new RecordSQLiteOpenHelper(context).getWritableDatabase();
        // One transaction covers the whole list, so either every row is written or none is.
        db.beginTransaction();
        try {
            for (NotifyTZ notifyTZ : list) {
                db.execSQL("insert into notification(_id, nid, cid,title,intro,content,timeline,is_read,notify_type, open_url) values (?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{notifyTZ.getId(), notifyTZ.getNid(), notifyTZ.getCid(), notifyTZ.getTitle(), notifyTZ.getIntro(), notifyTZ.getContent(), notifyTZ.getTimeline(), notifyTZ.getIs_read(), notifyTZ.getNotify_type(), notifyTZ.getOpen_url()});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Error in between database transaction
        } finally {
            // setTransactionSuccessful is reached only if every insert succeeded; without it,
            // endTransaction rolls back all rows, and the exception is discarded.
            db.endTransaction();
        }
    }


    //通知打开解析
    public void openNotification(String title, String extra) {
        Gson gson = new Gson();
        Json_PushType pushType;
        try {
            pushType = gson.fromJson(extra, Json_PushType.class);
        } catch (Exception e) {
            // JSON that fails to parse is treated as a notice push, so tapping such a notification
            // still opens the notification list.
            pushType = new Json_PushType();
            pushType.setPush_type("notice");
        }
        // A null parse result or a missing push_type opens nothing, which also avoids switching on
        // null.
        if (pushType == null || pushType.getPush_type() == null)
            return;

        // refund, notice and letter open the notification list keyed by their type; notify first
        // tries to open the item's page; unknown types do nothing.
        switch (pushType.getPush_type()){
            case "doctor_reply":
                handleOnClickDoctorReply(extra);
                break;
            case "refund":
                handleOnClickNotifyNew(pushType);
                break;
            case "notice":
                handleOnClickNotifyNew(pushType);
                break;
            case "notify":
                handleOnClickNotifyOpenDetail(title, extra, pushType);
                break;
            case "letter":
                handleOnClickNotifyNew(pushType);
                break;
        }
    }

    private void handleOnClickDoctorReply(String extra) {
        try {
            // A malformed payload makes parsing or getProblem_id throw; the exception is swallowed
            // and nothing opens.
            Json_DoctorReply messageReply = new Gson().fromJson(extra, Json_DoctorReply.class);
            Intent intent1 = new Intent(context, HospitalAdvisoryActivity.class);
            intent1.putExtra("problem_id", messageReply.getProblem_id());
            // Needed because the context may be a receiver or application context rather than an
            // Activity, and starting an activity from those requires a new task.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } catch (Exception ignore) {
        }
    }

    private void handleOnClickNotifyNew(Json_PushType pushType) {
        Intent intent = new Intent(context, NotifyActivity.class).putExtra("KEY_LAUNCH_TYPE", pushType.getPush_type());
        // If a MainActivity is already alive, the list screen is started on top of the existing
        // task.
        for (Activity activity : ActivityUtils.getActivityList())
            if (activity instanceof MainActivity) {
                ActivityUtils.startActivity(intent);
                return;
            }
        // Otherwise the intent is wrapped with its declared parent chain, so Back returns through
        // the parent screens instead of leaving the app.
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        ActivityUtils.startActivities(stackBuilder.getIntents());
    }

    private void handleOnClickNotifyOpenDetail(String title, String extra, Json_PushType pushType) {
        if (!TextUtils.isEmpty(extra)) {
            Gson gson = new Gson();
            NotifyEntityItem notifyEntityItem = null;
            try {
                notifyEntityItem = gson.fromJson(extra, NotifyEntityItem.class);
            } catch (Exception e) {
            }
            if (notifyEntityItem != null) {
                String open_url = notifyEntityItem.getOpen_url();
                // Without an open_url, a fixed notice page address is built from the item id.
                if (StringUtils.isEmpty(open_url))
                    open_url = "http://app.notice.example/index/notice/id/" + notifyEntityItem.getId();
                Intent intent = new Intent(context, BrowserBridgeX5Activity.class).putExtra("Extras_URL", open_url).putExtra("EXTRAS_TITLE", title);
                // Same launch rule as handleOnClickNotifyNew: start directly when a MainActivity
                // exists, otherwise start with the parent stack.
                for (Activity activity : ActivityUtils.getActivityList())
                    if (activity instanceof MainActivity) {
                        ActivityUtils.startActivity(intent);
                        return;
                    }
                final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(intent);
                ActivityUtils.startActivities(stackBuilder.getIntents());
                return;
            }
        }
        // Reached when the extra is empty or does not parse, so the tap falls back to the
        // notification list for this push type.
        handleOnClickNotifyNew(pushType);
    }
}
