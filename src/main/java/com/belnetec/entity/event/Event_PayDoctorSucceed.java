package com.belnetec.entity.event;

//支付成功后发送该event
public class Event_PayDoctorSucceed {
}
