/*
 * Base fragment for editing a profile. It builds pickers for birthdate, gender, height units and
 * weight units, plus a photo options sheet, and passes each confirmed choice to an abstract
 * on...Set hook that subclasses implement. The protected show... methods build a dialog into a
 * private field, hide the keyboard, then show it. Height and weight dialogs are cached, while the
 * birthdate dialog is rebuilt on every call. Choosing an existing photo requests storage
 * permissions for the running API level through permissionLauncher, whose callback notifies the
 * interactor on a grant. Camera and storage actions go through the interactor, so attachInteractor
 * must run first.
 */
package app.base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.widget.FormRadioButton
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.EuCountries
import com.lorvitia.formandroid.util.managers.AppLogger
import java.time.LocalDate
import java.util.Calendar

abstract class BaseProfileEditFragment : BaseFragment() {

    /**
     * Implemented by the host and handed in through attachInteractor. onStoragePermissionGranted
     * is called after a storage grant, and onCameraRequested comes from the take-photo option.
     */
    interface BaseProfileEditFragmentInteractor {
        fun onStoragePermissionGranted()
        fun onCameraRequested()
    }

    companion object

    private var dateDialog: AlertDialog? = null
    private var genderDialog: AlertDialog? = null
    private var weightDialog: AlertDialog? = null
    private var heightDialog: AlertDialog? = null
    private var photoDialog: AppCompatDialog? = null

    private var interactor: BaseProfileEditFragmentInteractor? = null

    // Storage permission break down
    private var grantedStorageLevel = 0
    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. The callback receives a map from each requested permission to
     * whether it was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->

            photoDialog?.let { dialog ->
                if (dialog.isShowing) {
                    // Closes the photo sheet if it is still open and drops the reference, so the
                    // next showPhotoOptions call builds a new one.
                    dialog.dismiss()
                    photoDialog = null
                }
            }

