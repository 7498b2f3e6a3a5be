package com.belnetec.entity.event;

//发送该event更新当前金额
public class Event_UpdateAccountBalance {
}
