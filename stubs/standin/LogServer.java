/* Stand-in for the log-upload server the app reaches through the Parse SDK: on this machine only, it stores what
 * a log upload sends. Run: java -cp target/classes standin.LogServer [port] [folder] */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.UUID;

public final class LogServer implements Closeable {
    private static final String BASE = "/parse/";

    private final HttpServer server;
    private final File folder;

    private LogServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static LogServer start(int port, File folder) throws IOException {
        return new LogServer(port, folder);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(BASE.length()).split("/");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String id = UUID.randomUUID().toString().substring(0, 10);
        String answer = null;
        // Only POST to files/<name> or classes/<class> is served and no header is read, so a
        // missing application ID still succeeds, unlike Parse Server, which refuses it with 403.
        if ("POST".equals(exchange.getRequestMethod()) && path.length == 2 && path[0].equals("files")) {
            String name = id + "_" + path[1];
            store(new File(folder, "files/" + name), body);
            answer = "{\"name\":\"" + name + "\",\"url\":\"" + url() + "files/" + name + "\"}";
        } else if ("POST".equals(exchange.getRequestMethod()) && path.length == 2 && path[0].equals("classes")) {
            // The body is stored unparsed, so malformed JSON still gets 201, whereas Parse Server
            // rejects it.
            store(new File(folder, "classes/" + path[1] + "/" + id + ".json"), body);
            answer = "{\"objectId\":\"" + id + "\",\"createdAt\":\"" + Instant.now() + "\"}";
        }
        if (answer == null) {
            reply(exchange, 404, "{\"code\":101,\"error\":\"not found\"}");
        } else {
            reply(exchange, 201, answer);
        }
    }

    private static void store(File file, byte[] body) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1337;
        File folder = new File(args.length > 1 ? args[1] : "target/log-server");
        LogServer server = start(port, folder);
        System.out.println("Log server stand-in at " + server.url() + ", storing in " + folder.getAbsolutePath());
    }
}
