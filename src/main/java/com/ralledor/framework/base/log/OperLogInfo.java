/*
 * Adds to the system log entry the three fields an operation entry carries beyond it: target
 * object, terminal and user id. Each is a plain string behind a getter and a setter.
 */
package com.ralledor.framework.base.log;

public class OperLogInfo extends SystemLogInfo {
    private String targetObj;
    private String terminal;
    private String userId;

    public String getTargetObj() {
        return targetObj;
    }

    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
