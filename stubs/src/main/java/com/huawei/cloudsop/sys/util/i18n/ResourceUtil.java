package com.huawei.cloudsop.sys.util.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Stand-in for the platform class: texts from the resource bundle "messages" on the classpath. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getMessage(String key, Locale locale) {
        try {
            return ResourceBundle.getBundle("messages", locale).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
