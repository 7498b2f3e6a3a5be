/*
 * Holds one payment request as eleven String fields and implements Parcelable. writeToParcel
 * writes all eleven in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. Amounts such as money, pay_price and myMoney stay as text. The type field is a String
 * even though its comment lists the values 1 and 2, so comparisons must use equals.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrder implements Parcelable {

    //点击流程   详情页直接购买  2  问题/预约的专家团队购买1
    private String type;

    //从问题预约
    private String allPay;

    private String activityid;

    private String order_sn;

    /**
     * pay_name : 微信支付
     */

    private String pay_name;

    private String users_id;

    /**
     * problem_id : 0
     */

    private String problem_id;

    /**
     * money : 0.01
     */

    private String money;

    /**
     * pay_price : 0.01
     */

    private String pay_price;

    /**
     * activity : Accompany
     */

    private String activity;

    private String myMoney;

    /**
     * Leaves every field null. writeString and readString carry null through a parcel, so a partly
     * filled order round-trips unchanged.
     */
    public PayOrder() {
    }

    /**
     * The read order must match writeToParcel field for field. Adding a field to one list but not
     * the other shifts every later value into the wrong field.
     */
    protected PayOrder(Parcel in) {
        money = in.readString();
        activityid = in.readString();
        type = in.readString();
        order_sn = in.readString();
        pay_name = in.readString();
        users_id = in.readString();
        problem_id = in.readString();
        pay_price = in.readString();
        activity = in.readString();
        allPay = in.readString();
        myMoney = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing starts with money rather than following declaration order. Only agreement with
        // the constructor's read order matters.
        dest.writeString(money);
        dest.writeString(activityid);
        dest.writeString(type);
        dest.writeString(order_sn);
        dest.writeString(pay_name);
        dest.writeString(users_id);
        dest.writeString(problem_id);
        dest.writeString(pay_price);
        dest.writeString(activity);
        dest.writeString(allPay);
        dest.writeString(myMoney);
    }

    /**
     * Rebuilds a PayOrder through the protected Parcel constructor. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<PayOrder> CREATOR = new Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel in) {
            return new PayOrder(in);
        }

        @Override
        public PayOrder[] newArray(int size) {
            return new PayOrder[size];
        }
    };

    /**
     * Amounts are text, so "0.01" stays exact here. Converting it to a double yields only the
     * nearest binary value.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getUsers_id() {
        return users_id;
    }

    public void setUsers_id(String users_id) {
        this.users_id = users_id;
    }

    public String getProblem_id() {
        return problem_id;
    }

    public void setProblem_id(String problem_id) {
        this.problem_id = problem_id;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getAllPay() {
        return allPay;
    }

    public void setAllPay(String allPay) {
        this.allPay = allPay;
    }

    public String getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(String myMoney) {
        this.myMoney = myMoney;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

}
