/*
 * Opens a connection, sets the request method, turns off caching, and reads whichever stream the
 * status code selects into a UTF-8 string.
 */
package com.zalnoren.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes one HTTP call and returns the response body.
 */
public class RestClient {

    public enum RequestMethod {
        GET,
        POST,
        DELETE
    }

    /**
     * An HTTP error still returns the error body; only a failed connection throws.
     */
    public static String execute(String url, RequestMethod method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

        try {
            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);

            // Codes below 400 read the normal body. Codes of 400 and above, such as 404 or 500,
            // read the error body instead.
            InputStream stream = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();

            ByteArrayOutputStream body = new ByteArrayOutputStream();

            // The error stream can be null when the server sent no body, and the result is then an
            // empty string.
            if (stream != null) {
                byte[] buffer = new byte[4096];
                int read;

                while ((read = stream.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }

                stream.close();
            }

            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // This runs in the finally block, so the connection is released even when reading
            // throws.
            connection.disconnect();
        }
    }
}
