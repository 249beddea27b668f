package com.lorritor.api;

/** A name or ID number that a component refuses. */
public class FormatException extends Exception {
    public FormatException(String message) {
        super(message);
    }
}
