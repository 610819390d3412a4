// Stand-in for the vendor HTTP library's client: real HTTP over java.net.HttpURLConnection on a
// background thread; every callback is delivered on Android's main thread.
package com.jianzhiku.http;

import android.os.Handler;
import android.os.Looper;

import com.jianzhiku.http.error.DownloadError;
import com.jianzhiku.http.request.DownloadResult;
import com.jianzhiku.http.request.RequestParams;
import com.jianzhiku.http.request.callback.AbstractDownloadCallback;
import com.jianzhiku.http.request.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDownloader {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FileDownloader");
            t.setDaemon(true);
            return t;
        }
    });
    private static final long PROGRESS_INTERVAL_MS = 100;
    /** Requests under way on the pool, and callbacks posted to the main thread that have not run yet. */
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final Map<Runnable, Handler> POSTED = new ConcurrentHashMap<Runnable, Handler>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    /**
     * True when no request is under way and each callback posted to the main thread has run (or was
     * dropped with its queue): the app has every answer it asked for. Called on the main thread.
     */
    public static boolean idle() {
        for (Map.Entry<Runnable, Handler> e : POSTED.entrySet()) {
            if (!e.getValue().hasCallbacks(e.getKey())) {
                POSTED.remove(e.getKey());
            }
        }
        return RUNNING.get() == 0 && POSTED.isEmpty();
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    /** Sends the request; query parameters go on the URL, body parameters form-encoded (multipart when files are added). */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final AbstractDownloadCallback<String> callback) {
        RUNNING.incrementAndGet();
        postStart(callback);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Progress progress = new Progress(callback);
                HttpURLConnection conn = null;
                try {
                    RequestParams p = params != null ? params : new RequestParams();
                    boolean post = method != HttpRequest.HttpMethod.GET;
                    String full = appendQuery(url, p.getQueryParameters());
                    if (!post) {
                        full = appendQuery(full, p.getBodyParameters());
                    }
                    conn = open(full);
                    if (post) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        if (p.getFiles().isEmpty()) {
                            writeForm(conn, p, progress);
                        } else {
                            writeMultipart(conn, p, progress);
                        }
                    }
                    int code = conn.getResponseCode();
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        copy(in, body, conn.getContentLength(), 0, progress);
                    }
                    if (code >= 300) {
                        String msg = "HTTP " + code + (conn.getResponseMessage() != null ? " " + conn.getResponseMessage() : "");
                        postFailure(callback, new DownloadError(code, msg, null));
                        return;
                    }
                    postSuccess(callback, body.toString(charsetOf(conn.getContentType())));
                } catch (Exception e) {
                    postFailure(callback, new DownloadError(0, describe(e), e));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    RUNNING.decrementAndGet();
                }
            }
        });
    }

    /**
     * Downloads url into the file target. autoResume continues a partial file with a Range request;
     * autoRename takes the file name from the answer's Content-Disposition (same folder).
     */
    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
            final AbstractDownloadCallback<File> callback) {
        RUNNING.incrementAndGet();
        postStart(callback);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Progress progress = new Progress(callback);
                HttpURLConnection conn = null;
                try {
                    File file = new File(target);
                    File dir = file.getAbsoluteFile().getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long have = autoResume && file.isFile() ? file.length() : 0;
                    conn = open(url);
                    if (have > 0) {
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code == 416 && have > 0) { // nothing left to fetch
                        postSuccess(callback, file);
                        return;
                    }
                    if (code >= 300) {
                        String msg = "HTTP " + code + (conn.getResponseMessage() != null ? " " + conn.getResponseMessage() : "");
                        postFailure(callback, new DownloadError(code, msg, null));
                        return;
                    }
                    boolean append = have > 0 && code == 206;
                    if (!append && autoRename) {
                        String name = fileNameOf(conn.getHeaderField("Content-Disposition"));
                        if (name != null) {
                            file = new File(dir, name);
                        }
                    }
                    long start = append ? have : 0;
                    long length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        copy(in, out, length < 0 ? -1 : start + length, start, progress);
                    } finally {
                        out.close();
                    }
                    postSuccess(callback, file);
                } catch (Exception e) {
                    postFailure(callback, new DownloadError(0, describe(e), e));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    RUNNING.decrementAndGet();
                }
            }
        });
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setInstanceFollowRedirects(true);
        conn.setUseCaches(false);
        return conn;
    }

    private static void writeForm(HttpURLConnection conn, RequestParams p, Progress progress) throws IOException {
        byte[] bytes = encode(p.getBodyParameters()).getBytes("UTF-8");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(bytes.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        progress.report(bytes.length, bytes.length, true, true);
    }

    private static void writeMultipart(HttpURLConnection conn, RequestParams p, Progress progress) throws IOException {
        String boundary = "----stub" + Long.toHexString(System.nanoTime());
        List<byte[]> heads = new ArrayList<byte[]>();
        long total = 0;
        for (RequestParams.Param param : p.getBodyParameters()) {
            byte[] part = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.name
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + nonNull(param.value) + "\r\n").getBytes("UTF-8");
            heads.add(part);
            total += part.length;
        }
        for (RequestParams.FilePart f : p.getFiles()) {
            byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.field + "\"; filename=\""
                    + f.fileName + "\"\r\nContent-Type: " + f.mimeType + "\r\n\r\n").getBytes(f.charset);
            heads.add(head);
            total += head.length + f.file.length() + 2;
        }
        byte[] tail = ("--" + boundary + "--\r\n").getBytes("UTF-8");
        total += tail.length;

        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        try {
            long sent = 0;
            int i = 0;
            for (; i < p.getBodyParameters().size(); i++) {
                out.write(heads.get(i));
                sent += heads.get(i).length;
            }
            byte[] buf = new byte[8192];
            for (RequestParams.FilePart f : p.getFiles()) {
                out.write(heads.get(i));
                sent += heads.get(i++).length;
                InputStream in = new FileInputStream(f.file);
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        sent += n;
                        progress.report(total, sent, true, false);
                    }
                } finally {
                    in.close();
                }
                out.write('\r');
                out.write('\n');
                sent += 2;
            }
            out.write(tail);
            sent += tail.length;
            progress.report(total, sent, true, true);
        } finally {
            out.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, long total, long start, Progress progress) throws IOException {
        try {
            byte[] buf = new byte[8192];
            long current = start;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                current += n;
                progress.report(total, current, false, false);
            }
            progress.report(total < 0 ? current : total, current, false, true);
        } finally {
            in.close();
        }
    }

    private static String appendQuery(String url, List<RequestParams.Param> params) throws UnsupportedEncodingException {
        if (params.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + encode(params);
    }

    private static String encode(List<RequestParams.Param> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (RequestParams.Param param : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.name, "UTF-8")).append('=').append(URLEncoder.encode(nonNull(param.value), "UTF-8"));
        }
        return sb.toString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            Matcher m = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
            if (m.find()) {
                return m.group(1);
            }
        }
        return "UTF-8";
    }

    private static String fileNameOf(String disposition) {
        if (disposition != null) {
            Matcher m = Pattern.compile("filename=\"?([^\";]+)", Pattern.CASE_INSENSITIVE).matcher(disposition);
            if (m.find()) {
                String name = new File(m.group(1).trim()).getName();
                return name.length() > 0 ? name : null;
            }
        }
        return null;
    }

    private static String describe(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private void postStart(final AbstractDownloadCallback<?> callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
    }

    private <T> void postSuccess(final AbstractDownloadCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new DownloadResult<T>(result));
            }
        });
    }

    private void postFailure(final AbstractDownloadCallback<?> callback, final DownloadError error) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }

    /** Posts r to the main thread and keeps it in POSTED until it has run. */
    private void post(final Runnable r) {
        Runnable tracked = new Runnable() {
            @Override
            public void run() {
                POSTED.remove(this);
                r.run();
            }
        };
        POSTED.put(tracked, main);
        main.post(tracked);
    }

    /** Posts onLoading to the main thread at most every PROGRESS_INTERVAL_MS, and always for the last step. */
    private final class Progress {
        private final AbstractDownloadCallback<?> callback;
        private long last;

        Progress(AbstractDownloadCallback<?> callback) {
            this.callback = callback;
        }

        void report(final long total, final long current, final boolean uploading, boolean force) {
            long now = System.currentTimeMillis();
            if (callback == null || (!force && now - last < PROGRESS_INTERVAL_MS)) {
                return;
            }
            last = now;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoading(total, current, uploading);
                }
            });
        }
    }
}
