package com.belnetec.storage.sp;

import android.content.Context;
import android.text.TextUtils;

import com.belnetec.entity.User;
import com.belnetec.entity.UsersInfoCenter;
import com.pelritix.androidlib.model.storage.SharedWrapper;

public final class UserShared {
    private static final String TAG = "UserShared";
    private static final String TAG_LOGIN= TAG +"_First_Login";

    private static final String KEY_IS_FIRST_LOGIN = "KEY_IS_FIRST_LOGIN";//是否第一次登录
    private static final String KEY_USER_TYPE = "UserType";
    private static final String KEY_USER_LOGIN_COUNT = "loginCount";
    private static final String KEY_DEFAULT_IDENTITY = "default_identity";

    private static final String KEY_LOGIN_STATUS = "KEY_LOGIN_STATUS";//登录标志
    private static final String KEY_USER_GRADE = "KEY_USER_GRADE";//用户学分
    private static final String KEY_USER_ADMIN = "KEY_USER_ADMIN";
    private static final String KEY_USER_HOST = "KEY_USER_HOST";
    private static final String KEY_USER_FORUM_TITLE = "KEY_USER_FORUM_TITLE";
    private static final String KEY_USER_HOSPITAL_ID = "KEY_USER_HOSPITAL_ID";
    private static final String KEY_HEAD_IMG = "KEY_HEAD_IMG";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_USER_COIN = "KEY_USER_COIN";
    private static final String KEY_USER_NAME = "KEY_USER_NAME";
    private static final String KEY_USER_LEVEL = "KEY_USER_LEVEL";
    private static final String KEY_USER_PROGRESS_TYPE = "KEY_USER_PROGRESS_TYPE";
    private static final String KEY_USER_PROGRESS = "KEY_USER_PROGRESS";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_USER_ADVISORY_BUSY_WORDS = "KEY_USER_ADVISORY_BUSY_WORDS";
    private static final String KEY_BUSY_WORDS = "KEY_BUSY_WORDS";
    private static final String KEY_ADD_DIARY_1 = "KEY_ADD_DIARY_1";
    private static final String KEY_ADD_DIARY_2 = "KEY_ADD_DIARY_2";
    private static final String KEY_FORCE_TAG = "KEY_FORCE_TAG";
    public static final int BEI_YUN =1;
    public static final int HUAI_YUN=2;
    public static final int SHI_GUAN=3;

    private static final String KEY_USER_HOSPITAL_NAME = "KEY_USER_HOSPITAL_NAME";
    private static final String KEY_SHIGUAN_STEP = "KEY_SHIGUAN_STEP";

    private static final String KEY_LAST_MENSTRUATION = "KEY_LAST_MENSTRUATION";//上次月经日期
    private static final String KEY_MENSTRUATION_CYCLE = "KEY_MENSTRUATION_CYCLE";//月经周期
    private static final String KEY_MENSTRUATION_DAYS = "KEY_MENSTRUATION_DAYS";//月经天数
    private static final String KEY_START_PREPARE = "KEY_START_PREPARE";//开始备孕

    private static UserShared instance;

    private Context context;
    private User user;


    private UserShared(Context context){
        this.context=context;
    }

    public static UserShared with(Context context){
        if (instance==null){
            synchronized (UserShared.class){
                if (instance==null){
                    instance=new UserShared(context);
                }
            }
        }
        return instance;
    }

    //设置是否已经强制过了
    public void setForceTag(boolean forceTag){
        SharedWrapper.with(context, TAG).setBoolean(KEY_FORCE_TAG, forceTag);
    }
    //获取是否已经强制过了
    public boolean getForceTag(){
        return SharedWrapper.with(context, TAG).getBoolean(KEY_FORCE_TAG, false);
    }

    //设置是否第一次添加日记
    public void setAddDiary1(boolean addDiary1){
        SharedWrapper.with(context, TAG).setBoolean(KEY_ADD_DIARY_1, addDiary1);
    }
    //获取是否第一次添加日记
    public boolean getAddDiary1(){
        return SharedWrapper.with(context, TAG).getBoolean(KEY_ADD_DIARY_1, true);
    }

