/*
 * Read-only splash settings. The window bounds are longs with no unit conversion here, so a
 * comparison must use the server's unit; timer defaults to 0 when absent, giving a zero-second
 * countdown.
 */
package com.belnetec.entity;

/**
 * The splash ad; adv_start and adv_end bound the time it is shown, timer is in seconds.
 */
public class Splash {

    private String adv_img;
    private String adv_url;
    private long adv_start;
    private long adv_end;
    private int timer;

    public String getAdv_img() {
        return adv_img;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public long getAdv_start() {
        return adv_start;
    }

    public long getAdv_end() {
        return adv_end;
    }

    public int getTimer() {
        return timer;
    }
}
