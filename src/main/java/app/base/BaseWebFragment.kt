/*
 * Base for screens that show a WebView. The subclass creates the view in configureWebView, and
 * onViewCreated then turns on JavaScript, installs a client and loads initialUrl. The client keeps
 * currentUrl in step with the page history and keeps link navigation inside the same WebView. When
 * isLoadingEnabled is true, it shows the host's loading message once per load and clears it on
 * finish or error. Back presses step back through the page history until the loading listener
 * reports a final page or ignoreWebBack is set.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

abstract class BaseWebFragment : BaseFragment(), BaseFragment.BackPressListener {
    /**
     * The accessors are renamed on the JVM so they don't clash with the explicit getWebView and
     * setWebView functions below; the other renamed properties follow the same rule.
     */
    @get:JvmName("webViewValue") @set:JvmName("webViewValue")
    protected var webView: WebView? = null
    protected var historyListener: HistoryListener? = null
    @get:JvmName("ignoreWebBackValue") @set:JvmName("ignoreWebBackValue")
    protected var ignoreWebBack: Boolean = false
    private var loadingListener: LoadingListener? = null

    /**
     * True between a start that showed the loading message and the finish or error that clears it,
     * so several starts in a row show the message only once.
     */
    private var pageLoading = false

    interface HistoryListener {
        fun onHistoryUpdated()
    }

    /**
     * Told when a page has loaded; on its final page the back press leaves the flow instead of
     * stepping back in the page history.
     */
    interface LoadingListener {
        fun onLoadFinished()
        fun isFinalPage(): Boolean
    }

    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    fun getWebView(): WebView? = webView

    fun setIgnoreWebBack(ignoreWebBack: Boolean) {
        this.ignoreWebBack = ignoreWebBack
    }

    fun setInitialUrl(initialUrl: String) {
        this.initialUrl = initialUrl
    }

    fun setLoadingListener(loadingListener: LoadingListener?) {
        this.loadingListener = loadingListener
    }

    override fun getLifecycleHelper(): Presenter? = null

    override fun consumeBackPress(): Boolean {
        // Returns false after stepping one page back. Returns true when the press should go on:
        // ignoring is on, the listener reports the final page, or there is no view or no history.
        // A null listener counts as not final.
        if (!ignoreWebBack && loadingListener?.isFinalPage() != true && webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            return false
        }
        return true
    }

    abstract fun configureWebView()
    abstract fun isLoadingEnabled(): Boolean
    private var interactor: BaseFragment.BasicFragmentInteractor? = null
    protected var currentUrl: String = ""
    @get:JvmName("initialUrlValue") @set:JvmName("initialUrlValue")
    protected var initialUrl: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseFragment.BasicFragmentInteractor) {
            this.interactor = context
        } else {
            throw RuntimeException("Activity does not implement BasicFragmentInteractor")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass must assign webView here through setWebView; if it stays null, nothing
        // below runs and no page loads. initialUrl must already be set by this point.
        configureWebView()

        if (this.webView != null) {
            this.webView!!.getSettings().javaScriptEnabled = true
            this.webView!!.setWebViewClient(object : WebViewClient() {
                override fun doUpdateVisitedHistory(
                    view: WebView,
                    url: String?,
                    isReload: Boolean
                ) {
                    // A null url is stored as an empty string, so currentUrl is never null.
                    this@BaseWebFragment.currentUrl = if (url == null) "" else url
                    if (this@BaseWebFragment.historyListener != null) {
                        this@BaseWebFragment.historyListener!!.onHistoryUpdated()
                    }
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // The loading listener hears about every finish, even when loading messages
                    // are disabled.
                    this@BaseWebFragment.loadingListener?.onLoadFinished()
                    if (this@BaseWebFragment.isLoadingEnabled() && this@BaseWebFragment.pageLoading) {
                        this@BaseWebFragment.pageLoading = false
                        this@BaseWebFragment.clearInteractorState()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Example: a start sets the flag and shows the message, a second start before
                    // any finish is skipped, and the next finish or error clears both.
                    if (this@BaseWebFragment.isLoadingEnabled() && !this@BaseWebFragment.pageLoading) {
                        this@BaseWebFragment.pageLoading = true
                        this@BaseWebFragment.showMessage(StringResourceIds.loading, false, false)
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)

                    // onReceivedError fires for any request, not only the main page, so a failed
                    // sub-resource also ends the loading state.
                    if (this@BaseWebFragment.isLoadingEnabled() && this@BaseWebFragment.pageLoading) {
                        this@BaseWebFragment.pageLoading = false
                        this@BaseWebFragment.clearInteractorState()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    webView: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Warn when no app can handle the link; the page is still loaded in this WebView.
                    val intent = Intent(Intent.ACTION_VIEW, request?.url)
                    val activity = this@BaseWebFragment.activity
                    val packageManager = activity?.getPackageManager()
                    // Checks whether some installed activity could open the link; a missing
                    // activity or package manager counts as no handler.
                    val componentName = if (packageManager == null) null else intent.resolveActivity(
                        packageManager
                    )
                    if (componentName == null && this@BaseWebFragment.interactor != null) {
                        this@BaseWebFragment.interactor!!.createAlertDialog(
                            AppResources.getString(StringResourceIds.err_noBrowser_title),
                            AppResources.getString(StringResourceIds.err_noBrowser_description),
                            AppResources.getString(StringResourceIds.generic_okay)
                        )
                    }
                    // The link is loaded here and true is returned so the WebView does not load it
                    // a second time; the external app found above is not launched.
                    if (webView != null) {
                        webView.loadUrl(request?.url.toString())
                        return true
                    }
                    return super.shouldOverrideUrlLoading(webView, request)
                }
            })

            this.webView!!.loadUrl(this.initialUrl)
        }
    }
}
