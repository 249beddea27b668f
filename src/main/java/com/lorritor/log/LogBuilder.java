/*
 * Factory for log objects: buildLog makes an empty LogBean tagged with a stage, and buildBody
 * makes one entry stamped with the current time.
 */
package com.lorritor.log;

import com.lorritor.module.LogBean;

import com.google.gson.JsonObject;

public class LogBuilder {

    public static LogBean buildLog(LogStage stage) {
        LogBean log = new LogBean();
        log.getHeader().setStage(stage.getStage());
        return log;
    }

    /**
     * contents is read as key, value pairs, so ("step", "1", "code", "x") gives
     * {"step":"1","code":"x"}. A trailing key without a value is dropped, and a repeated key keeps
     * its last value.
     */
    public static LogBean.BodyBean buildBody(String action, LogLevel level, String... contents) {
        LogBean.BodyBean body = new LogBean.BodyBean();
        body.setLog_time(System.currentTimeMillis());
        body.setAction(action);
        body.setLog_level(level.getLevel());
        try {
            JsonObject contentJson = new JsonObject();
            String key = null;
            for (int i = 0; i < contents.length; i++) {
                if (i % 2 == 0) {
                    key = contents[i];
                } else {
                    contentJson.addProperty(key, contents[i]);
                }
            }
            body.setLog_content(contentJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

}
