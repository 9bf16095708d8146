// Stand-in for the game's analytics server.
// This is not the real service: it listens on loopback only and just prints each posted event to stdout.
package com.dradetix.evade.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class AnalyticsCollector {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AnalyticsCollector::handle);
        server.start();
        System.out.println("AnalyticsCollector listening on http://127.0.0.1:" + port + "/evade");
        System.out.flush();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> fields = new TreeMap<>();
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            StringBuilder line = new StringBuilder("event");
            String reason = fields.remove("reason");
            if (reason != null) {
                line.append(" reason=").append(reason);
            }
            for (Map.Entry<String, String> field : fields.entrySet()) {
                line.append(' ').append(field.getKey()).append('=').append(field.getValue());
            }
            System.out.println(line);
            System.out.flush();
            exchange.sendResponseHeaders(200, -1);
        } finally {
            exchange.close();
        }
    }
}
