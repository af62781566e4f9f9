/*
 * Calls each of the four write methods once: two operation calls that take a mock servlet request
 * and two system calls that do not. In each pair, one call passes message keys and the other
 * passes literal texts.
 */
package com.ralledor.framework.base.log;

import org.springframework.mock.web.MockHttpServletRequest;

/** A web application's use of the library: prints the serial numbers of four log entries. */
public final class LogExample {
    public static void main(String[] args) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The operation entries take their terminal and user id from this address and this user.
        request.setRemoteAddr("127.0.0.5");
        request.setRemoteUser("admin");
        // Each call prints -1 instead of a serial number if no audit backend answers at the
        // configured URL, as LogUtilsTest checks.
        System.out.println(OperationLogUtils.writeLog(request, LogLevel.WARNING, "vm-1", "log.source",
            "log.operation", "log.detail", LogResult.SUCCESSFUL));
        System.out.println(OperationLogUtils.writeLogString(request, LogLevel.RISK, "vm-2", "Console", "Stop",
            "Stopped", LogResult.FAILURE));
        System.out.println(SystemLogUtils.writeLog(LogLevel.MINOR, "log.source", "log.operation", "log.detail",
            LogResult.PARTIAL_SUCCESS));
        System.out.println(SystemLogUtils.writeLogString(LogLevel.WARNING, "Cron", "Backup", "Backed up",
            LogResult.SUCCESSFUL));
    }
}
