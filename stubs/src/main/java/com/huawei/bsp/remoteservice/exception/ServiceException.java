package com.huawei.bsp.remoteservice.exception;

/** Stand-in for the platform class: a REST call that could not be made. */
public class ServiceException extends Exception {
    public ServiceException(Throwable cause) {
        super(cause);
    }
}
