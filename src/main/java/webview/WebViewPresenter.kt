/*
 * Binds the web view screen to a WebViewInteractor via BasePresenter.
 */
package webview

import app.base.BasePresenter

class WebViewPresenter(private val mWebViewView: WebViewContract)
    : BasePresenter(WebViewInteractor()), WebViewView
