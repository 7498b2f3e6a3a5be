/*
 * Turns stored cycle and pregnancy dates into display text and cycle-phase data, and syncs a
 * user's body status between local storage and the server. getBeiyunProgress, getHuaiYunProgress,
 * getTodayStatus and getDateStatusByOffset take epoch milliseconds; getStatus and the stored dates
 * read in getStatusAndUpdate are seconds that get multiplied by 1000. Three methods use the same
 * loop: it shifts the last period start by whole cycles toward the target day, then classifies the
 * day offset against the cycle minus 14. One shared instance, obtained through with(), holds the
 * Context of the most recent caller. getStatusAndUpdate uses that context for the database, shared
 * preferences and resources, and as an Activity for network callbacks.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.common.Status;
import com.belnetec.entity.common.StatusInfo;
import com.belnetec.storage.sp.UserShared;

import okhttp3.Headers;

import org.joda.time.DateTime;
import org.joda.time.Days;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusProgressUtils
{
    /**
     * The * is replaced with a 1-based day count; getBeiyunProgress is the only method that uses
     * this template.
     */
    private final String TEMPLATE_STATUS_BEIYUN="第*天";

    /**
     * * becomes full weeks and # the leftover days; used for 1-based day counts of 8 or more that
     * are not whole weeks.
     */
    private final String TEMPLATE_STATUS_HUAIYUN_1="孕*周+#天";

    /**
     * Used whenever the 1-based day count is an exact multiple of 7, e.g. day 14 gives week 2.
     */
    private final String TEMPLATE_STATUS_HUAIYUN_2="孕*周";

    /**
     * Has no placeholders; getHuaiYunIndex returns it for any 1-based count above 280, overriding
     * whatever template was chosen before.
     */
    private final String TEMPLATE_STATUS_HUAIYUN_3="宝宝已出生";

    /**
     * Reached only for 1-based counts 1 to 6, since day 7 hits the whole-week branch first.
     */
    private final String TEMPLATE_STATUS_HUAIYUN_4="孕*天";

    /**
     * This is filled once by with(). Every later call reuses the same instance and gives it the
     * Context passed to that call.
     */
    private static StatusProgressUtils instance=null;

    /**
     * Replaced on every with() call; getShiguanProgress reads resources from it, and
     * getStatusAndUpdate hands it to the storage helpers and casts it to Activity.
     */
    private Context context;

    private StatusProgressUtils(Context context)
    {
        this.context=context;
    }

    /**
     * Double-checked lazy creation. getStatusAndUpdate casts the stored context to Activity, so
     * its caller passes an Activity.
     */
    public static StatusProgressUtils with(Context context)
    {
        if (instance==null)
        {
            synchronized (StatusProgressUtils.class)
            {
                if (instance==null)
                {
                    instance=new StatusProgressUtils(context);
                }
            }
        }
        // Every caller shares one instance, so an object obtained earlier through with() also
        // switches to this Context.
        instance.context=context;
        return instance;
    }

    public String getHuaiYunProgress(long lastMenstruation)
    {
        // new DateTime(long) reads the argument as epoch milliseconds in the default time zone.
        DateTime lastMenstruationTime=new DateTime(lastMenstruation);

        DateTime nowTime=new DateTime();

        // Days.daysBetween counts whole days from the start date to now; a future start gives a
        // negative count, which getHuaiYunIndex clamps to 0.
        Days days = Days.daysBetween(lastMenstruationTime, nowTime);

        int dayCount = days.getDays();

        return getHuaiYunIndex(dayCount);
    }

    /**
     * Formats a 0-based day offset as pregnancy text. Traced after the +1: 0 becomes day 1 and
     * uses the day template; 6 becomes 7 and prints week 1; 13 becomes 14 and prints week 2; 15
     * becomes 16 and prints week 2 plus 2 days.
     */
    public String getHuaiYunIndex(int offsetDays)
    {
        if (offsetDays<0)
        {
            offsetDays=0;
        }

        // Shifts to a 1-based count, so the start day itself is day 1.
        offsetDays+=1;

        String result;

        int mod=offsetDays%7;

        // Checked before the under-7 branch, so day 7 prints as one whole week rather than as
        // seven days.
        if (mod==0)
        {
            result=TEMPLATE_STATUS_HUAIYUN_2.replace("*",(offsetDays/7)+"");
        }
        else if (offsetDays<7)
        {
            result=TEMPLATE_STATUS_HUAIYUN_4.replace("*",offsetDays+"");
        }
        else
        {
            result=TEMPLATE_STATUS_HUAIYUN_1.replace("*",(offsetDays/7)+"").replace("#",mod+"");
        }

        // Evaluated after a template is built, so it overrides every branch above. It tests the
        // 1-based count, so an input offset of 280 already triggers it.
        if (offsetDays>280)
        {
            result=TEMPLATE_STATUS_HUAIYUN_3;

        }

        return result;
    }

    /**
     * Maps a zero-based index onto the string array resource. Indexes at or past the array length
     * give the fixed fallback text instead of throwing. getStatusAndUpdate passes status minus 30,
     * so statuses 30 to 34 map to rows 0 to 4.
     */
    public String getShiguanProgress(int type)
    {
        String result = "";

        String[] strings = context.getResources().getStringArray(R.array.template_status_shiguan);

        if (type < strings.length)
        {
            result = strings[type];
        }
        else
        {
            result = "异常状态";
        }

        return result;
    }

    /**
     * Unlike getHuaiYunIndex, the count is not clamped: the start day itself gives day 1, and a
     * future start gives day 0 or lower.
     */
    public String getBeiyunProgress(long lastMenstruation)
    {
        DateTime lastMenstruationTime=new DateTime(lastMenstruation);

        DateTime nowTime=new DateTime();

        Days days = Days.daysBetween(lastMenstruationTime, nowTime);

        int dayCount = days.getDays();

        return TEMPLATE_STATUS_BEIYUN.replace("*",(dayCount+1)+"");
    }


    public String getStatusProgress(int statusNum)
    {
        String result="";
        return result;
    }

    /**
     * 获取并更新用户的最新身体状态信息
     *
     * @param user
     *
     * @return
     */
    public int getStatusAndUpdate(User user)
    {
        // Order matters here. The status is first settled from the database and pushed to the
        // server. Cycle data is then synced when logged in, and the display text is derived. Only
        // after that is the user persisted locally under the phone number.
        int status = 0;

        String phone=user.getUserInfo().getPhone();

        // A result of -1 is treated below as no stored record for this phone.
        int dbStatus = UserStatusDBUtil.with(context).getUserStatusByDb(phone);


        int newStatus;

        if (dbStatus == -1)
        {
            //数据库中没有存储，表示用户是第一次登录，去数据库中查找是否存过未登录时的状态

            int unLoginStatus = UserStatusDBUtil.with(context).getUserStatusByDb("");

            // Whatever the record under the empty key holds becomes the status with no further
            // check, and it is saved under the phone at the end.
            newStatus = unLoginStatus;
        }
        else
        {
            newStatus = dbStatus;
        }


        status = newStatus;
        // The upload that follows sends the progress text already stored in shared preferences,
        // not the text computed further down, together with the new status code.
        String statusString = "";

        //向服务器上传当前身体状态
        ApiClient.service.set_progress(user.getToken(),phone,UserShared.with(context).getUser().getUserInfo().getUser_progress(),status,user.getUserInfo().getHospitalId()).enqueue(new Callback<Result<Object>>() {
            // Both callbacks are empty, so the upload result never affects what this method
            // returns or saves.
            @Override
            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response)
            {

            }

            @Override
            public void onFailure(Call<Result<Object>> call, Throwable t)
            {

            }
        });

        // Cycle data is synced only for a logged-in user. All requests in both branches are
        // enqueued asynchronously, so the local save below runs before they complete.
        if (UserShared.with(context).isLogin())
        {
            //首先查看“生过孩子之后的”信息，如果有就向服务器上传

            if (UserStatusDBUtil.with(context).isEnterSGInfo(""))
            {
                // When this text is empty, nothing is uploaded at all, because the else branch is
                // tied to isEnterSGInfo and is skipped as well.
                String sgInfo = UserStatusDBUtil.with(context).getSGInfo();

                if (!StringUtils.isEmpty(sgInfo))
                {
                    // The cast needs the shared context to be an Activity at this moment;
                    // otherwise a ClassCastException is thrown before the request is enqueued.
                    ApiClient.service.get_extend_yj_info((UserShared.with(context).getToken()),UserShared.with(context).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<ExtendInfo>>((Activity) context)
                    {

                        @Override
                        public boolean onResultOk(int resultCode, Headers headers, Result<ExtendInfo> extendInfoResult)
                        {
                            // Stays 0 when parsing fails for any reason, such as null or
                            // non-numeric cycle text or a missing data payload, because every
                            // exception is caught.
                            int menstruationCycle=0;

                            try
                            {
                                menstruationCycle=Integer.parseInt(extendInfoResult.getData().getMenstruation_cycle());
                            }
                            catch (Exception e)
                            {
                                //Ignore
                            }

                            //数据库中有数据，那么上传最基本的“生过孩子之后”的信息到服务器
                            ApiClient.service.save_extend_yj_info(
                                    UserShared.with(getActivity()).getToken(),
                                    UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                                    menstruationCycle,
                                    extendInfoResult.getData().getMenstruation_days(),
                                    extendInfoResult.getData().getLast_menstruation(),
                                    extendInfoResult.getData().getPreparation(),sgInfo).enqueue(new DefaultCallback<Result<ExtendInfo>>(getActivity())
                            {
                                @Override
                                public boolean onResultOk(int resultCode, Headers headers, Result<ExtendInfo> extendInfoResult)
                                {
                                    // Runs inside the save's onResultOk handler and reads the
                                    // outer instance's context at that later time, which with()
                                    // may since have replaced.
                                    UserStatusDBUtil.with(StatusProgressUtils.this.context).saveSGInfo("","");
                                    return super.onResultOk(resultCode, headers, extendInfoResult);
                                }
                            });
                            return super.onResultOk(resultCode, headers, extendInfoResult);
                        }
                    });
                }
            }
            else
            {
                //数据库中没有存过生过孩子的信息，把SP中最基本的“生过孩子之后”的信息上传
                ApiClient.service.save_extend_yj_info(
                        user.getToken(),
                        phone,
                        UserShared.with(context).getMenstruationCycle(phone),
                        UserShared.with(context).getMenstruationDays(phone),
                        UserShared.with(context).getLastMenstruation(phone),
                        (UserShared.with(context).getStartPrepare(phone))).enqueue(new Callback<Result<ExtendInfo>>() {
                    // Both callbacks are empty; this upload has no effect on the rest of the
                    // method.
                    @Override
                    public void onResponse(Call<Result<ExtendInfo>> call, Response<Result<ExtendInfo>> response)
                    {

                    }

                    @Override
                    public void onFailure(Call<Result<ExtendInfo>> call, Throwable t)
                    {

                    }
                });
            }
        }

        // The stored start date is in seconds, hence the multiplication by 1000; a value of 0 is
        // taken as unset and leaves the text empty.
        if (status == UserShared.BEI_YUN)
        {
            long prepareTime = UserShared.with(context).getStartPrepare(phone);

            if (prepareTime != 0)
            {
                statusString = getBeiyunProgress(prepareTime * 1000);
            }
        }
        else if (status == UserShared.HUAI_YUN)
        {
            // The same seconds-to-milliseconds rule applies to the last period date; the pregnancy
            // text counts from this date.
            long menstruationTime = UserShared.with(context).getLastMenstruation(phone);

            if (menstruationTime != 0)
            {
                statusString = getHuaiYunProgress(menstruationTime * 1000);
            }
        }
        else if (status - 30 >= 0 && status - 30 <= 4)
        {
            // Codes 30 to 34 select rows 0 to 4, e.g. 32 gives row 2. Calling with() again also
            // resets the shared context to this same value.
            statusString = StatusProgressUtils.with(context).getShiguanProgress(status - 30);
        }

        // The user object is changed in place, so the caller's reference also sees the new type
        // and text.
        user.getUserInfo().setProgress_type(status);

        user.getUserInfo().setUser_progress(statusString);

        // Persisting comes after the text is computed, so shared preferences get both new values.
        // The database then stores the status under the phone, which is the key the first lookup
        // reads on the next call.
        UserShared.with(context).login(user);

        UserStatusDBUtil.with(context).saveUserStatusByDb(status, phone);

        UserShared.with(context).updateToken(user.getToken());

        return status;
    }


    /**
     * 获取今天的身体状态
     *
     * @param lastMenstruation
     * @param menstruationCycle
     * @param menstruationDays
     *
     * @return String
     */
    public String getTodayStatus(long lastMenstruation, int menstruationCycle, int menstruationDays)
    {
        //安全期
        String result = "安全期";

        // Classifies today against a cycle projected from one known period start. With cycle 28
        // and 5 period days, offsets 0 to 4 are period, 14 is ovulation day, and 9 to 18 other
        // than 14 are the fertile window. All other offsets keep the safe default.
        DateTime nowTime = new DateTime();

        DateTime lastMenstruationTime = new DateTime(lastMenstruation);

        Days days = Days.daysBetween(lastMenstruationTime, nowTime);


        //最近距离月经开始的天数
        int nearestDayDiff = days.getDays();

        //             当前  日期时间
        while (Math.abs(nearestDayDiff) >= menstruationCycle || (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() > nowTime.getDayOfYear()))
        {
            //            同一年                                 小于                             当日
            if (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() < nowTime.getDayOfYear()
                    || lastMenstruationTime.getYear() < nowTime.getYear())
            {
                // Moves forward a cycle while the anchor lies in an earlier year or on an earlier
                // day of this year. For cycle 28 and a start 65 days ago, the offset goes 65, 37,
                // 9, and the loop stops because 9 is under 28 and not after today.
                lastMenstruationTime = lastMenstruationTime.plusDays(menstruationCycle);
            }
            //            同一年                                  大于                             当日
            else if (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() > nowTime.getDayOfYear()
                    || lastMenstruationTime.getYear() > nowTime.getYear())
            {
                // Moves back a cycle while the anchor lies after today, pulling a future start
                // date back toward today.
                lastMenstruationTime = lastMenstruationTime.minusDays(menstruationCycle);
            }
            else
            {
                // Reached when the anchor is on today's calendar date, which ends the loop with a
                // zero offset.
                break;
            }

            // Recomputed on each pass because the loop condition tests it.
            days = Days.daysBetween(lastMenstruationTime, nowTime);

            nearestDayDiff = days.getDays();
        }

        //最新月经距离今天的天数
        int diffDays = Days.daysBetween(lastMenstruationTime, nowTime).getDays();

        // Checked first, so a period long enough to reach cycle minus 14 still reports the period.
        if (diffDays < menstruationDays)
        {
            result = "月经期";
        }
        else if (diffDays == menstruationCycle - 14)
        {
            //是排卵日
            result = "排卵日";
        }
        else
        {
            // The window runs from cycle minus 19 to cycle minus 10 inclusive, ten days with the
            // ovulation day sixth; days outside it keep the initial safe text.
            if (diffDays >= menstruationCycle - 14 - 5 && diffDays <= menstruationCycle - 14 + 4)
            {
                result = "易孕期";
            }
        }


        return result;
    }


    /**
     * @param lastMenstruation
     * @param menstruationCycle
     * @param menstruationDays
     * @param dateTime
     *
     * @return int: 处于易孕期（排卵日除外）时返回距离排卵日的天数，其他情况返回0
     */
    public int getDateStatusByOffset(long lastMenstruation, int menstruationCycle, int menstruationDays, DateTime dateTime)
    {
        // Uses the same anchoring and classification as getTodayStatus, but measures against the
        // given day and returns a number instead of text.
        DateTime lastMenstruationTime = new DateTime(lastMenstruation);

        // The caller's DateTime takes the place of the current time, so any day can be evaluated.
        DateTime nowTime = dateTime;

        Days days = Days.daysBetween(lastMenstruationTime, nowTime);

        //最近距离月经开始的天数
        int nearestDayDiff = days.getDays();

        //             当前  日期时间
        while (Math.abs(nearestDayDiff) >= menstruationCycle || (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() > nowTime.getDayOfYear()))
        {
            //            同一年                                 小于                             当日
            if (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() < nowTime.getDayOfYear()
                    || lastMenstruationTime.getYear() < nowTime.getYear())
            {
                lastMenstruationTime = lastMenstruationTime.plusDays(menstruationCycle);
            }
            //            同一年                                  大于                             当日
            else if (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() > nowTime.getDayOfYear()
                    || lastMenstruationTime.getYear() > nowTime.getYear())
            {
                lastMenstruationTime = lastMenstruationTime.minusDays(menstruationCycle);
            }
            else
            {
                break;
            }

            days = Days.daysBetween(lastMenstruationTime, nowTime);

            nearestDayDiff = days.getDays();
        }

        int diffDays = Days.daysBetween(lastMenstruationTime, nowTime).getDays();

        // Period days, ovulation day and safe days all return 0, so a 0 alone does not tell them
        // apart.
        if (diffDays < menstruationDays)
        {
            return 0;
        }
        else if (diffDays == menstruationCycle - 14)
        {
            //是排卵日
            return 0;
        }
        else
        {
            // Positive before ovulation and negative after: with cycle 28, offset 10 returns 4 and
            // offset 17 returns -3. The leading plus sign changes nothing.
            if (diffDays >= menstruationCycle - 14 - 5 && diffDays <= menstruationCycle - 14 + 4)
            {
                //易孕期
                return +(menstruationCycle - 14 - diffDays);
            }
            else
            {
                return 0;
            }
        }

    }

    /**
     * 获取最新的身体状态
     *
     * @param lastMenstruation
     * @param menstruationDays
     * @param menstruationCycle
     *
     * @return StatusInfo
     */
    public StatusInfo getStatus(long lastMenstruation, int menstruationDays, String menstruationCycle)
    {
        StatusInfo result;

        // Here the last period date arrives in seconds and the cycle as text. The result packs a
        // phase, a reference number, the phase length and a 1-based position within that phase.
        DateTime nowTime = new DateTime();

        DateTime lastMenstruationTime = new DateTime(lastMenstruation * 1000l);

        Days days = Days.daysBetween(lastMenstruationTime, nowTime);

        //最近距离月经开始的天数
        int nearestDayDiff = days.getDays();

        int cycle = 28;

        try
        {
            // ceil rounds a fractional cycle up, e.g. "28.5" gives 29. Null or unparsable text
            // throws inside the try and leaves 28.
            cycle = (int) Math.ceil(Double.valueOf(menstruationCycle));
        }
        catch (Exception e)
        {

        }

        // Also replaces zero or negative input, which keeps the cycle positive so every loop pass
        // moves the anchor by at least one day.
        if (cycle <= 0)
        {
            cycle = 28;
        }


        int menstruationCycle2 = cycle;

        //             当前  日期时间
        while (Math.abs(nearestDayDiff) >= menstruationCycle2 || (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() > nowTime.getDayOfYear()))
        {
            //            同一年                                 小于                             当日
            if (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() < nowTime.getDayOfYear()
                    || lastMenstruationTime.getYear() < nowTime.getYear())
            {
                lastMenstruationTime = lastMenstruationTime.plusDays(menstruationCycle2);
            }
            //            同一年                                  大于                             当日
            else if (lastMenstruationTime.getYear() == nowTime.getYear() && lastMenstruationTime.getDayOfYear() > nowTime.getDayOfYear()
                    || lastMenstruationTime.getYear() > nowTime.getYear())
            {
                lastMenstruationTime = lastMenstruationTime.minusDays(menstruationCycle2);
            }
            else
            {
                break;
            }

            days = Days.daysBetween(lastMenstruationTime, nowTime);

            nearestDayDiff = days.getDays();
        }

        //最新月经距离今天的天数
        int diffDays = Days.daysBetween(lastMenstruationTime, nowTime).getDays();

        // Worked case for cycle 28, 5 period days and offset 2: 12 days until ovulation, phase
        // length 5, position 3.
        if (diffDays < menstruationDays)
        {
            //是月经期

            //月经期状态
            Status status = Status.Menstrual;

            //理论上排卵日时间
            int litigationDays = menstruationCycle2 - 14;

            //距理论排卵日还有多少天
            int haveDays = litigationDays - diffDays;

            //月经的总天数
            int allDays = menstruationDays;

            //月经期进行到第N天
            int dayIndex = diffDays + 1;

            result = new StatusInfo(status, haveDays, allDays, dayIndex);
        }
        else
        {
            //不是月经期
            if (diffDays == menstruationCycle2 - 14)
            {
                //是排卵日
                //排卵日的状态
                Status status = Status.Egg;
                //数字
                int numNum = 0;
                // The ten-day window from cycle minus 19 to cycle minus 10 puts ovulation at
                // position (cycle-14) - (cycle-19) + 1 = 6.
                int allDays = 10;
                int dayIndex = 6;

                result = new StatusInfo(status, numNum, allDays, dayIndex);
            }
            else
            {
                if (diffDays >= menstruationCycle2 - 14 - 5 && diffDays <= menstruationCycle2 - 14 + 4)
                {
                    //易孕期
                    //易孕期的状态
                    Status status = Status.Easy;

                    //参考数字
                    int numNum = menstruationCycle2 - 14 - diffDays;

                    //易孕期进行到第N天（最长10天）
                    int dayIndex = diffDays - (menstruationCycle2 - 14 - 5) + 1;

                    // With cycle 28 and offset 10, the number is 4 and the position is 10 - 9 + 1
                    // = 2 of 10; offsets after ovulation give negative numbers.
                    int allDays = 10;
                    result = new StatusInfo(status, numNum, allDays, dayIndex);
                }
                else
                {
                    // Covers the stretch between the period and the fertile window. With cycle 28,
                    // 5 period days and offset 6, the number is 8, the length is 9 - 5 = 4 and the
                    // position is 2.
                    if (diffDays < menstruationCycle2 - 14 - 5)
                    {
                        //未排卵状态

                        //未排卵期的状态
                        Status status = Status.Egg_safe;

                        //参考数字
                        int numNum = menstruationCycle2 - 14 - diffDays;

                        //阶段总天数
                        int shiguanDay = (menstruationCycle2 - 14 - 5) - menstruationDays;

                        //未排卵期进行到第N天
                        int dayIndex = diffDays - menstruationDays + 1;

                        result = new StatusInfo(status, numNum, shiguanDay, dayIndex);
                    }
                    else
                    {
                        //已排卵状态

                        //黄体期
                        //安全期
                        //黄体期的状态
                        Status status = Status.Yellow_safe;

                        //参考数字
                        int numNum = menstruationCycle2 - diffDays;

                        //阶段总天数
                        int shiguanDay = 9;

                        //黄体期进行到第N天
                        int dayIndex = shiguanDay - numNum + 1;

                        // Offsets above the window run from cycle minus 9 to cycle minus 1, nine
                        // days. The number counts down from 9 to 1 while the position counts up
                        // from 1 to 9; cycle 28 with offset 20 gives 8 and 2.
                        result = new StatusInfo(status, numNum, shiguanDay, dayIndex);
                    }
                }
            }
        }

        return result;
    }
}
