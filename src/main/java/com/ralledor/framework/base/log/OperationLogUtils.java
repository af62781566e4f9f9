/*
 * Sends operation audit records as JSON to the platform audit REST service and returns the serial
 * number the service assigns, or -1 on failure. Both builders fill an OperLogInfo with the current
 * time, level, result, target, and the request's login address and user name. One builder resolves
 * source, operation and detail from resource keys in the system locale, and the other stores the
 * given texts. Both then pass the record to the single posting method, which shares one static
 * ObjectMapper across calls.
 */
package com.ralledor.framework.base.log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.utraffic.cbb.common.util.HttpContextUtil;
import com.utraffic.cbb.common.util.SysEnvironment;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OperationLogUtils {

    private OperationLogUtils() {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(OperationLogUtils.class);
    private static final ObjectMapper OBJMAPPER = new ObjectMapper();


    /**
     * Checks the detail size, serialises the record, posts it, and reads the body of a 200 or 201
     * reply as the serial number. Every logged failure path returns -1, so callers should test for
     * a negative value.
     */
    public static long writeLog(OperLogInfo log) {
        RestfulParametes restParametes = new RestfulParametes();
        long sn = -1L;
        // The limit counts UTF-8 bytes, not characters: 7000 three-byte characters make 21000
        // bytes and are refused, while 20000 ASCII characters pass.
        int maxDetailBytes = 20000;
        try {
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            // The detail is not null-checked, so callers must set one; a NullPointerException is
            // not among the caught types.
            String logDetail = log.getDetail();
            if (logDetail.getBytes("UTF-8").length > maxDetailBytes) {
                LOGGER.error("log detail length is {} more than {}bite", logDetail.getBytes("UTF-8").length, maxDetailBytes);
                return sn;
            }
            restParametes.setRawData(OBJMAPPER.writeValueAsString(log));
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful())
                .post("/rest/plat/audit/v1/logs", restParametes);
            // A non-numeric success body throws NumberFormatException out of this method, because
            // only IOException and ServiceException are caught.
            if (restRsp.getStatus() == 200 || restRsp.getStatus() == 201) {
                sn = Long.parseLong(restRsp.getResponseContent());
            } else {
                LOGGER.error("writeOperationLog, post failed, status: {}", restRsp.getStatus());
            }
        } catch (IOException e) {
            LOGGER.error("writeOperationLog, serilize log fail", e);
        } catch (ServiceException e) {
            LOGGER.error("writeOperationLog, exception when call rest", e);
        }
        return sn;
    }

    /**
     * Keys are resolved in the system-wide locale rather than the request's, so the byte limit
     * applies to the translated detail text.
     */
    public static final long writeLog(HttpServletRequest httpRequest, LogLevel level, String targetObj,
        String sourceKey, String operationKey, String detailKey, LogResult result) {
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(level.getValue());
        log.setResult(result.getValue());
        log.setTargetObj(targetObj);
        Locale loc = SysEnvironment.getLocale();
        log.setSource(ResourceUtil.getMessage(sourceKey, loc));
        log.setOperation(ResourceUtil.getMessage(operationKey, loc));
        log.setDetail(ResourceUtil.getMessage(detailKey, loc));
        log.setTerminal(HttpContextUtil.getLoginAddress(httpRequest));
        log.setUserId(HttpContextUtil.getUserName(httpRequest));
        return writeLog(log);
    }

    /**
     * Texts are stored as given, with no resource lookup, so the byte limit measures the caller's
     * detail string directly.
     */
    public static final long writeLogString(HttpServletRequest httpRequest, LogLevel level, String targetObj,
        String source, String operation, String detail, LogResult result) {
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(level.getValue());
        log.setResult(result.getValue());
        log.setTargetObj(targetObj);
        log.setSource(source);
        log.setOperation(operation);
        log.setDetail(detail);
        log.setTerminal(HttpContextUtil.getLoginAddress(httpRequest));
        log.setUserId(HttpContextUtil.getUserName(httpRequest));
        return writeLog(log);
    }

}
