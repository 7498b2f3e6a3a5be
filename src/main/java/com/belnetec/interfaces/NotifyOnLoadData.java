package com.belnetec.interfaces;

/**
 * 更新通知和badge
 */
public interface NotifyOnLoadData {
    /**
     * @param unreadCcount 未读数
     * @param hostpitalOrderUnreadCcount 医院订单未读数
     */
    void setBadge(int unreadCcount,int hostpitalOrderUnreadCcount);

    /**
     * 置零
     * @param position
     */
    void readBadge(int position);
}
