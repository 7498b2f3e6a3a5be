package com.belnetec.entity.event;

//当前金额更新成功 且 充值成功
public class Event_UpdateRechargeResult {

}