            // Equals the number of permissions showPhotoOptions requests on each API level (three,
            // two, one), which caps how many grants are counted.
            val requiredPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                3
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                2
            } else {
                1
            }

            // Each permission in the result is checked on its own. A granted entry records storage
            // as allowed, and the first one calls requestStorage; any other entry records it as denied.
            grantedStorageLevel = 0
            permissions.entries.forEach {
                when (it.key) {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> if (it.value && grantedStorageLevel < requiredPermission) {
                        AnalyticsTracker.setPermission(AnalyticsTracker.PermissionType.STORAGE_PERMISSION, true)
                        grantedStorageLevel++
                        if (grantedStorageLevel == 1) {
                            // Runs only when the count reaches 1, so several grants call
                            // requestStorage once. On API 34, a result where only
                            // READ_MEDIA_VISUAL_USER_SELECTED is granted still reaches it.
                            requestStorage()
                        }
                    } else {
                        AnalyticsTracker.setPermission(AnalyticsTracker.PermissionType.STORAGE_PERMISSION, false)
                        AppLogger.logVerbose(TAG, "Permission for storage denied")
                    }
                }
            }
        }

    abstract fun removePhoto()

    protected abstract fun onBirthdateSet(userBirthdate: LocalDate)
    protected abstract fun onHeightSet(indexOfHeightDialog: Int)
    protected abstract fun onWeightSet(indexOfWeightDialog: Int)
    protected abstract fun onGenderSet(gender: Gender)

    /**
     * A context that does not implement the interface throws. Until a host is stored,
     * requestCamera and requestStorage do nothing.
     */
    fun attachInteractor(context: Context) {
        if (context is BaseProfileEditFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement BaseProfileEditFragmentInteractor")
        }
    }

    /**
     * DIALOGS
     */

    private fun showDatePicker(
        birthdateString: String?,
        isShortPattern: Boolean
    ) {
        // With a null birthdateString the picker opens on today; otherwise DateUtils.parseDate
        // reads it using the pattern chosen by isShortPattern.
        val date = birthdateString?.let {
            DateUtils.parseDate(
                it,
                isShortPattern
            )
        } ?: LocalDate.now()

        val minDate = Calendar.getInstance()
        // Only year, month and day are set, so the time of day stays at the current time.
        minDate.set(1900, Calendar.JANUARY, 1)

        val maxDate = Calendar.getInstance()
        val today = LocalDate.now()

        // If in Eu, set max to 16 years
        if (EuCountries.isEuCountry()) {
            // The indexed assignment calls Calendar.set(year, month, day), and the month is
            // lowered by one because Calendar months start at 0 while monthValue starts at 1. In
            // an EU country the latest selectable birthdate is today's day and month sixteen years
            // back; elsewhere it is thirteen years back.
            maxDate[today.year - 16, today.monthValue - 1] = today.dayOfMonth
        } else {
            maxDate[today.year - 13, today.monthValue - 1] = today.dayOfMonth
        }

        // Starts at the initial date, so pressing select with no change event returns that date.
        var birthdate = date

        val dialogView = LayoutInflater
            .from(initializedContext)
            .inflate(LayoutIds.dialog_date_picker, null)

        val picker = dialogView.findViewById<DatePicker>(ViewIds.date_picker)!!

        // The picker uses zero-based months, so the initial month is shifted down and the listener
        // shifts the chosen month back up before building the LocalDate.
        picker.init(
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        ) { _, year, month, dayOfMonth ->
            birthdate = LocalDate.of(year, month + 1, dayOfMonth)
        }

        picker.maxDate = maxDate.timeInMillis
        picker.minDate = minDate.timeInMillis

        val dialog = AlertDialog
            .Builder(initializedContext)
            .setView(dialogView)
            .setPositiveButton(getString(StringResourceIds.generic_select)) { _, _ ->
                onBirthdateSet(birthdate)
            }
            .setNegativeButton(getString(StringResourceIds.generic_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        dateDialog = dialog
        // An AlertDialog's buttons exist only once it is shown, so their view IDs are assigned in
        // the show listener rather than right after create.
        dateDialog?.setOnShowListener {
            dateDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.id = ViewIds.bttn_selector_cancel
            dateDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.id = ViewIds.bttn_selector_continue
        }
    }

    private fun showGenderPicker(genderText: String) {
        val genderList = Gender.genderList.toList()

        // indexOf returns -1 when genderText is not in the list, which the range check below
        // catches.
        var genderIndex = genderList.indexOf(genderText)
        val genderTitle = AppResources.getString(StringResourceIds.select_gender)

        // If not found, set to default
        if (genderIndex !in genderList.indices) {
            genderIndex = genderList.indexOf("Female")
        }
        var genderSelected = genderList[genderIndex]

        // The change listener reads the picker's displayed value at the new index. The OK listener
        // wraps the last value in Gender for onGenderSet.
        createOptionsPickerDialog(
            title = genderTitle,
            defaultIndex = genderIndex,
            optionList = genderList,
            changeListener = { numberPicker, _, newIndex ->
                genderSelected = numberPicker.displayedValues[newIndex]
            },
            okListener = { dialog, _ ->
                dialog.dismiss()
                onGenderSet(Gender(genderSelected))
            }
        )
    }

    /**
     * Puts the imperial button first and the metric button second, so the checked child index
     * passed to onWeightSet or onHeightSet is 0 for imperial and 1 for metric.
     */
    private fun createUnitDialog(
        units: String,
        title: String,
        button1TextRes: Int,
        button2TextRes: Int,
        isWeight: Boolean
    ): AlertDialog? {
        val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
            val radioGroup = (dialog as AlertDialog)
                .findViewById<RadioGroup>(ViewIds.radioGroup_radioButtonDialog)

            radioGroup?.let {
                // Converts the checked button's ID into its position within the group, which is
                // the index the hooks receive.
                val selectedButton = it.findViewById<View>(it.checkedRadioButtonId)
                val index = it.indexOfChild(selectedButton)

                if (isWeight) {
                    onWeightSet(index)
                } else {
                    onHeightSet(index)
                }
            }
        }

        val negativeListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

        // units is compared with the localized cm and kg strings. If weightUnits equals the kg
        // string, rightIndex is 1 and the metric button starts checked; any other text checks the
        // imperial button.
        val rightIndex = if (
            units == getString(StringResourceIds.unit_cm) ||
            units == getString(StringResourceIds.unit_kg)
        ) {
            1
        } else {
            0
        }

        val metricId: Int
        val imperialId: Int
        if (isWeight) {
            imperialId = ViewIds.profile_weight_imperial_select
            metricId = ViewIds.profile_weight_metric_select
        } else {
            imperialId = ViewIds.profile_height_imperial_select
            metricId = ViewIds.profile_height_metric_select
        }

        return createRadioButtonDialog(
            title = title,
            message = null,
            radioButtons = listOf(
                FormRadioButton(button1TextRes, imperialId),
                FormRadioButton(button2TextRes, metricId)
            ),
            positiveText = getString(StringResourceIds.generic_select),
            negativeText = getString(StringResourceIds.generic_cancel),
            positiveListener = positiveListener,
            negativeListener = negativeListener,
            indexOfCheckedRadioButton = rightIndex
        )
    }

    /**
     * Uses the host activity's focused view; with no activity, null is passed.
     */
    private fun hideKeyboard() {
        hideKeyboard(activity?.currentFocus)
    }

    /**
     * PERMISSIONS
     */

    private fun requestCamera() {
        interactor?.onCameraRequested()
    }

    private fun requestStorage() {
        interactor?.onStoragePermissionGranted()
    }

    /**
     * INTERACTIONS
     */

    protected fun showBirthdatePicker(
        birthdateString: String,
        isShortPattern: Boolean
    ) {
        // A new date dialog is built on every call, so the picker always starts from the
        // birthdateString passed in.
        showDatePicker(
            birthdateString = birthdateString,
            isShortPattern = isShortPattern
        )

        hideKeyboard()
        dateDialog?.show()
    }

    protected fun showGenderDialog(genderText: String) {
        showGenderPicker(genderText)

        hideKeyboard()
        genderDialog?.show()
    }

    protected fun showHeightDialog(heightUnits: String) {
        // Built only on the first call, so the units argument sets the preselected button only
        // then. Later calls reuse the cached dialog unchanged, and the weight dialog below works
        // the same way.
        if (heightDialog == null) {
            heightDialog = createUnitDialog(
                units = heightUnits,
                title = getString(StringResourceIds.profile_height_title),
                button1TextRes = StringResourceIds.profile_height_ft_radio_button,
                button2TextRes = StringResourceIds.profile_height_cm_radio_button,
                isWeight = false
            )
        }

        hideKeyboard()
        heightDialog?.show()
    }

    protected fun showWeightDialog(weightUnits: String) {
        if (weightDialog == null) {
            weightDialog = createUnitDialog(
                units = weightUnits,
                title = getString(StringResourceIds.profile_weight_title),
                button1TextRes = StringResourceIds.profile_weight_imperial_unit,
                button2TextRes = StringResourceIds.profile_weight_metric_unit,
                isWeight = true
            )
        }

        hideKeyboard()
        weightDialog?.show()
    }

    protected fun showPhotoOptions(hideRemovePhoto: Boolean) {
        // Three permissions on API 34 and above, two on API 33, and READ_EXTERNAL_STORAGE alone
        // below that. These counts match requiredPermission in the launcher callback.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
            else -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        val options = mutableListOf<FormVerticalOption>()
        // The permission result arrives in permissionLauncher's callback, which calls
        // requestStorage on a grant.
        options.add(
            FormVerticalOption(
                StringResourceIds.picture_choose_existing_photo_bttn,
                { _ ->
                    permissionLauncher.launch(permissions)
                    photoDialog?.dismiss()
                },
                ViewIds.bttn_choose_photo
            )
        )

        val context = activity
        val packageManager = context?.packageManager

        // Hide take photo option if camera not found
        if (context == null ||
            packageManager == null ||
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        ) {
            // Left out only when a package manager is available and reports no camera. With no
            // activity or package manager, the option is still offered.
            options.add(
                FormVerticalOption(
                    StringResourceIds.picture_take_photo_bttn,
                    { _ ->
                        requestCamera()
                        photoDialog?.dismiss()
                    },
                    ViewIds.bttn_take_photo
                )
            )
        }

        if (!hideRemovePhoto) {
            options.add(
                FormVerticalOption(
                    StringResourceIds.picture_remove_photo_bttn,
                    { _ ->
                        removePhoto()
                        photoDialog?.dismiss()
                    },
                    ViewIds.bttn_cancel_photo
                )
            )
        }

        // Create photo options dialog
        photoDialog = createVerticalOptionsDialog(
            titleRes = StringResourceIds.picture_dialog_title,
            options = options
        )
    }
}
