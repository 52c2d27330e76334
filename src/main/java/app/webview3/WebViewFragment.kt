/*
 * Hosts a web view in a fragment and hands the view, URL, user agent, settings and saved state to
 * the BrowserViewModel that subclasses return from getController. In onCreate, saved state is
 * restored before the view is obtained. The view then passes through configureWebView and
 * bindWebView, and only after that is onWebViewCreated called, so subclasses receive a view that
 * is already set up. Pause and resume go to the view and state saving goes to the controller.
 * onDestroyView detaches the view from its parent, and the view itself stays with the controller.
 */
package app.webview3

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.android.removeFromParent
import app.media6.BrowserViewModel
import app.webview2.JsWebView
import util.UriComparator

abstract class WebViewFragment : Fragment() {

	/**
	 * Each of these properties is bound through the delegate helpers to the matching controller
	 * property, so it calls getController and needs the subclass to be able to return a
	 * controller.
	 */
	val url: String? get() = getController().getPageUrl()
	var userAgent: String?
		get() = getController().getUserAgent()
		set(value) = getController().setUserAgent(value)
	val webView: JsWebView? get() = getController().getWebView()
	protected abstract fun getController(): BrowserViewModel

	val settings: WebSettings? get() = getController().getSettings()

	private fun createWebView(savedInstanceState: Bundle?): JsWebView{
		val ctx = requireContext()
		val webView = getController().getWebView(ctx, savedInstanceState)
		configureWebView(webView)
		bindWebView(webView)
		return webView
	}

	fun load(url: String){
		getController().loadUrl(url)
	}

	protected open fun restoreState(savedInstanceState: Bundle){
		getController().restoreState(savedInstanceState)
	}

	protected fun releaseWebView(){
		try{
			// Any exception from reading the view or detaching it is ignored, so onDestroyView
			// always finishes.
			val webView = webView
			if(webView != null){
				webView.removeFromParent()
			}
		}catch(ignore: Exception){
		}
	}

	override fun onCreate(savedInstanceState: Bundle?){
		super.onCreate(savedInstanceState)
		// On a first launch the bundle is null and no restore happens; otherwise the controller is
		// restored before getWebView receives the same bundle.
		if(savedInstanceState != null){
			restoreState(savedInstanceState)
		}
		val webView = createWebView(savedInstanceState)
		onWebViewCreated(webView)
	}

	override fun onDestroy(){
		super.onDestroy()
		val webView = webView
		if(webView != null){
			onWebViewDestroy(webView)
		}
	}

	override fun onDestroyView(){
		super.onDestroyView()
		releaseWebView()
	}

	override fun onPause(){
		super.onPause()
		webView?.onPause()
	}

	override fun onResume(){
		super.onResume()
		webView?.onResume()
	}

	override fun onSaveInstanceState(savedInstanceState: Bundle){
		super.onSaveInstanceState(savedInstanceState)
		val controller = getController()
		controller.saveState(savedInstanceState)
	}

	fun matchesUrl(url: String, exact: Boolean): Boolean{
		val requestedUrl = getController().getRequestedUrl()
		// With no requested URL nothing matches; exact mode needs identical strings, and otherwise
		// UriComparator.urisEqual decides.
		return if (requestedUrl == null) false
		else if(exact) url == requestedUrl
		else UriComparator.urisEqual(url, requestedUrl)
	}

	/**
	 * Empty hooks: configureWebView and bindWebView run in that order inside createWebView, and
	 * onWebViewCreated runs after both.
	 */
	protected open fun onWebViewCreated(webView: WebView) {}
	protected open fun onWebViewDestroy(webView: WebView) {}
	protected open fun configureWebView(webView: WebView) {}
	protected open fun bindWebView(webView: WebView) {}
}
