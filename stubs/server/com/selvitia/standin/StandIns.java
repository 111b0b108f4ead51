// Stand-in servers of the app's remote services (HTTP proxy, HTTPS/WSS, SMTPS), started once per test JVM; API for tests.
package com.selvitia.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvitia.transapp.AppConsts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HeldCertificate;

/**
 * Starts the servers once per JVM and lets tests set and read what they serve. If this copy was
 * not loaded by the system class loader, each public method calls the same-named method on the
 * system loader's copy by reflection, so every caller shares one set of static fields. start()
 * resets the served values and builds one RSA certificate for the four NAMES. It writes that
 * certificate under the temp dir as the JVM default trust store and as a server key store. It then
 * starts HttpStandIn, TlsStandIn and SmtpsStandIn with the Conscrypt provider removed, reinserting
 * it at position 1 afterwards.
 */
public final class StandIns {
    public static final String PASSWORD = "changeit";
    public static final String[] NAMES = {"mt.cn-hangzhou.aliyuncs.com", "rtasr.xfyun.cn", "pop.qq.com", "localhost"};
    public static final String LINK = "http://203.0.113.10:8088/download/transapp.apk";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, String> secrets = new ConcurrentHashMap<>();
    static volatile String state, versionCode, versionName, downloadLink, description, deliveryTime, spoken;
    private static int serverStarts;
    private static final List<String> httpLog = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> tlsLog = Collections.synchronizedList(new ArrayList<>());
    private static SmtpsStandIn smtps;

    private StandIns() { }

    public static synchronized int start() throws Exception {
        if (!inAppLoader()) return (Integer) app("start");
        if (serverStarts == 0) {
            reset();
            HeldCertificate cert = new HeldCertificate.Builder().commonName("stand-in")
                    .addSubjectAlternativeName(NAMES[0]).addSubjectAlternativeName(NAMES[1])
                    .addSubjectAlternativeName(NAMES[2]).addSubjectAlternativeName(NAMES[3])
                    .rsa2048().build();
            File dir = new File(System.getProperty("java.io.tmpdir"), "standin");
            dir.mkdirs();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stand-in", cert.certificate());
            File trustStore = store(trust, new File(dir, "trust.p12"));
            System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            KeyStore key = KeyStore.getInstance("PKCS12");
            key.load(null, null);
            key.setKeyEntry("server", cert.keyPair().getPrivate(), PASSWORD.toCharArray(),
                    new Certificate[]{cert.certificate()});
            File keyStore = store(key, new File(dir, "server.p12"));
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            try {
                SSLContext jdkTls = SSLContext.getInstance("TLS");
                jdkTls.init(null, null, null);
                jdkTls.createSSLEngine();
                HttpStandIn.start(Integer.getInteger("http.proxyPort", 18089), httpLog);
                TlsStandIn.start(cert, 443, tlsLog);
                smtps = SmtpsStandIn.start(keyStore, 465);
            } finally {
                if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
            }
            serverStarts++;
            System.out.println("[standin] servers started");
        }
        return serverStarts;
    }

    @SuppressWarnings("unchecked")
    public static List<String> httpLog() throws Exception {
        return inAppLoader() ? httpLog : (List<String>) app("httpLog");
    }

    @SuppressWarnings("unchecked")
    public static List<String> tlsLog() throws Exception {
        return inAppLoader() ? tlsLog : (List<String>) app("tlsLog");
    }

    public static MimeMessage[] receivedMail() throws Exception {
        return inAppLoader() ? smtps.received() : (MimeMessage[]) app("receivedMail");
    }

    public static void setState(String s) throws Exception {
        if (inAppLoader()) state = s; else app("setState", s);
    }

    public static void setVersion(String code, String name, String link, String about, String time) throws Exception {
        if (!inAppLoader()) {
            app("setVersion", code, name, link, about, time);
            return;
        }
        versionCode = code != null ? code : "2";
        versionName = name != null ? name : "1.1";
        downloadLink = link != null ? link : LINK;
        description = about != null ? about : "1. 翻译更快更准确\n2. 修复已知问题";
        deliveryTime = time != null ? time : "2026-12-01";
    }

    public static void setSpoken(String words) throws Exception {
        if (inAppLoader()) spoken = words != null ? words : "你好"; else app("setSpoken", words);
    }

    public static void setSecret(String keyOrAppId, String secret) throws Exception {
        if (!inAppLoader()) app("setSecret", keyOrAppId, secret);
        else if (secret == null) secrets.remove(keyOrAppId);
        else secrets.put(keyOrAppId, secret);
    }

    public static void reset() throws Exception {
        if (!inAppLoader()) {
            app("reset");
            return;
        }
        setState("0");
        setVersion(null, null, null, null, null);
        setSpoken(null);
        secrets.clear();
        secrets.put(AppConsts.appKey, AppConsts.appSecret);
        secrets.put(AppConsts.APPID, AppConsts.SECRET_KEY);
    }

    static String q(String s) {
        return GSON.toJson(s);
    }

    private static File store(KeyStore keyStore, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, PASSWORD.toCharArray());
        }
        return file;
    }

    private static boolean inAppLoader() {
        return StandIns.class.getClassLoader() == ClassLoader.getSystemClassLoader();
    }

    private static Object app(String name, Object... args) throws Exception {
        for (Method m : Class.forName(StandIns.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethods()) {
            if (m.getName().equals(name)) return m.invoke(null, args);
        }
        throw new NoSuchMethodException(name);
    }
}
