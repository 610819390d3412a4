// Stand-in for the vendor HTTP library's result holder: the response body or the downloaded file.
package com.jianzhiku.http.request;

public class DownloadResult<T> {
    public final T result;

    public DownloadResult(T result) {
        this.result = result;
    }
}
