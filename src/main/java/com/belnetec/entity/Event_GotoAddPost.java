/*
 * Has no fields or behaviour, so an instance carries information only through its type.
 */
package com.belnetec.entity;

public class Event_GotoAddPost {
    public Event_GotoAddPost(){
    }
}
