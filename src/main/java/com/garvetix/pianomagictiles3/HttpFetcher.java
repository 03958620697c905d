/*
 * Fetches a URL with a plain GET and returns the body as text, or null on any failure. fetch opens
 * the connection and passes a buffered stream to readStream, which reads it line by line and
 * closes it; fetch then disconnects in its finally block.
 */
package com.garvetix.pianomagictiles3;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {
    private static final String logTag = "d";

    /**
     * Joins lines with '\n', so the result ends with a newline and original line endings are lost.
     * A read error gives null, not the part read so far.
     */
    private String readStream(InputStream is) {
        // With no charset given, InputStreamReader decodes using the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            try {
                // The stream is closed on every path, including the null return after a read
                // error.
                is.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();

    }

    /**
     * Example: a malformed URL logs its MalformedURLException message and returns null. An HTTP
     * status of 400 or above makes getInputStream throw an IOException, so the body of an error
     * response is never returned.
     */
    public String fetch(String urlStr) {
        HttpURLConnection urlConnection = null;
        // The catches run from subclass to superclass, because MalformedURLException and
        // ProtocolException both extend IOException and Java requires that order. Every other
        // exception is logged as well, so callers only ever see a string or null.
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("GET");
            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            return readStream(inputStream);
        }
        catch (MalformedURLException e) {
            Log.e(logTag, "MalformedURLException: " + e.getMessage());
        }
        catch (ProtocolException e) {
            Log.e(logTag, "ProtocolException: " + e.getMessage());
        }
        catch (IOException e) {
            Log.e(logTag, "IOException: " + e.getMessage());
        }
        catch (Exception e) {
            Log.e(logTag, "Exception: " + e.getMessage());
        }
        finally {
            // urlConnection is still null if URL parsing failed, hence the check.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

}
