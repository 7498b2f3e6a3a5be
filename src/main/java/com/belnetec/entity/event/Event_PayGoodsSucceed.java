package com.belnetec.entity.event;

//商品支付成功后发送该event
public class Event_PayGoodsSucceed {
}
