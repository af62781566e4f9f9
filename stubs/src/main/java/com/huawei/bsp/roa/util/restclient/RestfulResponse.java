package com.huawei.bsp.roa.util.restclient;

/** Stand-in for the platform class: the status and body of a REST answer. */
public class RestfulResponse {
    private final int status;
    private final String responseContent;

    public RestfulResponse(int status, String responseContent) {
        this.status = status;
        this.responseContent = responseContent;
    }

    public int getStatus() {
        return status;
    }

    public String getResponseContent() {
        return responseContent;
    }
}
