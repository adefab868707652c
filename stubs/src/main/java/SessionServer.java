import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/** Stand-in for Mojang's session server: profiles from a file of "UUID skin-url" lines, read on each request. */
public class SessionServer {

    public static HttpServer start(int port, Path profiles) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/session/minecraft/profile/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = new byte[0];
            for (String line : Files.readAllLines(profiles)) {
                String[] profile = line.split(" ");
                if (path.endsWith("/" + profile[0])) {
                    // Unlike Mojang's session server, the reply has no id or name field, and the
                    // textures value holds only the skin url.
                    String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + profile[1] + "\"}}}";
                    body = ("{\"properties\":[{\"name\":\"textures\",\"value\":\""
                            + Base64.getEncoder().encodeToString(textures.getBytes()) + "\"}]}").getBytes();
                }
            }
            // A UUID that the file lacks gets 204 No Content.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 204, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
