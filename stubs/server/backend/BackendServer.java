// Stands in for the app's backend: an HTTP server on a free loopback port, its routes and the JSON envelope.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's server, run in this JVM: each area's handler group adds its routes in the constructor.
 * A route is a verb and a path relative to the base URL; a path ending in "/*" takes every path
 * below it. Handlers run one at a time, holding the store's lock.
 */
public class BackendServer {

    /** Answers one call: a Reply, or a result that goes out as a successful reply. */
    public interface Handler {
        Object handle(Call call);
    }

    private static BackendServer instance;

    public final Store store;
    private final HttpServer http;
    private final String url;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Routes ("POST sys/common/upload") that answer HTTP 500 with no body, as a failing server does. */
    public final Set<String> broken = ConcurrentHashMap.newKeySet();

    /** The server of this class loader, started on its first call. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        store = new Store(url);
        AccountHandlers.register(this);
        UserHandlers.register(this);
        ShopHandlers.register(this);
        FeedHandlers.register(this);
        VideoHandlers.register(this);
        ContactHandlers.register(this);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return url;
    }

    /** Sets the handler of verb and path; answers the one it replaces (a test puts it back), or null. */
    public Handler route(String verb, String path, Handler handler) {
        return routes.put(verb + " " + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String verb = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        if (broken.contains(verb + " " + path)) {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        Handler handler = routes.get(verb + " " + path);
        if (handler == null) {
            handler = routes.get(verb + " " + path.substring(0, path.lastIndexOf('/') + 1) + "*");
        }
        Reply reply;
        try {
            if (handler == null) {
                throw new Refusal(404, "no such endpoint: " + verb + " " + path);
            }
            Call call = new Call(store, exchange, path);
            Object result;
            synchronized (store) {
                result = handler.handle(call);
            }
            reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
        } catch (Refusal e) {
            reply = Reply.fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.fail(500, String.valueOf(e));
        }
        reply.send(exchange);
    }

    /** Runs the server on its own and prints its base URL. */
    public static void main(String[] args) {
        System.out.println(get().url());
    }
}
