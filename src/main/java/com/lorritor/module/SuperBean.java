/*
 * Holds the liveness submit request in one body created with the bean; its actions list stays null
 * until someone assigns it.
 */
package com.lorritor.module;

import java.util.ArrayList;

/** Request of the liveness submit. */
public class SuperBean {
    public Body body = new Body();

    public static class Body {
        public String living_photo;
        public ArrayList<Action> actions;
        public String type_log;
        public String duration_log;
        public String notify_url;
    }
}
