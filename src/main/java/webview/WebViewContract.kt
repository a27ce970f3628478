package webview

/**
 * The view side of the web view screen (WebViewActivity). Its presenter asks nothing of it.
 */
interface WebViewContract
