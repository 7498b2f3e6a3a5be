/*
 * Plain data holder for one row of the user's stage record, read and written by UserStatusInfoDao.
 * When loading, the DAO builds it through the full constructor; when refreshing an object it
 * already has, the DAO fills it through the setters. The primitive fields map to NOT NULL columns,
 * so they always hold a number. Only the Long id and the String fields can carry null into the
 * table.
 */
package com.belnetec.storage.greendao;

/**
 * 说明：用户状态实体类
 * The user's stage (type 1 preparing, 2 pregnant, 3 IVF) with its details; the row without a
 * phone holds the state chosen before login.
 */
public class UserStatusInfo {
    /**
     * Null until the row has been inserted. After the insert, the DAO writes the database row id
     * back here, and from then on the DAO treats the object as stored.
     */
    private Long id;
    private String phone;
    private int type;
    private int by_cycle;
    private int by_day;
    /**
     * Start of the last period, epoch milliseconds.
     */
    private long by_pre_time;
    private long by_preparation;
    /**
     * Progress text derived from the stage details when they are written.
     */
    private String progress;
    private String sg_hospital;
    private int sg_index;
    private String sg_research;

    /**
     * The parameter order matches the column order that UserStatusInfoDao.readEntity passes.
     * Reordering or adding parameters here needs the same change in the DAO's Properties,
     * createTable, bindValues and both readEntity methods.
     */
    public UserStatusInfo(Long id, String phone, int type, int by_cycle, int by_day,
                          long by_pre_time, long by_preparation, String progress,
                          String sg_hospital, int sg_index, String sg_research) {
        this.id = id;
        this.phone = phone;
        this.type = type;
        this.by_cycle = by_cycle;
        this.by_day = by_day;
        this.by_pre_time = by_pre_time;
        this.by_preparation = by_preparation;
        this.progress = progress;
        this.sg_hospital = sg_hospital;
        this.sg_index = sg_index;
        this.sg_research = sg_research;
    }

    /**
     * Leaves every int and long at zero and every String and the id at null. An entity inserted
     * straight after this constructor therefore stores zeros in the NOT NULL columns and NULL in
     * the text columns.
     */
    public UserStatusInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBy_cycle() {
        return this.by_cycle;
    }

    public void setBy_cycle(int by_cycle) {
        this.by_cycle = by_cycle;
    }

    public int getBy_day() {
        return this.by_day;
    }

    public void setBy_day(int by_day) {
        this.by_day = by_day;
    }

    public long getBy_pre_time() {
        return this.by_pre_time;
    }

    public void setBy_pre_time(long by_pre_time) {
        this.by_pre_time = by_pre_time;
    }

    public long getBy_preparation() {
        return this.by_preparation;
    }

    public void setBy_preparation(long by_preparation) {
        this.by_preparation = by_preparation;
    }

    public String getProgress() {
        return this.progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getSg_hospital() {
        return this.sg_hospital;
    }

    public void setSg_hospital(String sg_hospital) {
        this.sg_hospital = sg_hospital;
    }

    public int getSg_index() {
        return this.sg_index;
    }

    public void setSg_index(int sg_index) {
        this.sg_index = sg_index;
    }

    public String getSg_research() {
        return this.sg_research;
    }

    public void setSg_research(String sg_research) {
        this.sg_research = sg_research;
    }
}
