// Stand-in (stubs/) for the WD server, which can't be had here.
package wdserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the WD server that the SDK talks to, which can't be had here; built on the JDK's
 * HTTP server, from the data file beside it (wd-server-data.properties) and what it is sent:
 * POST /statistics keeps each device JSON (statistics); GET /ad?openId= gives that openId's ad
 * config; GET /update?packageName=&channel=&versionCode= gives the newest release for that package
 * and channel, with state 1 when it is newer than versionCode, else 0. Anything else is a 404.
 */
public class WdServer {

    public static final String DATA = "stubs/wdserver/wd-server-data.properties";

    public final List<String> statistics = Collections.synchronizedList(new ArrayList<String>());
    private final Properties data = new Properties();
    private final HttpServer server;

    public static void main(String[] args) throws Exception {
        WdServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, args.length > 1 ? args[1] : DATA);
        System.out.println("WD server stand-in on http://localhost:" + server.port() + "/");
    }

    public static WdServer start(int port, String dataFile) throws Exception {
        return new WdServer(port, dataFile);
    }

    private WdServer(int port, String dataFile) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e));
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String[] f = path.endsWith("/update") ? newest(query) : null;
        if (path.endsWith("/statistics") && "POST".equals(exchange.getRequestMethod())) {
            statistics.add(read(exchange.getRequestBody()));
            send(exchange, 200, "{}");
        } else if (path.endsWith("/ad") && data.containsKey("ad." + query.get("openId"))) {
            String[] a = data.getProperty("ad." + query.get("openId")).split("\\|");
            send(exchange, 200, "{\"rate\":" + a[0] + ",\"openTime\":" + a[1] + ",\"canOpen\":" + a[2]
                    + ",\"free\":" + a[3] + ",\"hide\":" + a[4] + ",\"showRate\":" + a[5] + "}");
        } else if (f != null) {
            int sent = Integer.parseInt(query.get("versionCode"));
            int state = Integer.parseInt(f[6]) > sent ? 1 : 0;
            send(exchange, 200, "{\"packageName\":" + str(f[0]) + ",\"channel\":" + str(f[1]) + ",\"mid\":" + f[2]
                    + ",\"appId\":" + f[3] + ",\"appName\":" + str(f[4]) + ",\"versionName\":" + str(f[5])
                    + ",\"versionCode\":" + f[6] + ",\"force\":" + f[7] + ",\"description\":" + str(f[8])
                    + ",\"date\":" + str(f[9]) + ",\"address\":" + str(f[10]) + ",\"state\":" + state + "}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    /** The release with the highest versionCode for the query's packageName and channel. */
    private String[] newest(Map<String, String> query) {
        String[] best = null;
        for (String key : data.stringPropertyNames()) {
            if (!key.startsWith("release.")) {
                continue;
            }
            String[] f = data.getProperty(key).split("\\|");
            if (f[0].equals(query.get("packageName")) && f[1].equals(query.get("channel"))
                    && (best == null || Integer.parseInt(f[6]) > Integer.parseInt(best[6]))) {
                best = f;
            }
        }
        return best;
    }

    private static Map<String, String> parse(String rawQuery) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
