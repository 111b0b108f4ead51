/*
 * Opens and tracks one WebSocket connection with a three-value status. startConnect signs a fresh
 * URL and opens the socket through OkHttpHelper's shared client. It wraps the caller's listener so
 * the status becomes CONNECTED on open and DISCONNECTED on closing or failure, each set before the
 * event is forwarded. The status is volatile because socket callbacks run on OkHttp threads while
 * callers read it from others.
 */
package com.selvitia.transapp.socket;

import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.http.OkHttpHelper;
import com.selvitia.transapp.http.TranslateUtil;

import java.net.URLEncoder;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 实时语音转写的WebSocket连接
 */
public class WsManager implements IWsManager {
    public static final int DISCONNECTED = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;

    private final WebSocketListener listener;
    private WebSocket mWebSocket;
    /**
     * Starts as DISCONNECTED; both sendMessage methods refuse to send unless it is CONNECTED.
     */
    private volatile int mCurrentStatus = DISCONNECTED;

    public WsManager(WebSocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void startConnect() {
        setCurrentStatus(CONNECTING);
        Request request = new Request.Builder().url(signedUrl()).header("Origin", AppConsts.ORIGIN).build();
        mWebSocket = OkHttpHelper.getInstance().getClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                setCurrentStatus(CONNECTED);
                listener.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(webSocket, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                listener.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the server's close with the same code completes the close handshake.
                webSocket.close(code, null);
                setCurrentStatus(DISCONNECTED);
                listener.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // onClosed only forwards the event and leaves the status unchanged.
                listener.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                setCurrentStatus(DISCONNECTED);
                listener.onFailure(webSocket, t, response);
            }
        });
    }

    // 签名：signa = Base64(HmacSHA1(SECRET_KEY, MD5(APPID + ts)))
    private static String signedUrl() {
        try {
            // ts is in whole seconds, so a clock reading of 12345678 ms gives "12345". A new URL
            // is built on every startConnect.
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((AppConsts.APPID + ts).getBytes("UTF-8"))) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, for example 10 as
                // 0a and -1 as ff, which gives a 32-character string.
                md5.append(String.format("%02x", b));
            }
            String signa = TranslateUtil.hmacSha1(AppConsts.SECRET_KEY, md5.toString());
            // The Base64 signature can contain +, / and =, so it is URL-encoded before it goes
            // into the query.
            return AppConsts.BASE_URL + "?appid=" + AppConsts.APPID + "&ts=" + ts + "&signa=" + URLEncoder.encode(signa, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void stopConnect() {
        if (mWebSocket != null) {
            // cancel drops the connection at once and discards any queued messages.
            mWebSocket.cancel();
        }
        setCurrentStatus(DISCONNECTED);
    }

    @Override
    public boolean isWsConnected() {
        return mCurrentStatus == CONNECTED;
    }

    @Override
    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public void setCurrentStatus(int currentStatus) {
        mCurrentStatus = currentStatus;
    }

    @Override
    public boolean sendMessage(String msg) {
        // Returns false when not CONNECTED; otherwise it returns what WebSocket.send reports,
        // which is false if the message could not be queued.
        return isWsConnected() && mWebSocket.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return isWsConnected() && mWebSocket.send(byteString);
    }

    @Override
    public WebSocket getWebSocket() {
        // Null until startConnect has run.
        return mWebSocket;
    }
}
