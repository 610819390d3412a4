// Stand-in for the vendor HTTP library's request type; only the method enum is used.
package com.jianzhiku.http.request.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }

    private HttpRequest() {
    }
}
