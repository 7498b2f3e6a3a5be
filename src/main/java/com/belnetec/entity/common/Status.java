/*
 * Five constants in declaration order, so ordinal() gives 0 for Menstrual through 4 for Egg.
 */
package com.belnetec.entity.common;

public enum Status {
    Menstrual, Egg_safe, Yellow_safe, Easy, Egg
}
