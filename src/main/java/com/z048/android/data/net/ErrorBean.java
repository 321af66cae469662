/*
 * Pairs a failure's code and message. code is a String so that HTTP statuses and the server's own
 * codes, turned to text with String.valueOf, fit one field; an empty code is used when none is
 * known.
 */
package com.z048.android.data.net;

import com.google.gson.Gson;

/** A failed call: the server's code and message. */
public class ErrorBean {

    private String code;
    private String message;

    public ErrorBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The text to show for an error message: its "message" when it is an error's JSON, else the text itself. */
    public static String parse(String exceptionMessage) {
        try {
            // Gson returns null for null or empty text and throws JsonSyntaxException, a
            // RuntimeException, for text that is not JSON; e.g. {"message":"x"} gives "x", while
            // "timeout" falls through and is returned unchanged.
            ErrorBean bean = new Gson().fromJson(exceptionMessage, ErrorBean.class);
            if (bean != null && bean.message != null) {
                return bean.message;
            }
        } catch (RuntimeException e) {
            // not JSON
        }
        return exceptionMessage;
    }
}