    //设置是否第一次添加日记
    public void setAddDiary2(boolean addDiary2){
        SharedWrapper.with(context, TAG).setBoolean(KEY_ADD_DIARY_2, addDiary2);
    }
    //获取是否第一次添加日记
    public boolean getAddDiary2(){
        return SharedWrapper.with(context, TAG).getBoolean(KEY_ADD_DIARY_2, true);
    }

    //设置自动回复语
    public void setBusyWords(String busyWords){
        SharedWrapper.with(context, KEY_BUSY_WORDS).setString(KEY_BUSY_WORDS, busyWords);
    }

    //获取自动回复语
    public String getBusyWords(){
        return SharedWrapper.with(context, KEY_BUSY_WORDS).getString(KEY_BUSY_WORDS, "");
    }

    public boolean isLogin(){
        return getUser()!=null&&getUser().isLoginStatus();
    }
    //获取是否第一次登录
    public boolean isFirstLogin(){
        return SharedWrapper.with(context, TAG_LOGIN).getBoolean(KEY_IS_FIRST_LOGIN, true);
    }
    //设置不是第一次登录
    public void setFirstLogin(){
        SharedWrapper.with(context, TAG_LOGIN).setBoolean(KEY_IS_FIRST_LOGIN, false);
    }

    public void login(User user){
        if (user==null){
            return;
        }
        SharedWrapper.with(context,TAG).setBoolean(KEY_LOGIN_STATUS,true);
        if (this.user==null){
            this.user=new User();
        }
        this.user.setLoginStatus(true);
        update(user);
    }

    private void setLoginStatus(boolean loginStatus){
        SharedWrapper.with(context,TAG).setBoolean(KEY_LOGIN_STATUS,loginStatus);
        getUser().setLoginStatus(loginStatus);
    }

    //只更新数据
    public void update(User user){
        SharedWrapper.with(context,TAG).setString(KEY_TOKEN,user.getToken());
        SharedWrapper.with(context,TAG).setString(KEY_USER_NAME,user.getUserInfo().getUser_name());
        SharedWrapper.with(context,TAG).setString(KEY_HEAD_IMG,user.getUserInfo().getHead_img());
        SharedWrapper.with(context,TAG).setString(KEY_PHONE,user.getUserInfo().getPhone());
        SharedWrapper.with(context,TAG).setInt(KEY_USER_LEVEL,user.getUserInfo().getUser_level());
        SharedWrapper.with(context,TAG).setString(KEY_USER_PROGRESS,user.getUserInfo().getUser_progress());
        SharedWrapper.with(context,TAG).setLong(KEY_USER_COIN,user.getUserInfo().getCoin());
        SharedWrapper.with(context,TAG).setInt(KEY_USER_GRADE,user.getUserInfo().getCredits());
        SharedWrapper.with(context,TAG).setInt(KEY_USER_PROGRESS_TYPE,user.getUserInfo().getProgress_type());
        SharedWrapper.with(context,TAG).setInt(KEY_USER_ADMIN,user.getUserInfo().getIs_admin());
        SharedWrapper.with(context,TAG).setInt(KEY_USER_HOST,user.getUserInfo().getIs_host());
        SharedWrapper.with(context,TAG).setInt(KEY_USER_FORUM_TITLE,user.getUserInfo().getForum_title());
        SharedWrapper.with(context,TAG).setString(KEY_USER_HOSPITAL_ID,user.getUserInfo().getHospitalId());
        if (this.user==null){
            this.user=new User();
        }
        this.user.getUserInfo().setUser_name(user.getUserInfo().getUser_name());
        this.user.getUserInfo().setHead_img(user.getUserInfo().getHead_img());
        this.user.getUserInfo().setPhone(user.getUserInfo().getPhone());
        this.user.getUserInfo().setUser_level(user.getUserInfo().getUser_level());
        this.user.getUserInfo().setUser_progress(user.getUserInfo().getUser_progress());

        this.user.getUserInfo().setCoin(user.getUserInfo().getCoin());
        this.user.getUserInfo().setUser_gender(user.getUserInfo().getUser_gender());
        this.user.getUserInfo().setCredits(user.getUserInfo().getCredits());
        this.user.getUserInfo().setProgress_type(user.getUserInfo().getProgress_type());
        this.user.getUserInfo().setIs_host(user.getUserInfo().getIs_host());
        this.user.getUserInfo().setIs_admin(user.getUserInfo().getIs_admin());
        this.user.getUserInfo().setForum_title(user.getUserInfo().getForum_title());
        this.user.getUserInfo().setHospitalId(user.getUserInfo().getHospitalId());
        this.user.setToken(user.getToken());
    }

