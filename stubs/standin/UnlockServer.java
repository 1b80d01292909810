package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the premium activation/subscription server behind unnamed.UnlockManager, which cannot be had
 * here. It listens on this machine only and refuses every request (HTTP 403), so no answer of it unlocks
 * anything. Run it with `java -cp target/classes standin.UnlockServer [port]`; port 8091 is the app's default
 * address (setting "unlockServerAddress").
 */
public final class UnlockServer {
    private final HttpServer server;

    /** Starts listening on localhost; port 0 takes a free one. */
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

    /** The address to put in the app's setting. */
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
