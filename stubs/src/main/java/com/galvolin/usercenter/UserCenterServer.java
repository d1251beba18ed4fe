/*
 * Stand-in for the Galvolin user-centre server, which cannot be had here: a small HTTP server on
 * 127.0.0.1 that keeps its users, tokens, orders and roles in memory. See README.md.
 */
package com.galvolin.usercenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request is a POST whose form field "a" holds its parameters as JSON text; the answer is
 * {"code":int,"message":text,"data":{...}}, code 0 when done.
 */
public class UserCenterServer {
	static final int OK = 0;
	static final int TOKEN_INVALID = -101;
	static final int PARAMS_INVALID = -102;
	static final int IDCARD_NAME_INVALID = -210;
	static final int IDCARD_CODE_INVALID = -211;

	private static final DateTimeFormatter BIRTH_DATE = DateTimeFormatter.ofPattern("uuuuMMdd")
			.withResolverStyle(ResolverStyle.STRICT);

	private final HttpServer server;
	/** "tp_name/tp_uid" to user id. */
	private final Map<String, String> userOfTpAccount = new HashMap<String, String>();
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	/** Issued login token to its user id. */
	private final Map<String, String> userOfToken = new HashMap<String, String>();
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	/** User id to the role info last sent for that user. */
	private final Map<String, JSONObject> roles = new HashMap<String, JSONObject>();
	private int nextUserId = 10001;
	private int nextOrderId = 1;

	public UserCenterServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mobile/usercenter/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
	}

	public static void main(String[] args) throws IOException {
		new UserCenterServer(Integer.parseInt(args[0])).start();
		System.out.println("Galvolin user-centre stand-in on http://127.0.0.1:" + args[0]);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized JSONObject getOrder(String orderId) {
		return orders.get(orderId);
	}

	public synchronized JSONObject getRole(String userId) {
		return roles.get(userId);
	}

	private void answer(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			String path = exchange.getRequestURI().getPath();
			reply = handle(path.substring(path.lastIndexOf('/') + 1), readParams(exchange.getRequestBody()));
		} catch (JSONException e) {
			reply = reply(PARAMS_INVALID, "bad parameters: " + e.getMessage(), null);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONObject readParams(InputStream in) throws IOException, JSONException {
		String form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		for (String field : form.split("&")) {
			if (field.startsWith("a=")) {
				return new JSONObject(URLDecoder.decode(field.substring(2), StandardCharsets.UTF_8));
			}
		}
		throw new JSONException("no field a");
	}

	private synchronized JSONObject handle(String action, JSONObject params) throws JSONException {
		if (action.equals("tp_login")) {
			return tpLogin(params);
		}
		String userId = params.optString("user_id");
		if (!userId.equals(userOfToken.get(params.optString("login_token")))) {
			return reply(TOKEN_INVALID, "login token invalid", null);
		}
		switch (action) {
		case "token_login":
			return reply(OK, "", session(userId, params.getString("login_token")));
		case "idcard_validate":
			return validateIdCard(params);
		case "create_order":
			String orderId = String.valueOf(nextOrderId++);
			orders.put(orderId, params);
			return reply(OK, "", new JSONObject().put("order_id", orderId));
		case "game_user_info":
			roles.put(userId, params);
			return reply(OK, "", new JSONObject());
		default:
			return reply(PARAMS_INVALID, "unknown address " + action, null);
		}
	}

	/**
	 * Finds or makes the user of the third-party account and issues a new login token.
	 */
	private JSONObject tpLogin(JSONObject params) throws JSONException {
		String tpName = params.optString("tp_name");
		String tpUid = params.optString("tp_uid");
		if (tpName.isEmpty() || tpUid.isEmpty() || params.optString("tp_token").isEmpty()) {
			return reply(PARAMS_INVALID, "third-party account or token missing", null);
		}
		String userId = userOfTpAccount.get(tpName + "/" + tpUid);
		if (userId == null) {
			userId = String.valueOf(nextUserId++);
			userOfTpAccount.put(tpName + "/" + tpUid, userId);
			users.put(userId, new JSONObject().put("user_id", userId).put("nickname", tpUid)
					.put("tp_name", tpName).put("tp_user_id", tpUid));
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		userOfToken.put(token, userId);
		return reply(OK, "", session(userId, token));
	}

	private JSONObject session(String userId, String token) throws JSONException {
		return new JSONObject(users.get(userId).toString()).put("login_token", token);
	}

	private JSONObject validateIdCard(JSONObject params) throws JSONException {
		if (params.optString("idcard_name").trim().isEmpty()) {
			return reply(IDCARD_NAME_INVALID, "name missing", null);
		}
		String code = params.optString("idcard_code");
		if (!code.matches("\\d{17}[\\dXx]")) {
			return reply(IDCARD_CODE_INVALID, "ID number invalid", null);
		}
		try {
			if (LocalDate.parse(code.substring(6, 14), BIRTH_DATE).isAfter(LocalDate.now())) {
				return reply(IDCARD_CODE_INVALID, "birth date in the future", null);
			}
		} catch (DateTimeParseException e) {
			return reply(IDCARD_CODE_INVALID, "birth date invalid", null);
		}
		return reply(OK, "", new JSONObject());
	}

	private static JSONObject reply(int code, String message, JSONObject data) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("code", code);
		reply.put("message", message);
		reply.put("data", data == null ? new JSONObject() : data);
		return new JSONObject(reply);
	}
}