    //获取token
    public String getToken(){
       return SharedWrapper.with(context,TAG).getString(KEY_TOKEN,"");
    }

    //清除用户相关数据
    public void logout(){
        SharedWrapper.with(context,TAG).setBoolean(KEY_LOGIN_STATUS,false);

        SharedWrapper.with(context,TAG).setString(KEY_TOKEN,"");
        SharedWrapper.with(context,TAG).setString(KEY_PHONE,"");
        SharedWrapper.with(context,TAG).setString(KEY_USER_NAME,"");
        SharedWrapper.with(context,TAG).setString(KEY_HEAD_IMG,"");
        SharedWrapper.with(context,TAG).setInt(KEY_USER_LEVEL,0);
        SharedWrapper.with(context,TAG).setString(KEY_USER_PROGRESS,"");
        SharedWrapper.with(context,TAG).setLong(KEY_USER_COIN,0L);
        SharedWrapper.with(context,TAG).setInt(KEY_USER_GRADE,0);
        SharedWrapper.with(context,TAG).setInt(KEY_USER_PROGRESS_TYPE, UserShared.SHI_GUAN);
        SharedWrapper.with(context,TAG).setInt(KEY_USER_ADMIN,0);
        SharedWrapper.with(context,TAG).setInt(KEY_USER_HOST,0);
        SharedWrapper.with(context,TAG).setInt(KEY_USER_FORUM_TITLE,0);
        SharedWrapper.with(context,TAG).setString(KEY_USER_HOSPITAL_ID,"");

        user=null;
    }

    public User getUser(){
        if (user==null){
            user=new User();
            user.setLoginStatus(SharedWrapper.with(context,TAG).getBoolean(KEY_LOGIN_STATUS,false));
            user.getUserInfo().setPhone(SharedWrapper.with(context,TAG).getString(KEY_PHONE,""));
            user.getUserInfo().setUser_name(SharedWrapper.with(context,TAG).getString(KEY_USER_NAME,""));
            user.getUserInfo().setHead_img(SharedWrapper.with(context,TAG).getString(KEY_HEAD_IMG,""));
            user.getUserInfo().setUser_level(SharedWrapper.with(context,TAG).getInt(KEY_USER_LEVEL,0));
            user.getUserInfo().setUser_progress(SharedWrapper.with(context,TAG).getString(KEY_USER_PROGRESS,""));
            user.getUserInfo().setCoin(SharedWrapper.with(context,TAG).getLong(KEY_USER_COIN,0));
            user.getUserInfo().setCredits(SharedWrapper.with(context,TAG).getInt(KEY_USER_GRADE,0));
            user.getUserInfo().setProgress_type(SharedWrapper.with(context,TAG).getInt(KEY_USER_PROGRESS_TYPE,SHI_GUAN));
            user.getUserInfo().setForum_title(SharedWrapper.with(context,TAG).getInt(KEY_USER_FORUM_TITLE,-1));
            user.getUserInfo().setIs_admin(SharedWrapper.with(context,TAG).getInt(KEY_USER_ADMIN,-1));
            user.getUserInfo().setIs_host(SharedWrapper.with(context,TAG).getInt(KEY_USER_HOST,-1));
            user.getUserInfo().setHospitalId(SharedWrapper.with(context,TAG).getString(KEY_USER_HOSPITAL_ID,""));
            user.setToken(SharedWrapper.with(context,TAG).getString(KEY_TOKEN,"-1"));
        }
        return user;
    }

    //更新token
    public void updateToken(String token){
        SharedWrapper.with(context,TAG).setString(KEY_TOKEN,token);
    }

