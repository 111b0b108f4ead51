// Stand-in of the app's plain-HTTP server at 203.0.113.10 (state flag, version, update file), reached as the JVM's HTTP proxy.
package com.selvitia.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Serves HTTP on loopback and logs each method and URI. The state and version paths answer with
 * JSON built from StandIns' current fields. The current download link's path returns the fixed
 * byte array as a package archive, and anything else gets 404 "not found".
 */
final class HttpStandIn {
    static final byte[] APK = new byte[48 * 1024];

    static {
        for (int i = 0; i < APK.length; i++) APK[i] = (byte) (i * 31 + i / 251);
    }

    private HttpStandIn() { }

    private static String linkPath() {
        try {
            return URI.create(StandIns.downloadLink).getPath();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static HttpServer start(int port, List<String> log) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            log.add(exchange.getRequestMethod() + " " + uri);
            String type = "application/json; charset=utf-8", json = null;
            byte[] body = null;
            switch (uri.getPath()) {
                case "/api/projectoption/projectOption/getState":
                    json = "{\"state\":" + StandIns.q(StandIns.state) + "}";
                    break;
                case "/getVersion":
                    json = "{\"code\":\"200\",\"msg\":\"success\",\"data\":{\"versionName\":" + StandIns.q(StandIns.versionName)
                            + ",\"versionCode\":" + StandIns.q(StandIns.versionCode)
                            + ",\"downloadLink\":" + StandIns.q(StandIns.downloadLink)
                            + ",\"upgradeDescription\":" + StandIns.q(StandIns.description)
                            + ",\"deliveryTime\":" + StandIns.q(StandIns.deliveryTime) + "}}";
                    break;
                default:
                    if (uri.getPath().equals(linkPath())) {
                        body = APK;
                        type = "application/vnd.android.package-archive";
                    }
            }
            if (json != null) body = json.getBytes(StandardCharsets.UTF_8);
            byte[] bytes = body != null ? body : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
