/*
 * Wraps an HttpURLConnection so it can be used with try-with-resources, where closing disconnects
 * it. h() checks the status code and returns null on success; on failure it returns a message
 * built from the URL, the status code and the error body.
 */
package com.airbnb.lottie.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class a_2 implements Closeable {
    public final HttpURLConnection a;

    public a_2(HttpURLConnection c) {
        this.a = c;
    }

    @Override
    public final void close() {
        this.a.disconnect();
    }

    /**
     * Returns null for a 2xx response, otherwise a description of the failure
     * followed by the error body.
     */
    public final String h() {
        boolean error = true;
        try {
            // Integer division keeps only the hundreds digit, so 204 / 100 = 2 counts as success
            // while 404 / 100 = 4 and 302 / 100 = 3 count as failures.
            error = this.a.getResponseCode() / 100 != 2;
        } catch (IOException e) {
            // an unreadable response code counts as a failure
        }
        if (error) {
            try {
                StringBuilder error2 = new StringBuilder();
                // getResponseCode is read a second time here; if that read throws, the catch below
                // returns the exception's message instead of this text.
                error2.append("Unable to fetch ").append(
                        this.a.getURL()).append(". Failed with ").append(
                                this.a.getResponseCode()).append("\n");
                InputStream errorStream = this.a.getErrorStream();
                // With no error body, only the one-line header is returned.
                if (errorStream == null) {
                    return error2.toString();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder sb = new StringBuilder();
                try {
                    while (true) {
                        String s = reader.readLine();
                        if (s == null) {
                            break;
                        }
                        // readLine drops line terminators, so each line gets a '\n' back and the
                        // body keeps its line breaks.
                        sb.append(s).append('\n');
                    }
                } finally {
                    // Errors from closing the reader are ignored, so they cannot replace a body
                    // that was already read.
                    try {
                        reader.close();
                    } catch (Exception e2) {
                    }
                }
                return error2.append(sb.toString()).toString();
            } catch (IOException e3) {
                com.airbnb.lottie.utils.Logger.warning("get error failed ", e3);
                return e3.getMessage();
            }
        }
        return null;
    }
}
