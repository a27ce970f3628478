package webview

import app.base.Presenter

/**
 * The presenter contract of the web view screen: only the lifecycle calls of every presenter.
 */
interface WebViewView : Presenter
