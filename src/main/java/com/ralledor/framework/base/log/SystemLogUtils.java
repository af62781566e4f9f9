/*
 * Posts system audit records as JSON to the audit service's system log path and returns the
 * assigned serial number, or -1 on failure. These records have no terminal, user or target. Both
 * builders stamp the current time, level and result, then either resolve or copy source, operation
 * and detail. They hand the record to the posting method, which applies the same 20000-byte UTF-8
 * detail limit as operation logs.
 */
package com.ralledor.framework.base.log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.utraffic.cbb.common.util.SysEnvironment;

import java.io.IOException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SystemLogUtils {

    private SystemLogUtils() {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(SystemLogUtils.class);
    private static final ObjectMapper OBJMAPPER = new ObjectMapper();

    /**
     * Returns -1 when the detail is too long, the status is neither 200 nor 201, or serialisation
     * or the REST call throws. A non-numeric success body is not caught and propagates to the
     * caller.
     */
    public static long writeLog(SystemLogInfo log) {
        RestfulParametes restParametes = new RestfulParametes();
        long sn = -1L;
        int maxDetailBytes = 20000;
        try {
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            // The detail is read without a null check, so it must be set before calling.
            String logDetail = log.getDetail();
            if (logDetail.getBytes("UTF-8").length > maxDetailBytes) {
                LOGGER.error("log detail length is {} more than {}bite", logDetail.getBytes("UTF-8").length, maxDetailBytes);
                return sn;
            }
            restParametes.setRawData(OBJMAPPER.writeValueAsString(log));
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful())
                .post("/rest/plat/audit/v1/systemlogs", restParametes);
            if (restRsp.getStatus() == 200 || restRsp.getStatus() == 201) {
                sn = Long.parseLong(restRsp.getResponseContent());
            } else {
                LOGGER.error("writeOperationLog, post failed, status: {}", restRsp.getStatus());
                return sn;
            }
        } catch (IOException e) {
            LOGGER.error("writeSystemLog, serilize log fail", e);
        } catch (ServiceException e) {
            LOGGER.error("writeSystemLog, exception when call rest", e);
        }
        return sn;
    }

    /**
     * Keys are resolved in the locale from SysEnvironment. No request is involved, so the record
     * carries no user or terminal.
     */
    public static final long writeLog(LogLevel level, String sourceKey, String operationKey, String detailKey,
        LogResult result) {
        SystemLogInfo log = new SystemLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(level.getValue());
        log.setResult(result.getValue());
        Locale loc = SysEnvironment.getLocale();
        log.setSource(ResourceUtil.getMessage(sourceKey, loc));
        log.setOperation(ResourceUtil.getMessage(operationKey, loc));
        log.setDetail(ResourceUtil.getMessage(detailKey, loc));
        return writeLog(log);
    }

    /**
     * Stores the given texts unchanged and then follows the same posting path and size check.
     */
    public static final long writeLogString(LogLevel level, String source, String operation, String detail,
        LogResult result) {
        SystemLogInfo log = new SystemLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(level.getValue());
        log.setResult(result.getValue());
        log.setSource(source);
        log.setOperation(operation);
        log.setDetail(detail);
        return writeLog(log);
    }
}
