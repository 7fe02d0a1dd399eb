/*
 * Stand-in for the device registry (it can't be had): keeps the latest device that each sn posts
 * to /api/sczx/device/device/create, one JSON line a device in devices.txt in its folder.
 * Run: java stubs/server/DeviceRegistry.java [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each posted body is flattened to one line. Under a lock on the class, the file is reread into a
 * map keyed by the sn that the regex finds, then rewritten, so a repeated sn replaces its line in
 * place. Every reply is the same success JSON.
 */
public class DeviceRegistry {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9031;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server/registry");
        start(port, folder);
        System.out.println("device registry on " + port + ", devices in " + folder.toAbsolutePath());
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        Files.createDirectories(folder);
        Path devices = folder.resolve("devices.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/sczx/device/device/create", exchange -> {
            String device = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace("\n", " ");
            synchronized (DeviceRegistry.class) {
                Map<String, String> bySn = new LinkedHashMap<>();
                if (Files.exists(devices)) {
                    for (String line : Files.readAllLines(devices, StandardCharsets.UTF_8)) {
                        bySn.put(sn(line), line);
                    }
                }
                bySn.put(sn(device), device);
                Files.write(devices, bySn.values(), StandardCharsets.UTF_8);
            }
            byte[] reply = "{\"code\":200,\"success\":true,\"msg\":\"操作成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    private static String sn(String device) {
        Matcher m = Pattern.compile("\"sn\"\\s*:\\s*\"([^\"]*)\"").matcher(device);
        return m.find() ? m.group(1) : "";
    }
}
