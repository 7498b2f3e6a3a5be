package com.belnetec.entity.event;

//预约成功的事件
public class Event_DoctorSubscribeOK {
}
