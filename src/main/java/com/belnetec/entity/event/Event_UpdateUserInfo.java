package com.belnetec.entity.event;

//更新用户信息成功后发送该Event
public class Event_UpdateUserInfo {
}
