package com.jalsarix.poongsunga;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request and reads the answer as one JSON object. GET puts the parameters in the query
 * string and POST sends them as a form body. When the request fails or the answer is not a JSON
 * object, an empty object comes back: a caller's getInt then throws JSONException, which it
 * catches, and optInt gives 0.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            String query = "";
            for (NameValuePair param : params) {
                // A parameter without a value, such as the date before any bulletin is loaded,
                // goes as its bare name.
                query += (query.equals("") ? "" : "&") + URLEncoder.encode(param.getName(), "UTF-8")
                        + (param.getValue() == null ? "" : "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
            }

            HttpURLConnection urlConnection;
            if (method.equals("POST")) {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = urlConnection.getOutputStream();
                os.write(query.getBytes("UTF-8"));
                os.close();
            } else {
                urlConnection = (HttpURLConnection) new URL(query.equals("") ? url : url + "?" + query).openConnection();
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append("\n");
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (IOException e) {
            Log.e("JSONParser", "" + e);
        } catch (JSONException e) {
            Log.e("JSONParser", "" + e);
        }
        return new JSONObject();
    }
}
