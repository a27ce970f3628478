/*
 * Hosts a web checkout or gift flow in a WebView and decides what happens when the user leaves it.
 * The arguments carry a start URL and two flags, which onCreate reads. onCreateView inflates the
 * layout and wires the Done and Refresh buttons, and configureWebView hands the WebView to the
 * base class. Every exit path (back press, Done, or five seconds after a thank-you page finishes
 * loading) goes through finishFlow. It branches on the current URL, the onboarding flag and the
 * subscription flag. The host activity must implement the interactor interface, which onAttach
 * enforces.
 */
package app.gifting

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseWebFragment
import app.ui.binding.FragmentMafWebViewBinding
import ui.UiHandler
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class MafWebViewFragment : BaseWebFragment(), BaseWebFragment.LoadingListener {

  companion object {
    val TAG: String = MafWebViewFragment::class.java.simpleName

    private const val ARG_WEB_VIEW_ENDPOINT = "webViewEndpoint"
    private const val ARG_ALREADY_SUBSCRIBED = "alreadySubscribed"
    private const val ARG_IS_FROM_ONBOARDING = "isFromOnboarding"

    /**
     * An empty endpoint leaves the fragment with no arguments at all. onCreate then sets
     * initialUrl to "" and both flags to false, whatever flags were passed.
     */
    fun newInstance(webViewEndpoint: String, alreadySubscribed: Boolean, isFromOnboarding: Boolean)
        : Fragment {
      return MafWebViewFragment().apply {
        if (webViewEndpoint.isNotEmpty()) {
          val args = Bundle().apply {
            putString(ARG_WEB_VIEW_ENDPOINT, webViewEndpoint)
            putBoolean(ARG_ALREADY_SUBSCRIBED, alreadySubscribed)
            putBoolean(ARG_IS_FROM_ONBOARDING, isFromOnboarding)
          }
          arguments = args
        }
      }
    }
  }

  /**
   * The host activity must implement this; onAttach throws a RuntimeException otherwise.
   */
  interface MafWebViewFragmentInteractor {
    fun setMenuVisible(visible: Boolean)
    fun openWithCallback(clearHistory: Boolean, reload: Boolean, callback: () -> Unit)
    fun callJsFunction(script: String)
    fun showCheckout()
    fun retryActivation()
  }

  // variables
  private lateinit var mafWebViewFragmentInteractor: MafWebViewFragmentInteractor

  // region views
  private lateinit var binding: FragmentMafWebViewBinding
  private lateinit var giftingWebView: WebView
  private lateinit var doneButton: TextView
  private lateinit var refreshButton: ImageView

  // end region

  // region variables
  private var shouldHandleBack = true
  /**
   * Makes the thank-you branch run once, even if the delayed exit and a Done tap or back press
   * both reach finishFlow.
   */
  private var flowFinished = false
  /**
   * Holds the delayed exit posted from onLoadFinished; onDestroy clears it.
   */
  private val handler = UiHandler()

  private var alreadySubscribed = false
  private var isFromOnboarding = false

  // end region


  // region back
  @Suppress("RemoveExplicitTypeArguments")
  private val backCallback = object : OnBackPressedCallback(true) {
    // finishFlow disables this callback as its first step, so after one pass a later back press
    // goes to the dispatcher's other handlers.
    override fun handleOnBackPressed() {
      finishFlow()
    }
  }

  /**
   * Example: an onboarding user on ".../thank-you" only triggers
   * callJsFunction("activateGoggles"). A subscribed user on any other page only has the back
   * callback disabled.
   */
  private fun finishFlow() {
    backCallback.isEnabled = false
    val isThankYou = isThankYouUrl()
    if (isThankYou) {
      if (flowFinished) return
      flowFinished = true
      if (isFromOnboarding) {

        mafWebViewFragmentInteractor.callJsFunction("activateGoggles")

      } else {

        goBack()

        mafWebViewFragmentInteractor.openWithCallback(
            clearHistory = false,
            reload = false) {
          // The retry depends only on whether the preference key exists, not on its stored value.
          if (UserPreferences.getInstance().containsKey(
                  "shouldRetryGiftActivation")) {

            // retry the gift activation
            mafWebViewFragmentInteractor.retryActivation()
          }
        }
      }
    } else {
      // A non-thank-you page reached by an unsubscribed user goes back and then shows checkout.
      if (!alreadySubscribed) {
        goBack()
        mafWebViewFragmentInteractor.showCheckout()
      }
    }
  }

  private fun exitFlow() {
    finishFlow()
  }


  // end region

  private fun reloadPage() {
    webView?.reload()
  }


  // region WebView

  /**
   * Initialize the web view.
   */
  override fun configureWebView() {
    setWebView(giftingWebView)
    // Safe calls are used because the base class's webView is nullable.
    webView?.settings?.domStorageEnabled = true
    setLoadingListener(this)
  }

  // region LoadingListener methods
  override fun onLoadFinished() {
    // The 5000 ms delay leaves the thank-you page visible before exitFlow. The flowFinished guard
    // stops a second run if the user already tapped Done.
    if (isThankYouUrl()) {
      @Suppress("RemoveExplicitTypeArguments")
      handler.postDelayed({
        exitFlow()
      }, 5000)
    }
  }

  override fun isFinalPage(): Boolean {
    return isThankYouUrl()
  }
  // end region


  /**
   * Whether the current page is a thank-you page, after which the flow ends.
   */
  private fun isThankYouUrl(): Boolean {
    return (currentUrl.contains("/thank_you")
        || currentUrl.contains("/thank-you")
        || currentUrl.contains("/activation-thank-you"))
  }


  /**
   * initialUrl is updated before loading, so the base class sees the checkout URL as the start
   * page.
   */
  fun loadCheckoutUrl(checkoutUrl: String) {
    initialUrl = checkoutUrl
    webView?.loadUrl(checkoutUrl)
  }

  // end region


  // region lifecycle methods
  override fun onAttach(context: Context) {
    super.onAttach(context)
    mafWebViewFragmentInteractor = if (context is MafWebViewFragmentInteractor) context else throw
    RuntimeException("Activity does not implement MafWebViewFragmentInteractor")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The callback is added without a lifecycle owner, so onDestroy must remove it explicitly.
    requireActivity().onBackPressedDispatcher.addCallback(backCallback)

    // This disables the menu.
    requireActivity().addMenuProvider(object: MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        /* do nothing */
      }
      override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // The provider is tied to RESUMED, so while the fragment is resumed, preparing the menu
        // asks the host to hide it.
        mafWebViewFragmentInteractor.setMenuVisible(false)
      }
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
      }
    }, this, Lifecycle.State.RESUMED)

    // Missing arguments (see newInstance) give an empty URL and false flags.
    initialUrl = arguments?.getString(ARG_WEB_VIEW_ENDPOINT) ?: ""
    alreadySubscribed = arguments?.getBoolean(ARG_ALREADY_SUBSCRIBED) ?: false
    isFromOnboarding = arguments?.getBoolean(ARG_IS_FROM_ONBOARDING) ?: false

    // The resize input mode makes the layout shrink above the keyboard. On API 30 and later the
    // decor also fits system windows.
    activity?.window?.let {
      @Suppress("DEPRECATION")
      it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        it.setDecorFitsSystemWindows(true)
      }
    }


  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    try {
      binding = FragmentMafWebViewBinding.inflate(inflater, container, false)
    } catch (ex: InflateException) {
      // Only a missing WebView package is logged and followed by goBack. Any other
      // InflateException also returns null, leaving the fragment without a view.
      if (ex.javaClass.canonicalName?.contains(
              "MissingWebViewPackageException") == true) {
        AppLogger.logDebug(TAG, ex.message)
        goBack()
      }
      return null
    }
    giftingWebView = binding.webViewMafWebView
    doneButton = binding.textMafWebViewDone
    refreshButton = binding.imgMafWebViewRefresh

    doneButton.setOnClickListener {
      exitFlow()
    }
    refreshButton.setOnClickListener {
      reloadPage()
    }

    return binding.root
  }

  override fun isLoadingEnabled(): Boolean {
    return shouldHandleBack
  }

  // end region

  override fun onDestroy() {
    super.onDestroy()

    // Drops a pending delayed exit so it cannot call finishFlow after destruction.
    handler.removeCallbacksAndMessages(null)
    backCallback.remove()
  }
  // end region

}
