package com.lorritor.module;

/** Request of the card quality check. */
public class QualityRequestBean {
    public Body body = new Body();

    public static class Body {
        public String idcard_photo;
    }
}
