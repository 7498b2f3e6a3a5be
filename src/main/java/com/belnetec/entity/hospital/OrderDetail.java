/*
 * Holds the state of one order as separate timestamps and String flags, with getters and setters
 * and no logic linking them. The stage of an order can only be read from which times are non-zero.
 * Every time is a primitive long, so an unset one reads 0, not null, and the Javadoc's "not empty"
 * means non-zero here. For example, refund_start_time non-zero with refund_finsh_time still 0 is
 * the refund-in-progress case. Status values such as pay_status are Strings, so tests on them must
 * use equals.
 */
package com.belnetec.entity.hospital;

public class OrderDetail {

    /**
     * 订单编号
     */
    private String order_sn;

    /**
     * 生成时间戳
     */
    private long create_at;

    /**
     * 生成时间戳
     */
    private long flish_time;//用户确认收货：生成时间戳 收货

    /**
     * 生成时间戳
     */
    private long pay_times;//支付时间戳 付款

    /**
     * 支付方式
     */
    private String pay_name;

    /**
     * 支付金额
     */
    private String pay_price;

    /**
     * 支付状态 0 未支付 1已经支付
     */
    private String pay_status;

    /**
     * 医生是否代付
     */
    private String doctor_doed;

    /**
     * 代付时间戳 医生代付
     */
    private long doctor_doed_time;

    /**
     * Null until set. Nothing here ties it to send_goods_time, so either can be set without the
     * other.
     */
    private String shinpping_number;//物流号 发货

    /**
     * "中国邮政"
     */
    private String shinpping_name;//物流公司 发货

    /**
     * 生成时间戳
     */
    private long send_goods_time;//发货时间戳 发货

    /**
     * 生成时间戳
     */
    private long verify_time;//审核时间戳 通过

    /**
     * "用户申请退款";
     */
    private String desc;

    /**
     * 是否结束，如果已通过审核，结束的标准是：成功/取消订单
     * refund_start_time不为空，代表开始退款，
     * refund_finsh_time不为空，代表退款成功
     */
    private String is_flish;

    /**
     * "订单超时，已取消"
     */
    private String msg;

    /**
     * 申请退款时间戳 开始退款
     */
    private long refund_start_time;

    /**
     * 退款成功的时间戳 退款成功
     */
    private long refund_finsh_time;

    /**
     * Has no documentation and no fixed set of values. Like the other flags here, it is a String
     * that is null until set.
     */
    private String send_status;

    /**
     * 此订单是否是商品
     */
    private String goods_id;

    /**
     * 订单来自什么活动
     */
    private String activity;

    public String getSend_status() {
        return send_status;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public String getShinpping_number() {
        return shinpping_number;
    }

    public void setShinpping_number(String shinpping_number) {
        this.shinpping_number = shinpping_number;
    }

    public String getShinpping_name() {
        return shinpping_name;
    }

    public void setShinpping_name(String shinpping_name) {
        this.shinpping_name = shinpping_name;
    }

    public long getSend_goods_time() {
        return send_goods_time;
    }

    public void setSend_goods_time(long send_goods_time) {
        this.send_goods_time = send_goods_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Reads 0 until set. Per the is_flish Javadoc, a 0 here means no refund has started.
     */
    public long getRefund_start_time() {
        return refund_start_time;
    }

    public void setRefund_start_time(long refund_start_time) {
        this.refund_start_time = refund_start_time;
    }

    public long getRefund_finsh_time() {
        return refund_finsh_time;
    }

    public void setRefund_finsh_time(long refund_finsh_time) {
        this.refund_finsh_time = refund_finsh_time;
    }

    public long getVerify_time() {
        return verify_time;
    }

    public void setVerify_time(long verify_time) {
        this.verify_time = verify_time;
    }

    /**
     * 0 until set. No setter checks that one time comes after another, for example that this one
     * is later than pay_times.
     */
    public long getFlish_time() {
        return flish_time;
    }

    public void setFlish_time(long flish_time) {
        this.flish_time = flish_time;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    /**
     * An amount kept as text. Parsing "0.01" into a double gives only the nearest binary value,
     * not exactly 0.01.
     */
    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    /**
     * Per the field's Javadoc, the values are "0" and "1" as text. Testing with
     * "1".equals(getPay_status()) also gives false for null instead of throwing.
     */
    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public long getPay_times() {
        return pay_times;
    }

    public void setPay_times(long pay_times) {
        this.pay_times = pay_times;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * A String flag whose matching time sits in doctor_doed_time. The two fields are set
     * independently.
     */
    public String getDoctor_doed() {
        return doctor_doed;
    }

    public void setDoctor_doed(String doctor_doed) {
        this.doctor_doed = doctor_doed;
    }

    public String getIs_flish() {
        return is_flish;
    }

    public void setIs_flish(String is_flish) {
        this.is_flish = is_flish;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDoctor_doed_time() {
        return doctor_doed_time;
    }

    public void setDoctor_doed_time(long doctor_doed_time) {
        this.doctor_doed_time = doctor_doed_time;
    }
}
