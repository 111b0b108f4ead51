/*
 * Sends one signed text-translation POST and passes the translated string to a listener on the
 * main thread. translate puts every request parameter into a sorted map and builds both the
 * canonical query and the form body from it. It then signs the query with hmacSha1, appends the
 * Signature field and sends the form through OkHttpHelper. A transport error, error status, parse
 * failure or reply without Data ends in the translate_failed toast instead of the listener.
 */
package com.selvitia.transapp.http;

import android.util.Base64;

import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.GlobalBeans;
import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.TranslateBean;
import com.selvitia.transapp.utils.ToastUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文本翻译（阿里机器翻译，签名后POST）
 */
public class TranslateUtil {

    public interface OnTranslateListener {
        void onTranslated(String result);
    }

    // 翻译成功回调译文，失败提示
    public static void translate(String text, String from, String to, final OnTranslateListener listener) {
        // The timestamp is formatted in UTC with a literal Z suffix; Locale.US keeps the digits
        // ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // TreeMap iterates keys in ascending string order, which gives the sorted parameter order
        // that the signature is computed over.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("Action", "TranslateGeneral");
        params.put("Version", "2018-10-12");
        params.put("FormatType", "text");
        params.put("Scene", "general");
        params.put("SourceLanguage", from);
        params.put("TargetLanguage", to);
        params.put("SourceText", text);
        params.put("Format", "JSON");
        params.put("AccessKeyId", AppConsts.appKey);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        params.put("SignatureNonce", AppConsts.nonce);
        params.put("Timestamp", format.format(new Date()));
        StringBuilder query = new StringBuilder();
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            // The form body gets the raw values because FormBody does its own encoding; only the
            // signed string uses encode.
            body.add(entry.getKey(), entry.getValue());
        }
        // The key is the secret followed by &. The leading & is dropped before the query is
        // encoded a second time, so A=1&B=x y becomes A=1&B=x%20y and then A%3D1%26B%3Dx%2520y.
        // Signature is added after the loop, so it is not part of what it signs.
        body.add("Signature", hmacSha1(AppConsts.appSecret + "&", "POST&%2F&" + encode(query.substring(1))));
        Request request = new Request.Builder().url(AppConsts.TRANSLATE_URL).post(body.build()).build();
        OkHttpHelper.getInstance().request(request, new BaseCallback<TranslateBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show(GlobalBeans.getSelf().getContext().getString(R.string.translate_failed));
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, TranslateBean translateBean) {
                if (translateBean.Data == null) {
                    // A reply without Data is treated as a failure, so the listener is called only
                    // when Data is present.
                    onFailure(response.request(), null);
                } else {
                    listener.onTranslated(translateBean.Data.Translated);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onFailure(response.request(), e);
            }
        });
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes spaces as +, leaves * alone and encodes ~, so these replacements
            // turn a b*~ into a%20b%2A~.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Base64(HmacSHA1(key, data))，文本翻译和语音识别的签名共用
    public static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
