/*
 * Stand-in for the app store that UpdateChecker asks: a plain HTTP server on 127.0.0.1 that serves
 * a listing page with the given version for the given package, and 404 for any other.
 */
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AppStore {
    private final HttpServer server;

    public AppStore(final String pkg, final String version) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/details", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean listed = ("id=" + pkg).equals(exchange.getRequestURI().getQuery());
                byte[] body = (listed ? "<html><div itemprop=\"softwareVersion\"> " + version + " </div></html>"
                        : "Not found").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(listed ? 200 : 404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** The listing address to set as the system property "updatechecker.store". */
    public String Address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/details?id=";
    }

    public void Stop() {
        server.stop(0);
    }
}
