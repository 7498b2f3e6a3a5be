package com.belnetec.entity.event.apartment;

//取消公寓订单成功后发送该消息
public class Event_ApartmentOrderCancel {
}
