/*
 * Tests the operation and system log writers end to end against an in-process audit server. Each
 * test writes an entry and checks the returned serial number. It also checks the path and JSON
 * fields of the last recorded POST against expected values. The server starts once per class, and
 * the entry list grows across tests, so every check relies on the serial equalling the current
 * list size.
 */
package com.ralledor.framework.base.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import audit.AuditServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class LogUtilsTest {
    /**
     * RestfulBackendProxy.getRestful reads this system property in this build to get the backend's
     * base URL.
     */
    private static final String URL = "audit.backend.url";
    /**
     * JSON field names, in the same order as the pipe-separated expected values passed to
     * assertPosted.
     */
    private static final String[] OPER = {"level", "result", "targetObj", "source", "operation", "detail",
        "terminal", "userId"};
    private static final String[] SYS = {"level", "result", "source", "operation", "detail"};
    private static AuditServer audit;
    private final MockHttpServletRequest request = new MockHttpServletRequest();

    @BeforeAll
    static void startAudit() throws IOException {
        // Port 0 lets the system pick a free port, and getPort reports the one it bound.
        audit = new AuditServer(0);
    }

    @BeforeEach
    void pointAtAudit() {
        // This is reset before every test because the last test points it at a missing path and
        // then at a closed port.
        System.setProperty(URL, "http://localhost:" + audit.getPort());
        request.setRemoteUser("alice");
    }

    /**
     * Asserts that sn equals the number of recorded entries, then splits the newest entry at its
     * first space into path and JSON. expected joins the values with '|', and the i-th value is
     * compared with the text of field i. For example, "Prüfung|Delete" with fields source and
     * operation expects source Prüfung and operation Delete.
     */
    private static void assertPosted(long sn, String path, String expected, String... fields) throws IOException {
        List<String> entries = audit.getEntries();
        assertEquals(entries.size(), sn);
        String[] entry = entries.get(entries.size() - 1).split(" ", 2);
        assertEquals("/rest/plat/audit/v1/" + path, entry[0]);
        JsonNode json = new ObjectMapper().readTree(entry[1]);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(expected.split("\\|")[i], json.get(fields[i]).asText());
        }
    }

    @Test
    void operationLogEntry() throws IOException {
        OperLogInfo log = new OperLogInfo();
        // In UTF-8 this detail is 6666×3+2 = 20000 bytes and 6668 chars long. The test expects it
        // to be posted unchanged, while 7000 euro signs in the last test are expected to be
        // refused.
        log.setDetail("\u20ac".repeat(6666) + "xx");
        assertPosted(OperationLogUtils.writeLog(log), "logs", log.getDetail(), "detail");
    }

    @Test
    void operationLogByKeys() throws IOException {
        // The source, operation and detail keys are expected to come back as bundle texts, while
        // the target object passes through unchanged.
        assertPosted(OperationLogUtils.writeLog(request, LogLevel.WARNING, "vm", "log.source", "log.operation",
            "log.detail", LogResult.FAILURE), "logs", "WARNING|FAILURE|vm|Audit|Delete|Deleted|127.0.0.1|alice", OPER);
    }

    @Test
    void operationLogByTexts() throws IOException {
        // The writeLogString variants are expected to post a key-like text such as log.source
        // verbatim, without resolving it.
        assertPosted(OperationLogUtils.writeLogString(request, LogLevel.RISK, "vm", "log.source", "b", "c",
            LogResult.PARTIAL_SUCCESS), "logs", "RISK|PARTIAL_SUCCESS|vm|log.source|b|c|127.0.0.1|alice", OPER);
    }

    @Test
    void systemLogEntry() throws IOException {
        SystemLogInfo log = new SystemLogInfo();
        log.setDetail("d");
        assertPosted(SystemLogUtils.writeLog(log), "systemlogs", "d", "detail");
    }

    @Test
    void systemLogByKeys() throws IOException {
        assertPosted(SystemLogUtils.writeLog(LogLevel.MINOR, "log.source", "log.operation", "log.detail",
            LogResult.SUCCESSFUL), "systemlogs", "MINOR|SUCCESSFUL|Audit|Delete|Deleted", SYS);
    }

    @Test
    void systemLogByTexts() throws IOException {
        assertPosted(SystemLogUtils.writeLogString(LogLevel.RISK, "a", "log.operation", "c", LogResult.FAILURE),
            "systemlogs", "RISK|FAILURE|a|log.operation|c", SYS);
    }

    @Test
    void keysResolveInTheSystemLocale() throws IOException {
        Locale before = Locale.getDefault();
        // The JVM default locale serves as the system locale in this build. The operation staying
        // Delete means a key missing from the German texts falls back to the base bundle, as
        // ResourceBundle does.
        Locale.setDefault(Locale.GERMAN);
        try {
            assertPosted(OperationLogUtils.writeLog(request, LogLevel.MINOR, "vm", "log.source", "log.operation",
                "log.detail", LogResult.SUCCESSFUL), "logs", "Prüfung|Delete", "source", "operation");
            assertPosted(SystemLogUtils.writeLog(LogLevel.MINOR, "log.source", "log.operation", "log.detail",
                LogResult.SUCCESSFUL), "systemlogs", "Prüfung", "source");
        } finally {
            // Restored so that later tests still see the default texts.
            Locale.setDefault(before);
        }
    }

    /**
     * Expects -1 from both text writers and an unchanged entry count on the server, so neither
     * call may have stored an entry.
     */
    private void assertNothingRecorded(String detail) {
        int count = audit.getEntries().size();
        assertEquals(-1, OperationLogUtils.writeLogString(request, LogLevel.RISK, "t", "s", "o", detail,
            LogResult.FAILURE));
        assertEquals(-1, SystemLogUtils.writeLogString(LogLevel.RISK, "s", "o", detail, LogResult.FAILURE));
        assertEquals(count, audit.getEntries().size());
    }

    @Test
    void nothingRecordedForLongDetailOtherStatusOrNoBackend() throws IOException {
        // Covers three failure causes in turn: an over-long detail, a 404 from an unknown path,
        // and a refused connection.
        assertNothingRecorded("\u20ac".repeat(7000));
        System.setProperty(URL, "http://localhost:" + audit.getPort() + "/missing");
        assertNothingRecorded("d");
        // A port bound and then released is free, so a connection attempt there is most likely
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(URL, "http://localhost:" + closed.getLocalPort());
        }
        assertNothingRecorded("d");
    }
}
