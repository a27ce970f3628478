/*
 * Screen for the goggles auto-sync setting. onAttach requires the host activity to implement the
 * interactor, which handles toolbar and navigation. onCreateView inflates the binding that
 * setupViews, run from onViewCreated, then reads. setupViews sets the switch from the cached
 * device info and forwards toggles to the presenter and analytics. It also makes part of the
 * description a link that opens AutoSyncInfoDialog.
 */
package db

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.AutoSyncSettingBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import dorvonex.BaseFragmentInteractor

class GogglesAutoSyncSettingFragment : BaseFragment(), AutoSyncSettingView {
    /**
     * The host activity must implement this; back and close requests and toolbar setup are
     * delegated to it.
     */
    interface AutoSyncSettingFragmentInteractor : BaseFragmentInteractor

    private lateinit var autoSyncSettingPresenter: AutoSyncSettingContract
    private lateinit var autoSyncSettingFragmentInteractor: AutoSyncSettingFragmentInteractor
    private lateinit var binding: AutoSyncSettingBinding

    override fun onBackRequested() {
        autoSyncSettingFragmentInteractor.onBackRequested()
    }

    override fun onCloseRequested() {
        autoSyncSettingFragmentInteractor.onCloseRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AutoSyncSettingFragmentInteractor) {
            autoSyncSettingFragmentInteractor = context
        } else {
            // Fails attachment outright, because every navigation call later relies on this
            // lateinit field.
            throw RuntimeException("Activity does not implement AutoSyncSettingFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val menuHost: MenuHost = requireActivity()
        // Tied to this fragment's lifecycle at RESUMED, so the provider is active only while the
        // screen is resumed. It clears the host menu and re-applies the title, back icon and back
        // handler each time the menu is prepared.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handles no items; the menu is empty.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val nav = autoSyncSettingFragmentInteractor
                nav.setToolBarTitle(StringResourceIds.toolbar_title_goggles_auto_sync)
                nav.setSelectedTab(DrawableIds.ic_leftarrow)
                nav.setNavigationClickListener { this@GogglesAutoSyncSettingFragment.goBack() }
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val switch = binding.autoSyncSwitch

        // Read the current setting from the cached device info
        val bleDeviceManager = BleDeviceManager.getInstance()
        // Falls back to off when no device or device info is cached.
        val currentAutoSyncSetting =
            bleDeviceManager?.device?.deviceInfo?.isEffortlessSyncEnabled ?: false
        // The checked state is set before the listener is attached, so the initial value does not
        // trigger a presenter call. Later toggles also report the stored battery value, or -1 if
        // none was saved.
        switch.isChecked = currentAutoSyncSetting

        // Handle toggle
        switch.setOnCheckedChangeListener { _, isChecked ->
            autoSyncSettingPresenter.setAutoSyncEnabled(isChecked)
            // Analytics Tracking
            AnalyticsTracker.trackAutoSyncToggled(
                isChecked,
                UserPreferences.getInstance().getInt("lastSyncedDeviceBattery", -1)
            )
        }

        val clickableSpanClickListener = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showLearnMoreDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link text without an underline, unlike the default ClickableSpan look.
                ds.isUnderlineText = false
            }
        }
        val clickable =
            AppResources.getString(StringResourceIds.goggles_autoSyncSetting_moreInfo)
        // The link text is inserted into the description format. The span below depends on that
        // text appearing verbatim.
        val descriptionText =
            AppResources.getFormattedString(
                StringResourceIds.goggles_autoSyncSetting_description,
                clickable
            )
        val spannable = SpannableString(descriptionText)
        // indexOf takes the first match. For example, if the link text has length 10 and starts at
        // index 40, the span covers 40 to 50.
        val clickableIndex: Int = spannable.indexOf(clickable)
        spannable.setSpan(
            clickableSpanClickListener,
            clickableIndex,
            clickableIndex + clickable.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val descriptionTextView = binding.descriptionText
        // ClickableSpan receives clicks only with LinkMovementMethod. The transparent highlight
        // hides the press background.
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
        descriptionTextView.text = spannable
        descriptionTextView.highlightColor = Color.TRANSPARENT

    }

    private fun showLearnMoreDialog() {
        logEvent("auto_sync_learn_more")
        val dialog = AutoSyncInfoDialog.newInstance()
        // showNow commits at once, so dialog.dialog already exists on the next line. Replacing the
        // dismiss listener bypasses the one DialogFragment installs, which is why dismiss() is
        // called inside it before logging the return to this screen.
        dialog.showNow(childFragmentManager, AutoSyncInfoDialog.TAG)
        dialog.dialog?.setOnDismissListener {
            dialog.dismiss()
            logEvent("auto_sync_goggles_setting")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        binding = AutoSyncSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun createPresenter() {
        // The presenter receives this fragment as its view.
        autoSyncSettingPresenter = AutoSyncSettingPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        // Requires createPresenter to have run first, since the field is lateinit.
        return autoSyncSettingPresenter
    }

    companion object {
        fun newInstance(): Fragment {
            return GogglesAutoSyncSettingFragment()
        }

        val TAG: String = GogglesAutoSyncSettingFragment::class.java.simpleName
    }
}
