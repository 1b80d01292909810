package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** STAND-IN for the premium activation/subscription server behind unnamed.UnlockManager: on this machine only, it
 * refuses every request (HTTP 403). Run: java -cp target/classes standin.UnlockServer [port] (8091 is the default). */
public final class UnlockServer {
    private final HttpServer server;

    public UnlockServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = "Refused: this stand-in gives no codes.".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new UnlockServer(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
    }
}
