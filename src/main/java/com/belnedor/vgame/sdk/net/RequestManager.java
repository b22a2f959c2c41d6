/*
 * Sends form POST requests on a background thread pool and passes the result back to the main
 * thread. post queues the work; request encodes the fields, sends them and reads the reply body;
 * the JSON code field then picks onSuccess or onFailure. Network errors and bad replies both end
 * in onFailure with code -1, so a callback gets exactly one answer per request.
 */
package com.belnedor.vgame.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnedor.vgame.sdk.net.callback.RequestCallback;
import com.belnedor.vgame.sdk.util.ResUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求：在后台线程 POST 表单，服务器返回 {"code":0,"msg":"","data":{}}，code 为 0 时把 data 交给 onSuccess，
 * 否则把 code 和 msg 交给 onFailure；回调都在主线程执行
 */
public class RequestManager {
    /**
     * Application context, used only to load error messages; init must be called before a request
     * that can fail, or the error path has no context to use.
     */
    private Context mContext;
    /**
     * A cached pool gives each request an idle thread or a new one, with no limit on how many run
     * at once.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * The holder class is loaded on the first getInstance call, which creates the one instance
     * lazily; class loading makes this thread-safe.
     */
    private static final class SingletonHolder {
        private static final RequestManager INSTANCE = new RequestManager();
    }

    public static RequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's, so no activity outlives its own
        // lifecycle through this field.
        this.mContext = context.getApplicationContext();
    }

    public void post(final String url, final Map<String, String> params, final RequestCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject(request(url, params));
                    // getInt throws JSONException when code is missing or not a number, and that
                    // goes to the parse-error branch below.
                    if (response.getInt("code") == 0) {
                        // optString turns a data object into its JSON text, and gives an empty
                        // string when data is missing.
                        onSuccess(callback, response.optString("data"));
                    } else {
                        // The server's own code and msg are passed on unchanged; msg becomes an
                        // empty string when it is absent.
                        onFailure(callback, response.getInt("code"), response.optString("msg"), null);
                    }
                } catch (IOException e) {
                    // This covers connection failures, the 10 second timeouts, and HTTP error
                    // statuses, since getInputStream throws for them.
                    onFailure(callback, -1, ResUtil.getString(mContext, "game_sdk_net_work_error"), e);
                } catch (JSONException e) {
                    // This covers a body that is not JSON or has no code field.
                    onFailure(callback, -1, ResUtil.getString(mContext, "game_sdk_return_data_error_from_server"), e);
                }
            }
        });
    }

    private static String request(String url, Map<String, String> params) throws IOException {
        // The body is built as form text: a map {name: "a b", pw: "x&y"} becomes
        // name=a+b&pw=x%26y, with the order following the map's iteration.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The ampersand goes only between pairs, never in front of the first one.
            if (body.length() > 0) {
                body.append('&');
            }
            // Every value must be non-null, because each one is URL-encoded here.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each of these limits is 10000 ms, so one stalled step fails after about 10 seconds
        // instead of hanging the worker.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        // Turning on output makes the connection send the encoded body as the POST payload.
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Bytes are read in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            result.write(buffer, 0, n);
        }
        in.close();
        // The whole body is decoded as UTF-8 only after it has all been read, so a multi-byte
        // character split across chunks still decodes correctly.
        return result.toString("UTF-8");
    }

    private static void onSuccess(final RequestCallback callback, final String result) {
        // A new Handler on the main looper runs the callback on the UI thread, whatever worker
        // thread finished the request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void onFailure(final RequestCallback callback, final int errCode, final String errMsg, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // e is null when the server answered with a non-zero code, and set when the
                // request or the parsing failed.
                callback.onFailure(errCode, errMsg, e);
            }
        });
    }
}
