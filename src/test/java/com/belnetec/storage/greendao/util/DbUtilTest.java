package com.belnetec.storage.greendao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnetec.storage.greendao.HeadlinePost;
import com.belnetec.storage.greendao.HeadlinePostDao;
import com.belnetec.storage.greendao.UserStatusInfo;
import com.belnetec.storage.greendao.UserStatusInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbUtilTest {

    @Test
    public void storesQueriesAndReportsOnTheMainThread() throws Exception {
        DbUtil db = DbUtil.getInstance(RuntimeEnvironment.getApplication());

        UserStatusInfo info = new UserStatusInfo();
        info.setType(3);
        info.setSg_research("IVF");
        db.insert(info);
        List<UserStatusInfo> noPhone = db.getQueryBuilder(UserStatusInfo.class)
                .whereOr(UserStatusInfoDao.Properties.Phone.isNull(),
                        UserStatusInfoDao.Properties.Phone.eq(""))
                .list();
        assertEquals(1, noPhone.size());
        info.setPhone("13800000000");
        db.updateData(info);
        assertEquals(3, db.getQueryBuilder(UserStatusInfo.class)
                .where(UserStatusInfoDao.Properties.Phone.eq("13800000000"))
                .list().get(0).getType());

        final List<Boolean> stored = new ArrayList<>();
        final List<HeadlinePost> read = new ArrayList<>();
        db.setDbCallBack(new DbCallBack<HeadlinePost>() {
            @Override
            public void onSuccess(List<HeadlinePost> list) {
                read.addAll(list);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onNotification(boolean isOk) {
                stored.add(isOk);
            }
        });
        HeadlinePost a = new HeadlinePost();
        a.setPid("1");
        HeadlinePost b = new HeadlinePost();
        b.setPid("2");
        db.insertAsyncBatch(HeadlinePost.class, Arrays.asList(a, b));
        waitFor(stored);
        assertEquals(true, stored.get(0));

        db.queryAsyncAll(HeadlinePost.class,
                db.getQueryBuilder(HeadlinePost.class).orderDesc(HeadlinePostDao.Properties.Id));
        waitFor(read);
        assertEquals("2", read.get(0).getPid());
        assertEquals("1", db.queryById(HeadlinePost.class, a.getId()).getPid());
        db.delete(a);
        assertNull(db.queryById(HeadlinePost.class, a.getId()));
    }

    private static void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!results.isEmpty());
    }
}
