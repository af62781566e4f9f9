package com.huawei.cloudsop.common.tokenhelper.util.rpc;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Stand-in for the platform class: posts to the backend over HTTP. */
public class RestAdapter {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private final String baseUrl;

    public RestAdapter(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public RestfulResponse post(String path, RestfulParametes params) throws ServiceException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path))
            .POST(HttpRequest.BodyPublishers.ofString(params.getRawData()));
        params.getHeaders().forEach(request::header);
        try {
            HttpResponse<String> rsp = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
            return new RestfulResponse(rsp.statusCode(), rsp.body());
        } catch (IOException | InterruptedException e) {
            throw new ServiceException(e);
        }
    }
}
