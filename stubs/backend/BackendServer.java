/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 doing the
 * work for the calls ApiClient and NumeraWebApi make. Uploads, active-sensor reports, sign-out
 * reports and consents are accepted and kept; password resets are accepted; the country config,
 * the device label (UDI) and the messaging whitelist are served from the files in a folder
 * (stubs/backend/files). Sign-in is a plain stand-in: any non-empty e-mail and password sign in,
 * to an account id made from the e-mail.
 * Run: java backend.BackendServer [port] [files folder]; port 8089 (the country config's
 * ApiEndpoint) unless given, 0 takes a free one.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BackendServer {
    /** One request the server kept: its path, body and headers of note. */
    public static final class Received {
        public final String path;
        public final JsonObject body;
        public final String authorization;
        public final String platform;
        public final String language;

        Received(String path, JsonObject body, HttpExchange exchange) {
            this.path = path;
            this.body = body;
            this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            this.platform = exchange.getRequestHeaders().getFirst("Abbott-ADC-App-Platform");
            this.language = exchange.getRequestHeaders().getFirst("Accept-Language");
        }
    }

    private final HttpServer server;
    private final File files;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    public BackendServer(int port, File files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port, File files) throws IOException {
        BackendServer backend = new BackendServer(port, files);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                new File(args.length > 1 ? args[1] : "stubs/backend/files"));
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    /** The address ApiClient takes, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests kept under a path such as "/upload", oldest first. */
    public List<Received> received(String path) {
        List<Received> found = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if ("POST".equals(method)) {
                JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                switch (path) {
                    case "/upload":
                    case "/sensor/active":
                    case "/consent":
                        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                            send(exchange, 401, status(401, "not signed in"));
                            return;
                        }
                        received.add(new Received(path, body, exchange));
                        send(exchange, 200, status(0, "accepted"));
                        return;
                    case "/signout":
                    case "/password/reset":
                        received.add(new Received(path, body, exchange));
                        send(exchange, 200, status(0, "reset e-mail sent"));
                        return;
                    case "/auth":
                        send(exchange, 200, signIn(body));
                        return;
                    default:
                        break;
                }
            } else if ("GET".equals(method)) {
                File file = null;
                if (path.equals("/udi")) {
                    file = new File(files, "udi.json");
                } else if (path.equals("/braze/whitelist")) {
                    file = new File(files, "braze_whitelist.json");
                } else if (path.matches("/config/[A-Za-z_-]+/[A-Za-z0-9_.-]+")) {
                    file = new File(new File(files, "config"), path.substring(path.lastIndexOf('/') + 1) + ".json");
                }
                if (file != null && file.isFile()) {
                    send(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, status(404, "not found"));
        } catch (RuntimeException e) {
            send(exchange, 400, status(400, "bad request"));
        }
    }

    private static String signIn(JsonObject body) {
        String email = body.has("email") ? body.get("email").getAsString() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        JsonObject answer = new JsonObject();
        if (email.isEmpty() || password.isEmpty()) {
            answer.addProperty("status", 2);
            return answer.toString();
        }
        JsonObject result = new JsonObject();
        result.addProperty("accountId", UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString());
        result.addProperty("userToken", UUID.randomUUID().toString());
        answer.addProperty("status", 0);
        answer.add("result", result);
        return answer.toString();
    }

    private static String status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer.toString();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
