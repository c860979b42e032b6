/*
 * Each request is made with getInstance, configured with showMsg and setInterf, then started by
 * runGet. runGet builds the address, may show a progress dialog, and runs the fetch on a shared
 * thread pool. The reply body is parsed into Res. Success and failure are both posted to the main
 * thread, where the dialog is dismissed and the callback runs; failures also show a toast unless
 * silent.
 */
package com.telnedex.library.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.util.JsonUtil;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网关调用：GET &lt;url&gt;/mobile?body=&lt;Req 信封&gt;，应答解析为 Res 后在主线程交给回调。
 * 连接失败、非 200 应答或无法解析的应答走 onFailure。
 */
public class CustomHttp {

	/**
	 * Cached pool shared by all requests, so threads are reused across calls.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 30000;

	private String url;
	private Activity activity;
	private Object req;
	/** 为 true 时不提示用户（后台上报） */
	private boolean silent;
	private boolean showDialog;
	private String message;
	private boolean cancelable;
	private Callback callback;
	private ProgressDialog dialog;

	private CustomHttp(String url, Activity activity, Object req, boolean silent) {
		this.url = url;
		this.activity = activity;
		this.req = req;
		this.silent = silent;
	}

	public static CustomHttp getInstance(String url, Activity activity, Object req) {
		return new CustomHttp(url, activity, req, false);
	}

	public static CustomHttp getInstance(String url, Activity activity, Object req, boolean silent) {
		return new CustomHttp(url, activity, req, silent);
	}

	/**
	 * @param show 请求期间是否显示进度框
	 * @param message 进度框文字
	 * @param cancelable 进度框能否取消
	 */
	public CustomHttp showMsg(boolean show, String message, boolean cancelable) {
		this.showDialog = show;
		this.message = message;
		this.cancelable = cancelable;
		return this;
	}

	public CustomHttp setInterf(Callback callback) {
		this.callback = callback;
		return this;
	}

	public void runGet() throws Exception {
		// A url ending in "/" gets "mobile" added, and any other url gets "/mobile".
		StringBuilder address = new StringBuilder(url.endsWith("/") ? url + "mobile" : url + "/mobile");
		String sep = "?";
		for (NameValuePair pair : new BasePacket(activity, req, Constants.ACCOUNT).getParams()) {
			// Values are URL-encoded as UTF-8, so the JSON envelope survives in the query string.
			address.append(sep).append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			sep = "&";
		}
		// showMsg must come before runGet, because the dialog is decided here on the calling
		// thread. silent overrides it, and an Activity that is finishing gets no dialog.
		if (showDialog && !silent && !activity.isFinishing()) {
			dialog = ProgressDialog.show(activity, null, message, true, cancelable);
		}
		final String target = address.toString();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String text = null;
				try {
					text = get(target);
					final Res res = JsonUtil.json2entity(text, Res.class);
					// A body that is not valid Res JSON becomes an IOException, so it takes the
					// failure path with the raw text as the reason.
					if (res == null) {
						throw new IOException("无法解析的应答: " + text);
					}
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							dismiss();
							if (callback != null) {
								callback.onSuccess(url, res);
							}
						}
					});
				} catch (final Exception e) {
					// reply is null when the connection or status check failed, and holds the raw
					// body when parsing failed.
					final String reply = text;
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							dismiss();
							if (!silent && activity != null) {
								Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
							if (callback != null) {
								callback.onFailure(url, reply, e);
							}
						}
					});
				}
			}
		});
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static String get(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			int code = conn.getResponseCode();
			// Any status other than 200 is a failure, even another 2xx.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs on every path, including errors.
			conn.disconnect();
		}
	}

	public interface Callback {
		void onSuccess(String url, Res res);

		void onFailure(String url, Object reason, Throwable t);
	}
}
