package com.alvinix.idprotection.utils;

import java.io.IOException;

/**
 * A server refusal with its return code and the server's message, e.g. the rate limits of the
 * friend check (219, 220, 221).
 */
public class ExceptionDetail extends IOException {
    private final String code;

    public ExceptionDetail(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
