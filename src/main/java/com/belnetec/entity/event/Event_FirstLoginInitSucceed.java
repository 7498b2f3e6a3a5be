package com.belnetec.entity.event;

//初始化成功事件
public class Event_FirstLoginInitSucceed {

}
