/*
 * Keeps the user-status rows of the local greenDAO database in step with what the user enters. The
 * three op methods and saveSGInfo look up rows whose Phone is null or empty and change the first
 * one found; the op methods insert a new row without a phone when none exists. getHospitalId,
 * getUserStatusByDb and saveUserStatusByDb look rows up by a given phone number instead. Each op
 * method stores a UserShared type constant together with a progress value that StatusProgressUtils
 * derives from that method's input. All callers share one instance obtained from with().
 */
package com.belnetec.utils;

import android.content.Context;

import com.belnetec.engine.base.App;
import com.belnetec.storage.greendao.UserStatusInfo;
import com.belnetec.storage.greendao.UserStatusInfoDao;
import com.belnetec.storage.greendao.util.DbUtil;
import com.belnetec.storage.sp.UserShared;

import java.util.List;

public class UserStatusDBUtil {

    /**
     * Context from the first with() call; it is later handed to StatusProgressUtils and
     * UserShared.
     */
    private Context context;
    private static UserStatusDBUtil instance;

    private UserStatusDBUtil(Context context){
        this.context = context;
    }

    /**
     * Lazily creates the single instance under a class lock, testing for null both outside and
     * inside the lock so only the first caller builds it. Only the Context from that first call is
     * kept; contexts passed on later calls are ignored.
     */
    public static UserStatusDBUtil with(Context context){
        if(instance == null){
            synchronized (UserStatusDBUtil.class){
                if(instance == null){
                    instance = new UserStatusDBUtil(context);
                }
            }
        }
        return instance;
    }

    public void opSgInfoForDb(int index, String hospital, String research) {
        // Targets rows not yet tied to a phone, meaning Phone is null or empty. Only the first row
        // of the returned list is changed, so any further rows of that kind are left as they are.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .whereOr(UserStatusInfoDao.Properties.Phone.isNull(), UserStatusInfoDao.Properties.Phone.eq(""))
                .list();
        if(userStatusInfoList != null && userStatusInfoList.size() != 0){
            UserStatusInfo userStatusInfo = userStatusInfoList.get(0);
            userStatusInfo.setType(UserShared.SHI_GUAN);
            userStatusInfo.setSg_hospital(hospital);
            userStatusInfo.setSg_index(index);
            userStatusInfo.setSg_research(research);
            // Progress is recomputed from index on every save, so it stays consistent with the
            // Sg_index stored beside it.
            userStatusInfo.setProgress(StatusProgressUtils.with(context).getShiguanProgress(index));
            DbUtil.getInstance(App.getApp()).updateData(userStatusInfo);
        }else{
            //说明是本地库中没有数据
            UserStatusInfo userStatusInfo = new UserStatusInfo();
            // The inserted row gets the same fields as the update branch but no phone is set on
            // it.
            userStatusInfo.setType(UserShared.SHI_GUAN);
            userStatusInfo.setSg_hospital(hospital);
            userStatusInfo.setSg_index(index);
            userStatusInfo.setSg_research(research);
            userStatusInfo.setProgress(StatusProgressUtils.with(context).getShiguanProgress(index));
            DbUtil.getInstance(App.getApp()).insert(userStatusInfo);
        }
    }

    public void opHyInfoForDb(long preTime) {
        // Writes the timestamp into the By_pre_time column, the same column opByInfoForDb uses.
        // When an existing row is reused, its other fields, such as the Sg values, keep whatever
        // they held before.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .whereOr(UserStatusInfoDao.Properties.Phone.isNull(), UserStatusInfoDao.Properties.Phone.eq(""))
                .list();
        if(userStatusInfoList != null && userStatusInfoList.size() != 0){
            UserStatusInfo userStatusInfo = userStatusInfoList.get(0);
            userStatusInfo.setType(UserShared.HUAI_YUN);
            userStatusInfo.setBy_pre_time(preTime);
            userStatusInfo.setProgress(StatusProgressUtils.with(context).getHuaiYunProgress(preTime));
            DbUtil.getInstance(App.getApp()).updateData(userStatusInfo);
        }else{
            UserStatusInfo userStatusInfo = new UserStatusInfo();
            userStatusInfo.setType(UserShared.HUAI_YUN);
            userStatusInfo.setBy_pre_time(preTime);
            userStatusInfo.setProgress(StatusProgressUtils.with(context).getHuaiYunProgress(preTime));
            DbUtil.getInstance(App.getApp()).insert(userStatusInfo);
        }
    }

