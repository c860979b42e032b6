// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request on a background thread and calls back on the main thread.
 */
public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The body of the reply, as text. */
    @SuppressWarnings("unchecked")
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<T> callBack) {
        MAIN.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                fetch(method, url, out, null);
                final T text = (T) out.toString("UTF-8");
                MAIN.post(() -> callBack.onSuccess(new ResponseInfo<T>(text)));
            } catch (final IOException e) {
                MAIN.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }
        });
    }

    /** Saves the reply to target. */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        MAIN.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            final File file = new File(target);
            try (OutputStream out = new FileOutputStream(file)) {
                fetch(HttpRequest.HttpMethod.GET, url, out, callBack);
                MAIN.post(() -> callBack.onSuccess(new ResponseInfo<File>(file)));
            } catch (final IOException e) {
                MAIN.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }
        });
    }

    /** Posts params as multipart/form-data and waits for the reply. */
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        String boundary = "----xutils" + System.nanoTime();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            // Every request here is sent as multipart/form-data, even when it has only text
            // fields, whereas xUtils 2 sends a body of text fields alone URL-encoded and uses
            // multipart only once a file part is added.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                RequestParams.writeMultipart(params, boundary, out);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                copy(conn.getInputStream(), reply);
            } finally {
                conn.disconnect();
            }
            return new ResponseStream(reply.toString("UTF-8"));
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }

    private static void fetch(HttpRequest.HttpMethod method, String url, OutputStream out,
                              final RequestCallBack<?> progress) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method.name());
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            final long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                if (progress != null) {
                    final long current = done;
                    MAIN.post(() -> progress.onLoading(total, current, false));
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
