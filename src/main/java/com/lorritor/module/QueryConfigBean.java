package com.lorritor.module;

/** Request of the device config (config_key) or the model's focus config (model, level). */
public class QueryConfigBean {
    public Body body = new Body();

    public static class Body {
        public String config_key;
        public String model;
        public String level;
    }
}
