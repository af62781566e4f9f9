package com.utraffic.cbb.common.util;

import java.util.Locale;

/** Stand-in for the platform class: the system locale is the JVM's default. */
public final class SysEnvironment {
    private SysEnvironment() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
