// Stands in for the app's backend: a reply, {"success","code","message","result","timestamp"} or a file's bytes.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Reply {

    static final Gson GSON = new Gson();

    private boolean success = true;
    private int code = 200;
    private String message;
    private Object result;
    private byte[] bytes;
    private String type;

    public static Reply ok(Object result) {
        Reply reply = new Reply();
        reply.result = result;
        return reply;
    }

    /** A success with a result and a message. */
    public static Reply ok(Object result, String message) {
        Reply reply = ok(result);
        reply.message = message;
        return reply;
    }

    /** A success with no result: the app reads the message (an upload's URL, for one). */
    public static Reply done(String message) {
        Reply reply = new Reply();
        reply.message = message;
        return reply;
    }

    public static Reply fail(int code, String message) {
        Reply reply = done(message);
        reply.success = false;
        reply.code = code;
        return reply;
    }

    /** Bytes served as they are, of the given content type. */
    public static Reply file(byte[] bytes, String type) {
        Reply reply = new Reply();
        reply.bytes = bytes;
        reply.type = type;
        return reply;
    }

    void send(HttpExchange exchange) throws IOException {
        byte[] out = bytes;
        if (out == null) {
            JsonObject json = new JsonObject();
            json.addProperty("success", success);
            json.addProperty("code", code);
            json.addProperty("message", message);
            json.add("result", GSON.toJsonTree(result));
            json.addProperty("timestamp", System.currentTimeMillis());
            out = json.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code == 404 ? 404 : 200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }
}
