/*
 * Stand-in for the servers the app talks to, started by the tests that need it and the start command:
 * - the operations server (POST JSON {"pid": N, ...} to https://ops-*.example/opsapi/getdata/resources)
 *   and the store API (http://api.example/SparkOpsApi/yunying/resources?id=N): both answer
 *   {"statuscode":1,"res_lst":[...]} with the items of stubs/data/<N>.json (statuscode 0 for a point
 *   with no data file);
 * - the content hosts the item data names (cdn.example, www.example, search.example): any GET serves a
 *   file made from its path (.png image, .apk zip, .ttf bytes, else an HTML page) with Content-Length,
 *   and Range (206 + Content-Range).
 * Listens on 127.0.0.1:80 (HTTP) and :443 (HTTPS, stubs/server.p12). The app's .example hosts reach it
 * through -Djdk.net.hosts.file=stubs/hosts; HTTPS is trusted through -Djavax.net.ssl.trustStore=stubs/trust.p12.
 * Use: StandInServer.start() (binds once; the working directory must be the project directory) and
 * StandInServer.stop() (tests: in @After, as each Robolectric sandbox has its own copy of this class);
 * set failStatus (e.g. 500) to make the API fail.
 */
package com.jaldetro.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer implements HttpHandler {

    /** When not 0, every API request is answered with this HTTP status and no items. */
    public static volatile int failStatus;

    private static final File DIR = new File("stubs");
    private static final Pattern POINT = Pattern.compile("(?:[?&]id=|\"pid\"\\s*:\\s*\"?)(\\d+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static HttpServer http;
    private static HttpServer https;

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        char[] pw = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
            keys.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, pw);
        // the default provider: forcing SunJSSE breaks it under Robolectric's Conscrypt
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https = secure;
        http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", new StandInServer());
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            if ("POST".equals(exchange.getRequestMethod()) || query != null && ("&" + query).contains("&id=")) {
                answerPoint(exchange, "?" + query + " " + body);
            } else {
                serveFile(exchange, exchange.getRequestURI().getPath());
            }
        } finally {
            exchange.close();
        }
    }

    private static void answerPoint(HttpExchange exchange, String request) throws IOException {
        if (failStatus != 0) {
            send(exchange, failStatus, "application/json", "{}".getBytes(StandardCharsets.UTF_8), 0, 2);
            return;
        }
        Matcher m = POINT.matcher(request);
        File data = new File(DIR, "data/" + (m.find() ? m.group(1) : "none") + ".json");
        String json = data.isFile()
                ? "{\"statuscode\":1,\"res_lst\":" + new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8) + "}"
                : "{\"statuscode\":0,\"res_lst\":[]}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", bytes, 0, bytes.length);
    }

    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        String type;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            // a solid square whose colour follows the path, so different images look different
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                image.setRGB(i % 48, i / 48, Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
            }
            ImageIO.write(image, "png", out);
            type = "image/png";
        } else if (path.endsWith(".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("AndroidManifest.xml");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(("stand-in package for " + path).getBytes(StandardCharsets.UTF_8));
            }
            type = "application/vnd.android.package-archive";
        } else if (path.endsWith(".ttf")) {
            out.write(("stand-in font " + path).getBytes(StandardCharsets.UTF_8));
            type = "font/ttf";
        } else {
            out.write(("<html><head><title>" + path + "</title></head><body><h1>" + path
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            type = "text/html; charset=utf-8";
        }
        byte[] bytes = out.toByteArray();
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m == null || !m.matches()) {
            send(exchange, 200, type, bytes, 0, bytes.length);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(m.group(2)), bytes.length - 1);
        if (from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        send(exchange, 206, type, bytes, from, to + 1 - from);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes, int offset, int length)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(status, length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes, offset, length);
        }
    }
}
