package com.caldador.utils;

import java.net.URI;

/**
 * The one setting that points the servers the app names at another machine: the system property
 * "server.override", e.g. http://127.0.0.1:8080. When it is set, every URL, host and port the
 * code names goes to that address instead (a URL keeps its path and query); when it is not, the
 * code's own hosts and ports stay.
 */
public final class ServerOverride {

    public static final String KEY = "server.override";

    private ServerOverride() {
    }

    private static URI target() {
        String value = System.getProperty(KEY);
        return value == null || value.isEmpty() ? null : URI.create(value);
    }

    public static String url(String url) {
        URI target = target();
        if (target == null) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String port = target.getPort() < 0 ? "" : ":" + target.getPort();
        return target.getScheme() + "://" + target.getHost() + port + url.substring(end);
    }

    public static String host(String host) {
        URI target = target();
        return target == null ? host : target.getHost();
    }

    public static int port(int port) {
        URI target = target();
        return target == null || target.getPort() < 0 ? port : target.getPort();
    }
}
