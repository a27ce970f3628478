/*
 * Shows a notification setup screen with an image and a continue button. When the button is
 * tapped, the OS version and the current permission state decide whether the host activity must
 * request POST_NOTIFICATIONS or can go on as if it were granted. The host must implement
 * NotificationFragmentInteractor, which onAttach checks, so the lateinit interactor is set before
 * any click can reach it. onStart logs a screen visit each time the fragment starts.
 */
package com.lorvitia.formandroid.view.profilesetup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseProfileEditFragment
import app.base.ProfileEditFragmentDefaults
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.util.AnalyticsTracker
import app.ui.binding.NotificationSetupBinding
import app.resources.DrawableIds

/**
 * Fragment that asks the user to enable notifications.
 */

class ProfileSetupFragment : ProfileEditFragmentDefaults() {
    private lateinit var binding: NotificationSetupBinding
    private lateinit var notificationFragmentInteractor: NotificationFragmentInteractor

    /**
     * Notifications need a runtime permission only from API 33 (TIRAMISU), so devices below 33 and
     * devices where it is already granted both go to onNotificationPermissionGranted. The host is
     * asked to request the permission only on API 33 or later while it is not granted.
     */
    private fun onEnableNotificationsClicked(v: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this.getInitializedContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationFragmentInteractor.requestNotificationPermission()
            } else {
                notificationFragmentInteractor.onNotificationPermissionGranted()
            }
        } else {
            notificationFragmentInteractor.onNotificationPermissionGranted()
        }
    }

    /**
     * The host activity implements this contract, and it also extends the base profile-edit
     * interactor.
     */
    interface NotificationFragmentInteractor : BaseProfileEditFragment.BaseProfileEditFragmentInteractor {
        fun requestNotificationPermission()
        fun onNotificationPermissionGranted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Here the context is the host activity. If the host lacks the interface, the app crashes
        // at attach time, not later on the first button tap.
        if (context is NotificationFragmentInteractor) {
            notificationFragmentInteractor = context
        } else {
            throw RuntimeException("Fragment does not implement NotificationFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = NotificationSetupBinding.inflate(inflater, container, false)
        val view = binding.root

        Glide.with(this)
            .load(DrawableIds.notificaiton_setup)
            .into(binding.image)

        binding.continueButton.setOnClickListener { onEnableNotificationsClicked(it) }

        return view
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.logScreenVisit(true, "notifications_permissions")

    }

    companion object {
        private val TAG = ProfileSetupFragment::class.java.simpleName

        /**
         * getLogTag and the tag property both return the same simple class name.
         */
        fun getLogTag(): String = TAG

        val tag : String
            get() {
                return TAG
            }

        fun newInstance(): ProfileSetupFragment {
            return ProfileSetupFragment()
        }
    }
}
