/*
 * Runs one request in three steps: onRequestStart on the calling thread, the HTTP exchange on a
 * new thread, then the response callback and onRequestFinished together on the main thread through
 * GalvolinController. exchange turns IO and JSON failures into a Response.Result, so a lost
 * connection or an unreadable answer reaches the handler like any server code.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests to the user-centre server: the exchange runs on a background thread, the answer
 * and the end of the request come back on the main thread.
 */
public class GalvolinClient {

    /**
     * Each call starts its own thread and there is no queue, so two requests sent back to back may
     * be answered in either order.
     */
    public void sendRequest(final BaseRequest request) {
        request.onRequestStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // exchange catches IO and JSON failures itself, so in those cases the thread still
                // reaches the post below.
                final Response.Result result = exchange(request);
                GalvolinController.getInstance().post2MainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The handler runs before onRequestFinished, so whatever the request does
                        // when it ends happens after its answer is handled.
                        request.getResponse().onResponse(result);
                        request.onRequestFinished();
                    }
                });
            }
        }).start();
    }

    /**
     * Encodes the parameters as a form body, sends it with the request's method, and reads the
     * whole answer as JSON holding code, message and data.
     */
    private static Response.Result exchange(BaseRequest request) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : request.getParamMap().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are percent-encoded as UTF-8, so "a bag of gold" travels as
                // "a+bag+of+gold".
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getRequestAddress()).openConnection();
            connection.setRequestMethod(request.getRequestMethod());
            // Allows ten seconds to connect and ten to read. A timeout is an IOException and ends
            // as NETWORK_ERROR.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                // readLine drops the line breaks, which JSON does not need between tokens.
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    body.append(line);
                }
            }
            JSONObject answer = new JSONObject(body.toString());
            // A missing code throws JSONException and counts as a network error. Message and data
            // may be absent, and missing data becomes an empty object in Result.
            return new Response.Result(answer.getInt("code"), answer.optString("message"), answer.optJSONObject("data"));
        } catch (IOException | JSONException e) {
            // Also reached for HTTP error statuses, because getInputStream throws an IOException
            // for them.
            return new Response.Result(NetworkUtil.NETWORK_ERROR,
                    NetworkUtil.getCommonErrorMessage(NetworkUtil.NETWORK_ERROR), null);
        }
    }
}
