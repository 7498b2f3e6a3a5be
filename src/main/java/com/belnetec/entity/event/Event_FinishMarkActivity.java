/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.belnetec.entity.event;

public class Event_FinishMarkActivity {

}
