/*
 * Base for settings screens built on PreferenceFragmentCompat. It binds to a host activity that
 * must provide navigation control, passes lifecycle callbacks to a subclass-supplied presenter,
 * and relays progress messages and auth failures to the host when the host implements the matching
 * interfaces. onAttach stores the context and interactor, and onCreate asks the subclass to build
 * its presenter. Start, stop and destroy are then passed to whatever getPresenter returns at that
 * moment.
 */
package app.base

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceFragmentCompat
import app.resources.ColorIds
import authbase.AuthSessions
import com.lorvitia.formandroid.util.managers.AppLogger

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), BaseView, ScreenAware {
    internal interface PreferenceInteractor {
        fun setNavigationVisible(visible: Boolean)
    }

    private var interactor: PreferenceInteractor? = null
    abstract fun getPresenter(): Presenter?

    /**
     * Subclass hook run from onCreate to build the presenter.
     */
    open fun createPresenter() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set first so every later helper that casts or reads mContext can rely on it; calling
        // tintMenuIcons before attach throws, because the lateinit field is still unset.
        mContext = context

        if (context is PreferenceInteractor) {
            this.interactor = context
        } else {
            throw RuntimeException("Activity does not implement BasePreferenceFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()

        getPresenter()?.let {
            it.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.interactor != null) {
            // Carousel screens hide the host's navigation, and every other preference screen sets
            // it visible again on each resume.
            this.interactor!!.setNavigationVisible(if (this is CarouselCallbacks) false else true)
        }
    }

    override fun onStart() {
        super.onStart()
        getPresenter()?.let {
            it.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        getPresenter()?.onStop()
    }

    fun dispatchBackPressed() {
        val activity = getActivity()


        if (activity != null) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else AppLogger.logDebug(TAG, this.javaClass.getSimpleName() + "} is not attached to activity")
    }

    /**
     * The host's progress dialog, as BaseFragment shows it.
     */
    override fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {
        (mContext as? BaseFragment.BasicFragmentInteractor)?.showInteractorMessage(message, isTextBold, isVertical)
    }

    /**
     * Does nothing when the host lacks BasicFragmentInteractor, just like showMessage.
     */
    override fun clearInteractorState() {
        (mContext as? BaseFragment.BasicFragmentInteractor)?.resetInteractorState()
    }

    /**
     * The server refused the user's session: the host, when it keeps one, ends it.
     */
    open fun showAuthError(debugLogMessage: String?) {
        (mContext as? AuthSessions)?.onAuthError(debugLogMessage)
    }

    override fun showProgressDialog(messageId: Int?, cancelableTouchOutside: Boolean) {
        // The cancel flag is not passed on, and the message is shown with bold and vertical both
        // false.
        showMessage(messageId, false, false)
    }

    fun tintMenuIcons(menu: Menu) {
        // Every item's icon gets the same colour with SRC_IN, so only the icon's shape is kept;
        // items without an icon are skipped.
        for (i in 0..<menu.size()) {
            val icon = menu.getItem(i)?.getIcon()
            icon?.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(mContext, ColorIds.secondaryWhite),
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
    }

    protected lateinit var mContext: Context

    override fun isNotFragmentNamed(targetFragment: String, vararg varargs: Any?): Boolean {
        return this.javaClass.getSimpleName() != targetFragment
    }

    companion object {
        private val TAG = BasePreferenceFragment::class.java.getSimpleName()
    }
}
