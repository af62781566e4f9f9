package com.huawei.bsp.biz.rest;

/** Stand-in for the platform class: the backend's base URL, which the system property audit.backend.url sets. */
public final class RestfulBackendProxy {
    private RestfulBackendProxy() {
    }

    public static String getRestful() {
        return System.getProperty("audit.backend.url", "http://localhost:8080");
    }
}
