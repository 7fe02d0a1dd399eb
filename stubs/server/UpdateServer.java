/*
 * Stand-in for the app-update server (it can't be had): answers the two calls the app makes on
 * port 9030 and serves the APK files. Versions come from versions.txt in its folder, one a line:
 * packName|versionCode|versionName|url|description. Records are appended to records.txt there.
 * Run: java stubs/server/UpdateServer.java [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Three contexts share one folder. The version query reads packName from the JSON body and answers
 * with that package's highest-versionCode line, or with data null if there is none. The record
 * call appends each body as a line. Any other path serves the matching file under the folder, with
 * a 404 when the path leaves the folder or is not a regular file. The id is the 1-based position
 * of the chosen line, and appName and signature both repeat packName.
 */
public class UpdateServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9030;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server/update");
        start(port, folder);
        System.out.println("update server on " + port + ", data in " + folder.toAbsolutePath());
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/sczx/app/version/getLatestVersion", exchange ->
                reply(exchange, 200, "application/json", result(latest(folder, field(body(exchange), "packName")))));
        server.createContext("/api/sczx/app/updateRecord/save", exchange -> {
            Files.writeString(folder.resolve("records.txt"), body(exchange) + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            reply(exchange, 200, "application/json", result(null));
        });
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                reply(exchange, 404, "text/plain", "not found");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        });
        server.start();
        return server;
    }

    /**
     * The version of the package with the highest versionCode, as JSON, or null.
     */
    static String latest(Path folder, String packName) throws IOException {
        Path versions = folder.resolve("versions.txt");
        String best = null;
        int bestCode = Integer.MIN_VALUE;
        long id = 0;
        for (String line : Files.exists(versions) ? Files.readAllLines(versions, StandardCharsets.UTF_8) : java.util.List.<String>of()) {
            String[] f = line.split("\\|", -1);
            id++;
            if (f.length < 5 || !f[0].equals(packName) || Integer.parseInt(f[1].trim()) <= bestCode) {
                continue;
            }
            bestCode = Integer.parseInt(f[1].trim());
            best = String.format("{\"id\":%d,\"versionCode\":%d,\"versionName\":%s,\"url\":%s,\"description\":%s,"
                    + "\"appName\":%s,\"signature\":%s}", id, bestCode, quote(f[2]), quote(f[3]), quote(f[4]),
                    quote(f[0]), quote(f[0]));
        }
        return best;
    }

    static String result(String data) {
        return "{\"code\":200,\"success\":true,\"msg\":\"操作成功\",\"data\":" + data + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
