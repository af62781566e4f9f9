package audit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the platform's audit service: keeps and prints each log entry, answers 201 with its serial number. */
public final class AuditServer {
    private final List<String> entries = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AuditServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AuditServer(Integer.parseInt(args[0]));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.matches("/rest/plat/audit/v1/(system)?logs")) {
            entries.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            System.out.println(entries.get(entries.size() - 1));
            byte[] serial = String.valueOf(entries.size()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, serial.length);
            exchange.getResponseBody().write(serial);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /** Each entry as "path json". */
    public List<String> getEntries() {
        return entries;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }
}
