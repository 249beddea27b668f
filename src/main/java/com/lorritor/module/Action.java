package com.lorritor.module;

/** One liveness action done: its type code and the uploaded photo taken at that moment. */
public class Action {
    public String type;
    public String photo;

    public Action(String type, String photo) {
        this.type = type;
        this.photo = photo;
    }
}
