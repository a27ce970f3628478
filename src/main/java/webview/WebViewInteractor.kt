package webview

import app.base.BaseInteractor

/**
 * The web view screen loads its page in the WebView itself, so its interactor only holds the
 * shared disposables of every interactor.
 */
class WebViewInteractor : BaseInteractor()
