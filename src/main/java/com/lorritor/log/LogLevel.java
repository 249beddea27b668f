/*
 * Log levels and the lowercase strings written into each log entry.
 */
package com.lorritor.log;

public enum LogLevel {
    D("debug"),
    INFO("info"),
    WARN("warn"),
    E("error")
    ;
    String level;

    LogLevel(String level){
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

}