    //登录次数统计
    public void addLoginCount(String userType){
        SharedWrapper sw=SharedWrapper.with(context, TAG);
        long lastTime = getLoginCountData(userType);
        long timeInMillis = System.currentTimeMillis();
        if (timeInMillis - lastTime<=1000*60*60*24*7) {
            int loginCount=sw.getInt(KEY_USER_LOGIN_COUNT + userType, 0);
            sw.setInt(KEY_USER_LOGIN_COUNT + userType, loginCount + 1);
        }else {
            sw.setInt(KEY_USER_LOGIN_COUNT + userType, 1);
            updateLoginCountData(userType);
        }
    }

    //获取一段时间内的登录次数
    public int getLoginCount(String userType){
        return SharedWrapper.with(context, TAG).getInt(KEY_USER_LOGIN_COUNT+userType,0);
    }

    //获取SharedPreferences信息
    private long getLoginCountData(String userType){
        return SharedWrapper.with(context, TAG).getLong("LoginCountData"+userType, 0L);
    }

    //更新SharedPreferences信息
    private void updateLoginCountData(String userType){
        SharedWrapper.with(context, TAG).setLong("LoginCountData"+userType, System.currentTimeMillis());
    }

    public void setEvaluate(String userType){
        SharedWrapper sw=SharedWrapper.with(context, TAG);
        sw.setBoolean("isEvaluate"+userType,true);
    }

    public boolean isEvaluate(String userType){
        SharedWrapper sw=SharedWrapper.with(context, TAG);
        return  sw.getBoolean("isEvaluate"+userType,false);
    }

    public int getMenstruationCycle(String state) {
        if (TextUtils.isEmpty(state)) {
            state = KEY_DEFAULT_IDENTITY;
        }
        return SharedWrapper.with(context, TAG).getInt(KEY_MENSTRUATION_CYCLE + state, 0);
    }

    public int getMenstruationDays(String state) {
        if (TextUtils.isEmpty(state)) {
            state = KEY_DEFAULT_IDENTITY;
        }
        return SharedWrapper.with(context, TAG).getInt(KEY_MENSTRUATION_DAYS + state, 0);
    }

    public long getLastMenstruation(String state) {
        if (TextUtils.isEmpty(state)) {
            state = KEY_DEFAULT_IDENTITY;
        }
        return SharedWrapper.with(context, TAG).getLong(KEY_LAST_MENSTRUATION + state, 0L);
    }

    public long getStartPrepare(String state) {
        if (TextUtils.isEmpty(state)) {
            state = KEY_DEFAULT_IDENTITY;
        }
        return SharedWrapper.with(context, TAG).getLong(KEY_START_PREPARE + state, 0L);
    }

    public void saveMenstruationInfo(int cycle, int days, long lastMenstruation, long startPrepare, String state) {
        if (TextUtils.isEmpty(state)) {
            state = KEY_DEFAULT_IDENTITY;
        }
        SharedWrapper.with(context, TAG).setInt(KEY_MENSTRUATION_CYCLE + state, cycle);
        SharedWrapper.with(context, TAG).setInt(KEY_MENSTRUATION_DAYS + state, days);
        SharedWrapper.with(context, TAG).setLong(KEY_LAST_MENSTRUATION + state, lastMenstruation);
        SharedWrapper.with(context, TAG).setLong(KEY_START_PREPARE + state, startPrepare);
    }

    public void updateUserInfo(UsersInfoCenter usersInfoCenter) {
        User user = getUser();
        user.getUserInfo().setUser_name(usersInfoCenter.getUser_name());
        user.getUserInfo().setHead_img(usersInfoCenter.getHead_img());
        user.getUserInfo().setUser_level(usersInfoCenter.getUser_level());
        user.getUserInfo().setCoin(usersInfoCenter.getUser_coin());
        update(user);
    }
    public int getUserState(String state){

        if(TextUtils.isEmpty(state)) {
            state = KEY_DEFAULT_IDENTITY;
        }
        return SharedWrapper.with(context, TAG).getInt(KEY_USER_TYPE+state,-1);
    }
}
