package com.belnetec.entity.event;

//选择优惠券成功，发送该event
public class Event_UseCoupon {
}
