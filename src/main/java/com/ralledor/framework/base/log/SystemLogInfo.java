/*
 * Holds one system log entry as plain mutable fields behind getters and setters. An instance is
 * filled in and handed to SystemLogUtils.writeLog, and the tests read the posted JSON back under
 * these property names.
 */
package com.ralledor.framework.base.log;

public class SystemLogInfo {
    private long dateTime;
    /**
     * Kept as a string rather than a LogLevel. The tests expect a level's value here, such as
     * WARNING.
     */
    private String level;
    /**
     * The tests expect a LogResult constant name here, such as FAILURE or PARTIAL_SUCCESS.
     */
    private String result;
    private String source;
    private String operation;
    private String detail;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
