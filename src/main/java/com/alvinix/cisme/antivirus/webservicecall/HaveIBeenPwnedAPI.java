/*
 * Builds the lookup URL from the possibly overridden base address and the URL-encoded account,
 * then makes one blocking GET and turns the JSON array it returns into BreachData objects.
 * breachDataQuery deals with the status code. read collects the body into a UTF-8 string, and
 * parse maps each array element to one BreachData. The connection is disconnected whatever the
 * outcome.
 */
package com.alvinix.cisme.antivirus.webservicecall;

import com.alvinix.cisme.antivirus.model.BreachData;
import com.caldador.utils.ServerOverride;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Asks the breach lookup service which breaches an e-mail address appears in. Blocking: call it
 * off the main thread.
 */
public class HaveIBeenPwnedAPI {

    private static final String BASE_URL = "https://haveibeenpwned.com/api/v2/breachedaccount/";

    /**
     * The breaches of the account, or null when the service knows none (HTTP 404). Other HTTP
     * errors and unreadable answers throw IOException.
     */
    public ArrayList<BreachData> breachDataQuery(String account) throws URISyntaxException, IOException {
        // The account is form-encoded, so '@' becomes %40 and a '+' becomes %2B, which keeps the
        // address a single path segment.
        URI uri = new URI(ServerOverride.url(BASE_URL) + URLEncoder.encode(account, "UTF-8")
                + "?truncateResponse=false");
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setRequestProperty("User-Agent", "Pwnage-Checker-For-Android");
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("breach lookup answered " + code);
            }
            return parse(read(connection.getInputStream()), account);
        } finally {
            connection.disconnect();
        }
    }

    private static ArrayList<BreachData> parse(String body, String account) throws IOException {
        try {
            JSONArray array = new JSONArray(body);
            ArrayList<BreachData> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject breach = array.getJSONObject(i);
                // If a breach has no DataClasses, the loop condition fails at once and the joined
                // string is empty.
                JSONArray classes = breach.optJSONArray("DataClasses");
                StringBuilder dataClasses = new StringBuilder();
                for (int j = 0; classes != null && j < classes.length(); j++) {
                    // Joins with a comma and a space. For example, ["Email addresses",
                    // "Passwords"] becomes "Email addresses, Passwords".
                    if (j > 0) {
                        dataClasses.append(", ");
                    }
                    dataClasses.append(classes.getString(j));
                }
                // The seventh argument is the inverse of IsRetired, so a missing flag counts as
                // not retired and gives true. Missing string fields become "" through optString.
                result.add(new BreachData(breach.optString("Name"), breach.optString("Title"),
                        breach.optString("Domain"), breach.optString("BreachDate"), dataClasses.toString(),
                        breach.optString("Description"), !breach.optBoolean("IsRetired", false),
                        breach.optBoolean("IsSensitive", false), account));
            }
            return result;
        } catch (JSONException e) {
            // JSON errors are rethrown as IOException, so network failures and unreadable answers
            // reach the caller as the same exception type.
            throw new IOException("unreadable breach list", e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Loops until read reports the end of the stream. Each pass appends only the n bytes
            // that were actually read.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end, instead of chunk by chunk, keeps a multi-byte UTF-8
            // character whole when it is split across two reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
