/*
 * Sends one HTTPS GET and returns its status and body. send first builds the URL with appendQuery,
 * then opens the connection with 10-second timeouts and any entries in headers, reads the whole
 * body as UTF-8, and wraps the status and body in a yc2. Checked exceptions come out unchecked
 * through sneakyThrow, and the stream and connection are closed on both the success and failure
 * paths.
 */
package app.http;

import android.util.Log;


import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import proto.yc2;

public final class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * A raw map: send casts each key and value to String, so a non-String entry throws
     * ClassCastException there.
     */
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        headers = new HashMap();
    }

    public static String appendQuery(String baseUrl, Map params) {
        Map.Entry<String, String> entry = null;
        StringBuilder builder = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<String, String> firstEntry = it.next();
                builder.append(firstEntry.getKey()).append("=").append(firstEntry.getValue() != null ? URLEncoder.encode(firstEntry.getValue(), "UTF-8") : "");
                while (it.hasNext()) {
                    entry = it.next();
                    builder.append("&").append(entry.getKey()).append("=").append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
                }
            }
            String query = builder.toString();
            // With no parameters the base URL comes back unchanged, without a trailing "?".
            if (query.isEmpty()) {
                return baseUrl;
            }
            if (!baseUrl.contains("?")) {
                return baseUrl + "?" + query;
            }
            // A base that already ends in "&" gets no second separator, which avoids "&&".
            if (!baseUrl.endsWith("&")) {
                query = "&" + query;
            }
            return baseUrl + query;
        } catch (Throwable th) {
            // Only the encoding call throws a checked exception here, and it is rethrown
            // unchecked.
            throw sneakyThrow(th);
        }

    }

    public final yc2 send() {
        try {
            int responseCode;
            String str = null;
            HttpsURLConnection httpsURLConnection = null;
            InputStream inputStream = null;
            try {
                String appendQuery = appendQuery(this.url, this.params);
                // Logs only when verbose level (2) is enabled for the tag, and the logged URL
                // includes the full query.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "GET Request URL: " + appendQuery, null);
                }
                httpsURLConnection = (HttpsURLConnection) new URL(appendQuery).openConnection();
                httpsURLConnection.setReadTimeout(10000);
                httpsURLConnection.setConnectTimeout(10000);
                httpsURLConnection.setRequestMethod("GET");
                for (Map.Entry header : (Set<Map.Entry>) this.headers.entrySet()) {
                    httpsURLConnection.addRequestProperty((String) header.getKey(), (String) header.getValue());
                }
                httpsURLConnection.connect();
                // For a 4xx or 5xx status, getInputStream throws IOException, so such responses
                // leave through the catch block rather than as a yc2.
                responseCode = httpsURLConnection.getResponseCode();
                inputStream = httpsURLConnection.getInputStream();
                if (inputStream != null) {
                    Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    // Reads in 8192-char chunks until read returns -1, which gathers the whole
                    // body in memory.
                    char[] buffer = new char[8192];
                    StringBuilder body = new StringBuilder();
                    while (true) {
                        int read = reader.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        body.append(buffer, 0, read);
                    }
                    str = body.toString();
                }
            } catch (Throwable th) {
                // On any failure, the stream and connection are released before the original
                // throwable is rethrown. The success path repeats this cleanup below.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            // The body is null when no input stream was returned.
            return new yc2(responseCode, str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unwrapped.
        // The method never returns normally, and its RuntimeException return type only lets
        // callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