    public void opByInfoForDb(int by_cycle, int by_day, long pre_time, long preparation) {
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .whereOr(UserStatusInfoDao.Properties.Phone.eq(""), UserStatusInfoDao.Properties.Phone.isNull())
                .list();
        if (userStatusInfoList != null && userStatusInfoList.size() != 0) {
            // Both the update and the insert path store preparation alongside the progress
            // derived from it.
            UserStatusInfo userStatusInfo = userStatusInfoList.get(0);
            userStatusInfo.setType(UserShared.BEI_YUN);
            userStatusInfo.setBy_cycle(by_cycle);
            userStatusInfo.setBy_day(by_day);
            userStatusInfo.setBy_pre_time(pre_time);
            userStatusInfo.setBy_preparation(preparation);
            userStatusInfo.setProgress(StatusProgressUtils.with(context).getBeiyunProgress(preparation));
            DbUtil.getInstance(App.getApp()).updateData(userStatusInfo);
        } else {
            UserStatusInfo userStatusInfo = new UserStatusInfo();
            userStatusInfo.setType(UserShared.BEI_YUN);
            userStatusInfo.setBy_cycle(by_cycle);
            userStatusInfo.setBy_day(by_day);
            userStatusInfo.setBy_pre_time(pre_time);
            userStatusInfo.setBy_preparation(preparation);
            userStatusInfo.setProgress(StatusProgressUtils.with(context).getBeiyunProgress(preparation));
            DbUtil.getInstance(App.getApp()).insert(userStatusInfo);
        }
    }

    public String getHospitalId(String phone) {
        // Returns the Sg_hospital of the first row whose phone equals the argument, or an empty
        // string when no row matches.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .where(UserStatusInfoDao.Properties.Phone.eq(phone))
                .list();
        if(userStatusInfoList != null && userStatusInfoList.size() > 0){
            return userStatusInfoList.get(0).getSg_hospital();
        }
        return "";
    }

    public boolean isEnterSGInfo(String phone) {
        // The two conditions passed to where are combined with AND, so this matches any row whose
        // Sg_research is neither null nor empty, regardless of that row's phone. True means at
        // least one such row exists.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .where(UserStatusInfoDao.Properties.Sg_research.isNotNull(),
                        UserStatusInfoDao.Properties.Sg_research.notEq(""))
                .list();
        return userStatusInfoList != null && userStatusInfoList.size() > 0;
    }

    public String getSGInfo() {
        // Uses the same filter as isEnterSGInfo and returns the first match's Sg_research, or an
        // empty string when there is none.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .where(UserStatusInfoDao.Properties.Sg_research.isNotNull(),
                        UserStatusInfoDao.Properties.Sg_research.notEq(""))
                .list();
        if (userStatusInfoList != null && userStatusInfoList.size() > 0) {
            return userStatusInfoList.get(0).getSg_research();
        }
        return "";
    }

    public void saveSGInfo(String sg_research, String phone) {
        // Update only: if no row without a phone exists, the value is dropped and nothing is
        // inserted, unlike the op methods.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .whereOr(UserStatusInfoDao.Properties.Phone.isNull(), UserStatusInfoDao.Properties.Phone.eq(""))
                .list();
        if(userStatusInfoList != null && userStatusInfoList.size() > 0){
            UserStatusInfo userStatusInfo = userStatusInfoList.get(0);
            userStatusInfo.setSg_research(sg_research);
            DbUtil.getInstance(App.getApp()).updateData(userStatusInfo);
        }
    }

    /**
     * 获得用户当前的备孕状态
     * @param phone 用户名，保存在本地数据库
     * @return 所处的状态
     */
    public int getUserStatusByDb(String phone){
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .where(UserStatusInfoDao.Properties.Phone.eq(phone))
                .list();
        // With no row for this phone it falls back to UserShared.SHI_GUAN, so a caller cannot tell
        // a missing row from a stored SHI_GUAN.
        if(userStatusInfoList != null && userStatusInfoList.size() > 0){
            return userStatusInfoList.get(0).getType();
        }else{
            //说明没数据
            //TODO 说明没有数据，应当为什么值
            return UserShared.SHI_GUAN;
        }
    }

    public int getUserStatusByDb(){
        // Reads the current user's phone through UserShared, using the context captured by with(),
        // then defers to the overload that takes a phone.
        String phone = UserShared.with(context).getUser().getUserInfo().getPhone();
        return getUserStatusByDb(phone);
    }

    /**
     * 数据库中存储状态
     * @param type
     * @param phone 手机号
     */
    public void saveUserStatusByDb(int type ,String phone){
        // Upsert keyed on phone: changes only the type of the first matching row, or inserts a row
        // that carries just type and phone. Unless phone is null or empty, such a row is not
        // picked up by the op methods' lookups.
        List<UserStatusInfo> userStatusInfoList = DbUtil.getInstance(App.getApp())
                .getQueryBuilder(UserStatusInfo.class)
                .where(UserStatusInfoDao.Properties.Phone.eq(phone))
                .list();
        if(userStatusInfoList != null && userStatusInfoList.size() > 0){
            UserStatusInfo userStatusInfo = userStatusInfoList.get(0);
            userStatusInfo.setType(type);
            DbUtil.getInstance(App.getApp()).updateData(userStatusInfo);
        }else{
            UserStatusInfo userStatusInfo = new UserStatusInfo();
            userStatusInfo.setType(type);
            userStatusInfo.setPhone(phone);
            DbUtil.getInstance(App.getApp()).insert(userStatusInfo);
        }
    }
}
