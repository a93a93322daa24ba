// Stand-in for Firebase (see README): the token exchange and the `videos` listing, on 127.0.0.1.
package firebase;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;

public class FirebaseServer {

    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    // Each video: a document's fields, as JSON.
    public FirebaseServer(Set<String> refreshTokens, List<String> videos) throws IOException {
        Set<String> idTokens = new HashSet<>();
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String idToken = UUID.randomUUID().toString();
            String body = "{\"documents\":[{\"fields\":" + String.join("},{\"fields\":", videos) + "}]}";
            int status = 200;
            // Any other path gets the listing whatever project or collection it names, and the key
            // parameter is never checked, unlike Google's hosts.
            if (exchange.getRequestURI().getPath().equals("/v1/token")) {
                body = "{\"id_token\":\"" + idToken + "\"}";
                if (!refreshTokens.contains(form.replaceFirst(".*refresh_token=", ""))) status = 400;
                else idTokens.add(idToken);
            } else if (!idTokens.contains(
                    String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""))) {
                status = 401;
            } else if (videos.isEmpty()) {
                body = "{}";
            }
            if (status != 200) {
                body = "{\"error\":{\"code\":" + status + ",\"message\":\""
                        + (status == 400 ? "INVALID_REFRESH_TOKEN" : "UNAUTHENTICATED") + "\"}}";
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
