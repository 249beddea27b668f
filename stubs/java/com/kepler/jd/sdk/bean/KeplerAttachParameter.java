package com.kepler.jd.sdk.bean;

/**
 * Stand-in for JD Kepler's extra parameters of an open-link request; the app sets none.
 */
public class KeplerAttachParameter {
}
