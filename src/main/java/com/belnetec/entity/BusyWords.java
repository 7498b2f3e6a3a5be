/*
 * Wraps the single reply text in an object that matches the shape of the reply.
 */
package com.belnetec.entity;

/**
 * The automatic reply shown while the doctor is busy.
 */
public class BusyWords {

    private String words;

    public String getWords() {
        return words;
    }
}
