package com.utraffic.cbb.common.util;

import javax.servlet.http.HttpServletRequest;

/** Stand-in for the platform class: the caller's address and user name from the request. */
public final class HttpContextUtil {
    private HttpContextUtil() {
    }

    public static String getLoginAddress(HttpServletRequest request) {
        return request.getRemoteAddr();
    }

    public static String getUserName(HttpServletRequest request) {
        return request.getRemoteUser();
    }
}
