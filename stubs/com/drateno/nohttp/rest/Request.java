package com.drateno.nohttp.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Part of the small NoHttp replacement, not its code: a GET of a URL whose body is parsed into T. */
public abstract class Request<T> {
    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract T parse(byte[] body);

    /** Downloads and parses; throws when either fails. */
    T execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            T result = parse(in.readAllBytes());
            if (result == null) {
                throw new IOException("cannot parse the body of " + url);
            }
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
