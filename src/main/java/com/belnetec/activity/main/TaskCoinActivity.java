/*
 * Declares an empty class with no members.
 */
package com.belnetec.activity.main;

public class TaskCoinActivity {
}
