package com.vellafen.digimon_crusader;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView a web dialog shows.
 */
public class baseWebView extends WebView {
	public baseWebView(Context context) {
		super(context);
	}
}
