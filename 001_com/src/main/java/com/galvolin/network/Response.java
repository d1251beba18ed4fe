package com.galvolin.network;

import org.json.JSONObject;

/**
 * Receives a request's answer on the main thread.
 */
public interface Response {

    /**
     * The server's answer: code 0 when done, its message, and its data (never null).
     */
    class Result {
        private final int code;
        private final String message;
        private final JSONObject data;

        public Result(int code, String message, JSONObject data) {
            this.code = code;
            this.message = message;
            this.data = data == null ? new JSONObject() : data;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public JSONObject getData() {
            return data;
        }
    }

    void onResponse(Result result);
}
