package com.u9.sdk;

/**
 * What a channel login hands the game: the session id and the app's channel and game id.
 */
public class LoginResult {
	private final String sid;
	private final String channel;
	private final String gameId;

	public LoginResult(String sid, String channel, String gameId) {
		this.sid = sid;
		this.channel = channel;
		this.gameId = gameId;
	}

	public String getSid() {
		return sid;
	}

	public String getChannel() {
		return channel;
	}

	public String getGameId() {
		return gameId;
	}

	@Override
	public String toString() {
		return "sid=" + sid + ", channel=" + channel + ", gameId=" + gameId;
	}
}
