/*
 * The launcher activity. onCreate hands itself to U9SDK.init, which reads the settings and builds
 * the user and pay plugins. Every later lifecycle method calls super first and then forwards the
 * call to U9SDK's activity callback. That callback is fetched anew on each call, so a plugin that
 * replaces it through setActivityCallback hears events from then on.
 */
package com.u9.sdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The launcher: it stands in for the game, starting U9SDK and handing it every lifecycle call.
 */
public class U9Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the settings asset is missing, or names a plugin class that cannot be built, this
		// throws and the launch fails.
		U9SDK.getInstance().init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		U9SDK.getInstance().getActivityCallback().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U9SDK.getInstance().getActivityCallback().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U9SDK.getInstance().getActivityCallback().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U9SDK.getInstance().getActivityCallback().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		U9SDK.getInstance().getActivityCallback().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		U9SDK.getInstance().getActivityCallback().onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The plugin hears the back press only after the activity has handled it.
		U9SDK.getInstance().getActivityCallback().onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U9SDK.getInstance().getActivityCallback().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U9SDK.getInstance().getActivityCallback().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request and result codes are passed on unchanged, so each plugin must recognise its
		// own request codes.
		U9SDK.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
	}
}
