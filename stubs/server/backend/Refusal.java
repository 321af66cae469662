// Stands in for the app's backend: a call the server refuses, sent as a failed reply with its code and message.
package backend;

public class Refusal extends RuntimeException {

    public final int code;

    public Refusal(String message) {
        this(500, message);
    }

    /** 401: no user for the call's token; 404: no such endpoint. */
    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
