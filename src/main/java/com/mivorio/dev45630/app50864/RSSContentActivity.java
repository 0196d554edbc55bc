package com.mivorio.dev45630.app50864;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One feed entry: its title above its content, or above the page at its link when the intent
 * carries no content. ContentWebViewClient routes the links tapped in it.
 */
public final class RSSContentActivity extends Activity
{
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_CONTENT = "content";
	static final String EXTRA_LINK = "link";
	
	WebView webView;
	View loadingView;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		
		final String title = getIntent().getStringExtra(EXTRA_TITLE);
		final String content = getIntent().getStringExtra(EXTRA_CONTENT);
		final String link = getIntent().getStringExtra(EXTRA_LINK);
		
		if (title != null) {
			((TextView) findViewById(R.id.content_title)).setText(Html.fromHtml(title));
		}
		loadingView = findViewById(R.id.content_loading);
		webView = (WebView) findViewById(R.id.content_webview);
		webView.setWebViewClient(new ContentWebViewClient(this));
		
		// The link is the base of the content, so its relative addresses resolve. An empty content is no content.
		if (content != null && content.length() > 0) {
			webView.loadDataWithBaseURL(link, content, "text/html", "utf-8", null);
		}
		else if (link != null) {
			webView.loadUrl(link);
		}
	}
	
	final void onPageLoadStarted() {
		loadingView.setVisibility(View.VISIBLE);
	}
	
	final void onPageLoadFinished() {
		loadingView.setVisibility(View.GONE);
	}
}
