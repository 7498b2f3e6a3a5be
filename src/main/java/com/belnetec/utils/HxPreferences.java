/*
 * Holds the chat configuration in a private SharedPreferences file. init must be called first to
 * create the singleton, and each getter returns the stored value for its key or a built-in default
 * when nothing is stored.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HxPreferences {
    private static final String TAG = HxPreferences.class.getSimpleName();

    private static HxPreferences instance = null;

    private static String PREFERENCE_NAME = "hx_info";
    private static String KEY_APPKEY = "hx_appkey";
    private static String KEY_CUSTOMER_ACCOUNT = "hx_customer_account";
    private static String KEY_NICKNAME = "hx_nickname";

    private static String KEY_TENANT_ID = "hx_tenantId";
    private static String KEY_PROJECT_ID = "hx_projectId";
    private Context context;
    private SharedPreferences pref = null;
    private SharedPreferences.Editor editor = null;

    public static HxPreferences getInstance() {
        // Returns null until init has run, so any getter called before that throws.
        return instance;
    }

    /**
     * Each call builds a new instance bound to the given context's preferences and replaces the
     * previous one.
     */
    public static void init(Context context) {
        instance = new HxPreferences();
        instance.pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        instance.editor = instance.pref.edit();
        instance.context = context;


    }


    public synchronized String getAppKey() {
        String appKey = pref.getString(KEY_APPKEY, "YOUR_HX_APP_KEY");
        return appKey;
    }

    public synchronized String getTenantId() {
        String tenantId = pref.getString(KEY_TENANT_ID, "YOUR_TENANT_ID");
        return tenantId;
    }

    /**
     * Unlike the other getters this one is not synchronized.
     */
    public String getCustomerAccount() {
        String account = pref.getString(KEY_CUSTOMER_ACCOUNT, "kefuchannelimid_055462");
        return account;
    }

    public synchronized String getProjectId() {
        String projectId = pref.getString(KEY_PROJECT_ID, "YOUR_PROJECT_ID");
        return projectId;
    }

}
