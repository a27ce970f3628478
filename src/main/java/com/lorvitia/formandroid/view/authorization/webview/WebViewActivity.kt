/*
 * Shows one web-view fragment under a toolbar, picked by the "webViewEndpoint" intent extra, and
 * sends every system back press through that fragment before finishing. onCreate inflates the
 * binding, registers the back callback, adds the fragment or fires a back press when the extra is
 * missing, sets up the toolbar and picks the analytics screen name that onResume reports. The
 * contract methods setTitleRes, setNavigationIcon and setNavigationClick all act on binding, so
 * they need onCreate to have inflated it first.
 */
package com.lorvitia.formandroid.view.authorization.webview

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.FormWebViewFragment
import app.base.Presenter
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import app.ui.binding.WebViewBinding
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import webview.WebViewContract
import webview.WebViewPresenter

class WebViewActivity : BaseActivity(), WebViewContract, FormWebViewFragment.FormWebViewFragmentInteractor {

    private lateinit var binding: WebViewBinding
    private lateinit var webViewPresenter: WebViewPresenter
    /**
     * Left uninitialized when no endpoint extra arrives, which is why
     * finishUnlessFragmentHandlesBack checks isInitialized before reading it.
     */
    private lateinit var webViewFragment: Fragment
    /**
     * Null for any endpoint other than the two mapped below, and is passed to trackScreenView as
     * it is.
     */
    private var analyticsScreenName: String? = null

    override fun createPresenter() {
        // getLifecycleHandler reads this lateinit field, so calling it before createPresenter
        // throws UninitializedPropertyAccessException.
        webViewPresenter = WebViewPresenter(this)
    }

    override fun getLifecycleHandler(): Presenter {
        return webViewPresenter
    }

    companion object {
        private val TAG = WebViewActivity::class.java.simpleName
    }

    // The fragment may veto closing the activity, e.g. while it still navigates back internally.
    private fun finishUnlessFragmentHandlesBack() {
        // With no fragment added, the activity finishes at once.
        if (::webViewFragment.isInitialized) {
            val fragment = webViewFragment
            if (fragment is BaseFragment.BackPressListener) {
                if (!fragment.consumeBackPress()) return
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner and enabled from the start, so back
        // presses reach finishUnlessFragmentHandlesBack instead of the default handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishUnlessFragmentHandlesBack()
            }
        })

        val webviewUrlEndpoint = intent?.extras?.getString("webViewEndpoint")
        webviewUrlEndpoint?.let {
            val formWebViewFragment = FormWebViewFragment.newInstance(it)
            webViewFragment = formWebViewFragment
            addFragment(ViewIds.frame_webView, formWebViewFragment, FormWebViewFragment.getTag())
        } ?: onBackPressedDispatcher.onBackPressed()

        setUpToolbar()

        // For example, "privacy-policy" gives "profile_me_settings_about_privacy_policy", while a
        // null or unknown endpoint gives null.
        analyticsScreenName = when (webviewUrlEndpoint) {
            "privacy-policy" -> "profile_me_settings_about_privacy_policy"
            "terms-of-service" -> "profile_me_settings_about_terms_of_service"
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreenView(this, analyticsScreenName)
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        // Hides the action bar's own title so that only titleText shows what setTitleRes sets.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setTitleRes(@StringRes stringRes: Int, isAllCaps: Boolean) {
        with(binding.titleText) {
            setText(stringRes)
            setTextAppearance(Styles.ProximaNova_H3_White)
            // This runs after setTextAppearance, so the caller's isAllCaps overrides any caps
            // setting the style carries.
            setAllCaps(isAllCaps)
        }
    }

    override fun setNavigationIcon(@DrawableRes drawRes: Int) {
        binding.toolbar.setNavigationIcon(drawRes)
        // Only the left-arrow icon gets the "back" description. Other icons keep whatever
        // description the toolbar already had.
        if (drawRes == DrawableIds.ic_leftarrow) {
            binding.toolbar.navigationContentDescription = AppResources.getString(StringResourceIds.generic_back)
        }
        // SRC_IN tints the icon's opaque pixels with secondaryWhite and keeps its shape. It runs
        // after setNavigationIcon so it acts on the new drawable.
        binding.toolbar.navigationIcon?.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(applicationContext, ColorIds.secondaryWhite),
                PorterDuff.Mode.SRC_IN,
            )
    }

    override fun setNavigationClick(listener: (view: View) -> Unit) {
        binding.toolbar.setNavigationOnClickListener(listener)
    }
}
