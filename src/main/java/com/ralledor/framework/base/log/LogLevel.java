package com.ralledor.framework.base.log;

public enum LogLevel {
    /**
     * Each value string equals its constant name and is sent as the entry's level.
     */
    MINOR("MINOR"), WARNING("WARNING"), RISK("RISK");

    private String value;

    LogLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
