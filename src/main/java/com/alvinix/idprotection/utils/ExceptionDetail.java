package com.alvinix.idprotection.utils;

/**
 * A server refusal with its return code and the server's message, e.g. the rate limits of the
 * friend check (219, 220, 221).
 */
public class ExceptionDetail extends Exception {
    private final String code;

    public ExceptionDetail(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
