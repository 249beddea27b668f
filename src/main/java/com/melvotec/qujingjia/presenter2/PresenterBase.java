/*
 * Gives each presenter a tag set to its runtime subclass's simple name, for use in log lines.
 */
package com.melvotec.qujingjia.presenter2;

public class PresenterBase {
    public String tag = getClass().getSimpleName();
}
