/*
 * Carries one boolean, reportFlag, which is false on a new instance until setReportFlag(true) is
 * called.
 */
package com.belnetec.entity.event;

//登陆成功或者退出成功
public class Event_LoginOrLogoutSucceed {

    /**
     * 是否要上传策汇周期报告
     */
    private boolean reportFlag;

    public boolean isReportFlag() {
        return reportFlag;
    }

    public void setReportFlag(boolean reportFlag) {
        this.reportFlag = reportFlag;
    }
}
