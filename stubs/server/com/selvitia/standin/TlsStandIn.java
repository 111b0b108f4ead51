// Stand-in of the machine translation service (mt.cn-hangzhou.aliyuncs.com) and the speech recognizer (wss://rtasr.xfyun.cn/v1/ws) on 127.0.0.1:443.
package com.selvitia.standin;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.ByteString;

/**
 * Serves two HTTPS hosts from one local MockWebServer and picks the handler by the Host header:
 * signed translation requests go to the first name, a speech-recognition WebSocket on /v1/ws goes
 * to the second, and any other request gets 404.
 */
final class TlsStandIn {
    private static final String[][] WORDS = {{"你好", "hello"}, {"世界", "world"}, {"谢谢", "thank you"},
        {"早上好", "good morning"}, {"晚上好", "good evening"}, {"再见", "goodbye"}, {"我们", "we"}, {"我", "I"},
        {"你", "you"}, {"爱", "love"}, {"今天", "today"}, {"天气", "weather"}, {"很好", "very good"}, {"是", "is"},
        {"朋友", "friend"}, {"翻译", "translate"}};

    private TlsStandIn() { }

    static MockWebServer start(HeldCertificate cert, int port, List<String> log) throws IOException {
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String host = String.valueOf(request.getHeader("Host")).replaceFirst(":\\d+$", "");
                String path = request.getPath(), method = request.getMethod(), body = request.getBody().readUtf8();
                log.add(method + " https://" + host + path + " " + body);
                int q = path.indexOf('?');
                Map<String, String> p = params(q < 0 ? "" : path.substring(q + 1));
                if (StandIns.NAMES[0].equals(host)) {
                    if ("POST".equals(method)) p.putAll(params(body));
                    return translate(method, p);
                }
                if (StandIns.NAMES[1].equals(host) && path.startsWith("/v1/ws")) {
                    return new MockResponse().withWebSocketUpgrade(new AsrListener(log, signaOk(p)));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    static MockResponse translate(String method, Map<String, String> p) {
        String key = p.get("AccessKeyId"), secret = key != null ? StandIns.secrets.get(key) : null;
        TreeMap<String, String> sorted = new TreeMap<>(p);
        String sig = sorted.remove("Signature");
        StringBuilder c = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            c.append(c.length() > 0 ? "&" : "").append(enc(e.getKey())).append('=').append(enc(e.getValue()));
        }
        String toSign = method + "&" + enc("/") + "&" + enc(c.toString());
        MockResponse r = new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8");
        if (secret == null || sig == null || !sig.equals(hmac(secret + "&", toSign))) {
            return r.setResponseCode(400).setBody("{\"Code\":\"SignatureDoesNotMatch\",\"Message\":"
                    + "\"Specified signature is not matched with our calculation.\"}");
        }
        String text = p.getOrDefault("SourceText", "");
        return r.setBody("{\"RequestId\":\"" + UUID.randomUUID() + "\",\"Code\":200,\"Message\":\"success\",\"Data\":{"
                + "\"Translated\":" + StandIns.q(words(p.get("SourceLanguage"), p.get("TargetLanguage"), text))
                + ",\"WordCount\":\"" + text.codePointCount(0, text.length()) + "\"}}");
    }

    /**
     * Translation here is only a greedy longest-match lookup in the small WORDS table, and only
     * between zh and en, unlike a real translation service. Text not in the table comes back
     * wrapped as [?...], and any other language pair returns the whole text that way.
     */
    static String words(String from, String to, String text) {
        boolean zh = "zh".equals(from) && "en".equals(to);
        if (!zh && !("en".equals(from) && "zh".equals(to))) return "[?" + text + "]";
        String[] t = text.trim().split("\\s+");
        String sep = zh ? " " : "";
        StringBuilder out = new StringBuilder(), miss = new StringBuilder();
        int n = zh ? text.length() : t.length;
        for (int i = 0; i < n; ) {
            String hit = null;
            int len = 0;
            for (String[] w : WORDS) {
                int k = zh ? w[0].length() : w[1].split(" ").length;
                if (k > len && (zh ? text.startsWith(w[0], i) : i + k <= n
                        && String.join(" ", Arrays.copyOfRange(t, i, i + k)).equalsIgnoreCase(w[1]))) {
                    hit = w[zh ? 1 : 0];
                    len = k;
                }
            }
            if (hit == null) {
                String s = zh ? text.substring(i, i + 1).trim() : t[i];
                if (!s.isEmpty()) miss.append(miss.length() > 0 && !zh ? " " : "").append(s);
                i++;
                continue;
            }
            mark(out, miss, sep);
            out.append(out.length() > 0 ? sep : "").append(hit);
            i += len;
        }
        mark(out, miss, sep);
        return out.toString();
    }

    private static void mark(StringBuilder out, StringBuilder miss, String sep) {
        if (miss.length() == 0) return;
        out.append(out.length() > 0 ? sep : "").append("[?").append(miss).append(']');
        miss.setLength(0);
    }

    static boolean signaOk(Map<String, String> p) {
        String appid = p.get("appid"), ts = p.get("ts"), signa = p.get("signa");
        String secret = appid != null ? StandIns.secrets.get(appid) : null;
        if (secret == null || ts == null || signa == null) return false;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((appid + ts).getBytes(StandardCharsets.UTF_8));
            return signa.equals(hmac(secret, String.format("%032x", new BigInteger(1, md5))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        try {
            for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (!kv.isEmpty()) p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    static final class AsrListener extends WebSocketListener {
        private final List<String> log;
        private final boolean ok;
        private final String sid = "rta" + Long.toHexString(System.nanoTime());
        private int frames;
        private boolean done;

        AsrListener(List<String> log, boolean ok) {
            this.log = log;
            this.ok = ok;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            if (!ok) error(ws, "10105", "illegal access");
            else ws.send("{\"action\":\"started\",\"code\":\"0\",\"data\":\"\",\"desc\":\"success\",\"sid\":\"" + sid + "\"}");
        }

        @Override
        public void onMessage(WebSocket ws, ByteString data) {
            if (data.size() < 64 && isEnd(data.utf8())) end(ws);
            else if (!done) frames++;
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            log.add("ws text " + text);
            if (isEnd(text)) end(ws);
        }

        private static boolean isEnd(String s) {
            return s.replaceAll("\\s", "").equals("{\"end\":true}");
        }

        private void end(WebSocket ws) {
            log.add("ws end after " + frames + " binary frames");
            if (done) return;
            if (frames == 0) {
                error(ws, "10800", "no audio");
                return;
            }
            // The transcript is always the fixed StandIns.spoken text, whatever audio arrived, and
            // it is sent as one final result after the end message instead of being recognized
            // from the frames. The ed value only counts 40 per binary frame.
            String[] w = StandIns.spoken.trim().split(" +");
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < w.length; i++) {
                s.append(i > 0 ? "," : "").append("{\"wb\":").append(i * 60).append(",\"we\":").append(i * 60 + 60)
                        .append(",\"cw\":[{\"w\":").append(StandIns.q(w[i])).append(",\"wp\":\"n\"}]}");
            }
            String data = "{\"seg_id\":0,\"cn\":{\"st\":{\"bg\":\"0\",\"ed\":\"" + frames * 40
                    + "\",\"type\":\"0\",\"rt\":[{\"ws\":[" + s + "]}]}}}";
            ws.send("{\"action\":\"result\",\"code\":\"0\",\"desc\":\"success\",\"sid\":\"" + sid + "\",\"data\":"
                    + StandIns.q(data) + "}");
            done = true;
            ws.close(1000, "done");
        }

        private void error(WebSocket ws, String code, String desc) {
            done = true;
            ws.send("{\"action\":\"error\",\"code\":\"" + code + "\",\"desc\":\"" + desc + "\"}");
            ws.close(1000, desc);
        }
    }
}
