// Stand-in for the vendor HTTP library's error type: what went wrong with a request or download.
package com.jianzhiku.http.error;

public class DownloadError extends Exception {
    private static final long serialVersionUID = 1L;
    private final int statusCode;

    /** statusCode is the HTTP status, or 0 when no answer came (network or file error). */
    public DownloadError(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
