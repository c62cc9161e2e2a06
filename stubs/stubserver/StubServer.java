package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the app's own servers (remote config, event uploads, pet catalogue and pet files),
 * which cannot be had here. A JDK HTTP server on 127.0.0.1 (port: system property pet.stub.port,
 * default 0: any free port) that serves the files of its data folder (pet.stub.data, default stubs/data):
 * GET answers a file (Range honoured), POST answers a registered route or the file "<path>.json";
 * every POST body is stored under its path, so a test can read what the app sent.
 * One server per JVM: it is kept in the system properties, where every class loader finds it.
 */
public final class StubServer {
    private static final String KEY = "pet.stub.server";

    private final File data = new File(System.getProperty("pet.stub.data", "stubs/data"));
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private final Map<String, Function<String, String>> routes = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /** Starts the server once per JVM; returns its base URL, e.g. http://127.0.0.1:18080/ */
    @SuppressWarnings("unchecked")
    public static synchronized String start() {
        Map<String, Object> shared = (Map<String, Object>) System.getProperties().get(KEY);
        if (shared == null) {
            StubServer stub = new StubServer();
            int port = Integer.getInteger("pet.stub.port", 0);
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/", stub::handle);
                http.start();
                port = http.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException("stub server: port " + port, e);
            }
            shared = new ConcurrentHashMap<>();
            shared.put("received", stub.received);
            shared.put("routes", stub.routes);
            shared.put("url", "http://127.0.0.1:" + port + "/");
            System.getProperties().put(KEY, shared);
        }
        return (String) shared.get("url");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> shared() {
        start();
        return (Map<String, Object>) System.getProperties().get(KEY);
    }

    /** The bodies POSTed to a path (without the leading slash), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> received(String path) {
        List<String> bodies = ((Map<String, List<String>>) shared().get("received")).get(path);
        return bodies == null ? Collections.emptyList() : new ArrayList<>(bodies);
    }

    /** Answers POSTs to a path with the route's reply to the request body (null: 404). */
    @SuppressWarnings("unchecked")
    public static void route(String path, Function<String, String> route) {
        ((Map<String, Function<String, String>>) shared().get("routes")).put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                received.computeIfAbsent(path, p -> Collections.synchronizedList(new ArrayList<>())).add(body);
                Function<String, String> route = routes.get(path);
                File file = new File(data, path + ".json");
                if (route != null) {
                    String reply = route.apply(body);
                    if (reply == null) {
                        send(exchange, 404, new byte[0], 0, 0);
                    } else {
                        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                        send(exchange, 200, bytes, 0, bytes.length);
                    }
                } else if (file.isFile()) {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    send(exchange, 200, bytes, 0, bytes.length);
                } else {
                    send(exchange, 200, new byte[0], 0, 0);
                }
            } else {
                File file = new File(data, path);
                if (!file.isFile() || path.contains("..")) {
                    send(exchange, 404, new byte[0], 0, 0);
                    return;
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null && range.startsWith("bytes=")) {
                    String start = range.substring(6, range.indexOf('-'));
                    from = start.isEmpty() ? 0 : Math.min(Integer.parseInt(start), bytes.length);
                }
                if (from > 0) {
                    exchange.getResponseHeaders().add("Content-Range",
                            "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                }
                send(exchange, from > 0 ? 206 : 200, bytes, from, bytes.length - from);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, int from, int length) throws IOException {
        exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
        if (length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, length);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
