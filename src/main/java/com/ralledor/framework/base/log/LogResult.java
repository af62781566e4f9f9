/*
 * Three outcomes an audit record can report, each sent as its own string value.
 */
package com.ralledor.framework.base.log;

public enum LogResult {
    SUCCESSFUL("SUCCESSFUL"), FAILURE("FAILURE"), PARTIAL_SUCCESS("PARTIAL_SUCCESS");

    private String value;

    LogResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
