package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding.CustomDrillsBottomSheetBinding
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.InputValidator2
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.resources.Styles

class CustomDrillsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private val TAG: String = CustomDrillsBottomSheetFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(
            customDrill: CustomDrill,
            customDrillsList: ArrayList<CustomDrill>
        ): CustomDrillsBottomSheetFragment {
            val instance = CustomDrillsBottomSheetFragment()
            val args = Bundle()
            // Serialise the custom drill to a JSON string and add it to the Bundle so the values
            // can be parsed when the fragment is created and editable UI elements updated
            val drillString = JsonHelper().serialize(customDrill)
            // pass in the array of custom drills. the list is used to check for drill name or
            // abbreviation uniqueness
            args.putString("customDrill", drillString)
            // CustomDrill must be Parcelable to be put in the list. The single drill is sent as
            // JSON instead.
            args.putParcelableArrayList("customDrillsList", customDrillsList)
            instance.arguments = args
            return instance
        }
    }

    /**
     * The fragment that shows this sheet, read again when Android re-creates the sheet.
     */
    private val listener: DrillEditListener
        get() = parentFragment as DrillEditListener

    /**
     * `ConstraintLayout` that holds the bottom sheet views
     */
    private lateinit var rootLayout: ConstraintLayout

    /**
     * TextView for the bottom sheet title. Set to the edit title when an existing custom drill
     * is passed in
     */
    private lateinit var bottomSheetTitle: TextView

    /**
     * TextView for the bottom sheet description
     */
    private lateinit var bottomSheetDescription: TextView

    /**
     * TextView for the drill name character count
     */
    private lateinit var drillNameCountText: TextView

    /**
     * EditText for the drill name input
     */
    private lateinit var drillNameEditText: EditText

    /**
     * TextView for the drill label character count
     */
    private lateinit var drillLabelCountText: TextView

    /**
     * EditText for the drill label input
     */
    private lateinit var drillLabelEditText: EditText

    /**
     * Group containing the views for the drill name error.
     */
    private lateinit var drillNameErrorGroup: Group

    /**
     * TextView for the drill name error.
     */
    private lateinit var drillNameErrorText: TextView

    /**
     * Group containing the views for the drill label error.
     */
    private lateinit var drillLabelErrorGroup: Group

    /**
     * TextView for the drill label error.
     */
    private lateinit var drillLabelErrorText: TextView

    /**
     * FormButton for deleting a custom drill. Only visible when an existing custom drill is
     * being edited
     */
    private lateinit var deleteDrillButton: FormButtonPrimary

    /**
     * TextView for cancelling the editing of a custom drill.
     */
    private lateinit var cancelButton: TextView

    /**
     * TextView for saving the editing of a custom drill.
     */
    private lateinit var saveButton: TextView

    /**
     * Instance of the fragment binding.
     */
    private lateinit var binding: CustomDrillsBottomSheetBinding

    /**
     * Instance of the bottom sheet behavior.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * The array of current custom drills. Used for validating against drill name and
     * abbreviation uniqueness
     */
    private var customDrills = arrayListOf<CustomDrill>()

    /**
     * The custom drill passed in through the arguments. Empty when a new drill is being created.
     */
    private var customDrill = CustomDrill()

    /**
     * True when an existing custom drill is being edited rather than created.
     */
    private var isEditing = false

    /**
     * Toggles off focused error on [EditText]
     */
    private fun clearFocusedError() {
        // Only one field can hold focus at a time, so the first match returns early. The stroke is
        // reset to the focused colour because that field is still focused.
        if (drillNameEditText.isFocused && drillNameErrorGroup.visibility == View.VISIBLE) {
            drillNameErrorGroup.visibility = View.GONE
            setStrokeColor(drillNameEditText, AppResources.getColor(ColorIds.chartreuse500))
            return
        }

        if (drillLabelEditText.isFocused && drillLabelErrorGroup.visibility == View.VISIBLE) {
            drillLabelErrorGroup.visibility = View.GONE
            setStrokeColor(drillLabelEditText, AppResources.getColor(ColorIds.chartreuse500))
        }
    }

    /**
     * Dismisses the bottom sheet.
     */
    private fun dismissSheet() {
        dismiss()
    }

    /**
     * Passes the current custom drill to the listener so that it can be deleted
     */
    private fun deleteDrill() {
        listener.onDrillDeleted(customDrill)
    }

    /**
     * Validates the values in the custom drill name and abbreviation input fields and passes
     * them to the listener.
     */
    private fun trySave() {
        validateAndSave()
    }

    private fun EditText.setFocusAndTextChangeListener(
        errorGroup: Group,
        countText: TextView,
        countRes: Int
    ) {
        // When a field loses focus, it keeps the error stroke while its error is showing and goes
        // back to grey otherwise.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setStrokeColor(this, AppResources.getColor(ColorIds.chartreuse500))
                clearFocusedError()
            } else if (errorGroup.visibility == View.VISIBLE) {
                // Error group visible
                setStrokeColor(this, AppResources.getColor(ColorIds.errorRed))
            } else {
                setStrokeColor(
                    this,
                    AppResources.getColor(ColorIds.secondaryGrey4)
                )
            }
        }

        addTextChangedListener(object : TextWatcher {
            // Text before the current change, restored when the new text is rejected
            private var previousText: String = ""

            // Restoring the old text re-enters this watcher, where the restored text passes
            // validation and refreshes the count. A rejected edit therefore never reaches the
            // field, as long as the text before it was valid.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearFocusedError()

                val text = s.toString()
                if (InputValidator2.isValidPlainText(text)) {
                    countText.text = AppResources.getFormattedString(countRes, s.length)
                } else {
                    this@setFocusAndTextChangeListener.setText(previousText)
                    // Puts the cursor where the user expects in the restored text. A change at the
                    // start lands after the replaced span (start + before). Replacing text further
                    // in jumps to the end. An insertion (before == 0) stays at start; e.g. a bad
                    // character typed at index 4 of "Kick" leaves the cursor at 4.
                    var cursor = start
                    if (start == 0) {
                        cursor += before
                    } else if (before != 0) {
                        cursor = this@setFocusAndTextChangeListener.text.length
                    }
                    this@setFocusAndTextChangeListener.setSelection(cursor)
                }
            }

            // Captured before every edit, so the value is always the text just prior to the change
            // being checked.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun setStrokeColor(text: EditText, color: Int) {
        // The field's background must be a GradientDrawable, or this cast throws.
        val background = text.background as GradientDrawable
        // mutate() stops the stroke change from reaching other views that share the same
        // background drawable.
        background.mutate()
        background.setStroke(DensityUtils.dpToPx(1f).toInt(), color)
    }

    private fun showNameError(errorMsg: String) {
        setStrokeColor(drillNameEditText, AppResources.getColor(ColorIds.errorRed))
        drillNameErrorText.text = errorMsg
        drillNameErrorGroup.visibility = View.VISIBLE
    }

    private fun showLabelError(errorMsg: String) {
        setStrokeColor(drillLabelEditText, AppResources.getColor(ColorIds.errorRed))
        drillLabelErrorText.text = errorMsg
        drillLabelErrorGroup.visibility = View.VISIBLE
    }

    /**
     * Get the currently active [EditText], null if none
     * @return [View]
     */
    val focusedView: View?
        get() {
            when {
                drillNameEditText.hasFocus() -> {
                    return drillNameEditText
                }
                drillLabelEditText.hasFocus() -> {
                    return drillLabelEditText
                }
                else -> {
                    return null
                }
            }
        }

    private fun validateAndSave() {
        val name = drillNameEditText.text.toString()
        val abbreviation = drillLabelEditText.text.toString()
        var nameErrorMsg = ""
        var abbreviationErrorMsg = ""

        // Check whether another custom drill already uses the entered name or abbreviation
        val sameDrillName = this.customDrills.any {
            it.name == name && it.name != this.customDrill.name
        }

        val sameDrillLabel = this.customDrills.any {
            it.abbreviation == abbreviation && it.abbreviation != this.customDrill.abbreviation
        }

        // Validate the drill name
        when {
            name.isBlank() -> {
                nameErrorMsg = AppResources.getString(StringResourceIds.zenlaTo_customDrill_drillName_emptyError)
            }

            SubsetOptions.strokeTypeNames().contains(name) -> {
                nameErrorMsg = AppResources.getString(StringResourceIds.zenlaTo_customDrill_drillName_existingStrokeError)
            }

            SubsetOptions.drillTypeNames().contains(name) || sameDrillName -> {
                nameErrorMsg = AppResources.getString(StringResourceIds.zenlaTo_customDrill_drillName_existingDrillError)
            }
        }

        // Validate the drill abbreviation
        when {
            abbreviation.isBlank() -> {
                abbreviationErrorMsg = AppResources.getString(StringResourceIds.zenlaTo_customDrill_drillLabel_emptyError)
            }

            SubsetOptions.strokeTypeAbbreviations().contains(abbreviation) -> {
                abbreviationErrorMsg = AppResources.getString(StringResourceIds.zenlaTo_customDrill_drillLabel_existingStrokeError)
            }

            SubsetOptions.drillTypeAbbreviations().contains(abbreviation) || sameDrillLabel -> {
                abbreviationErrorMsg = AppResources.getString(StringResourceIds.zenlaTo_customDrill_drillLabel_existingDrillError)
            }
        }

        // Both fields are checked before returning, so the name and abbreviation errors can show
        // at the same time.
        var isValid = true

        if (nameErrorMsg.isNotEmpty()) {
            showNameError(nameErrorMsg)
            isValid = false
        }

        if (abbreviationErrorMsg.isNotEmpty()) {
            showLabelError(abbreviationErrorMsg)
            isValid = false
        }

        if (!isValid) {
            return
        }

        // Pass the name and abbreviation to the listener
        if (isEditing) {
            // Keeps the original id so the listener can match the drill being replaced.
            listener.onDrillUpdated(
                CustomDrill(this.customDrill.id, name, abbreviation)
            )
        } else {
            listener.onDrillAdded(name, abbreviation)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            Styles.EditableBottomSheetDialogTheme
        )
        binding = CustomDrillsBottomSheetBinding.inflate(layoutInflater)

        val root = binding.root

        rootLayout = binding.layout
        bottomSheetTitle = binding.textCustomDrillsTitle
        bottomSheetDescription = binding.textCustomDrillsDescription
        drillNameCountText = binding.textCustomDrillsDrillNameCount
        drillNameEditText = binding.inputCustomDrillsDrillName
        drillLabelCountText = binding.textCustomDrillsDrillLabelCount
        drillLabelEditText = binding.inputCustomDrillsDrillLabel
        drillNameErrorGroup = binding.groupCustomDrillDrillNameError
        drillNameErrorText = binding.textCustomDrillDrillNameError
        drillLabelErrorGroup = binding.groupCustomDrillDrillLabelError
        drillLabelErrorText = binding.textCustomDrillDrillLabelError
        deleteDrillButton = binding.buttonCustomDrillDelete
        cancelButton = binding.textCustomDrillsCancel
        saveButton = binding.textCustomDrillsSave

        // Set click listeners for buttons
        cancelButton.setOnClickListener { dismissSheet() }
        saveButton.setOnClickListener { trySave() }
        deleteDrillButton.setOnClickListener { deleteDrill() }

        dialog.setContentView(root)

        val window = dialog.window

        if (window != null) {
            // Resizes the window for the keyboard so the input fields and buttons stay above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
            }
        }

        // The sheet container exists only after setContentView. BottomSheetBehavior.from needs
        // that parent, not the inflated root.
        val bottomSheet = root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(SheetStateCallback(behavior))
        bottomSheetBehavior = behavior

        // get the custom drills array
        customDrills = when {
            // The typed overload only exists from API 33. Older versions use the deprecated
            // untyped call.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments?.getParcelableArrayList(
                "customDrillsList",
                CustomDrill::class.java
            ) ?: arrayListOf()

            else -> {
                @Suppress("DEPRECATION") arguments?.getParcelableArrayList("customDrillsList")
                    ?: arrayListOf()
            }
        }

        // Get the passed in JSON string and deserialize it to a CustomDrill object.
        val customDrillString = arguments?.getString("customDrill")
        val jsonCodec = JsonHelper()

        val deserializeType = object : TypeToken<CustomDrill>() {}.type
        // A missing or unparsable string gives an empty drill, which opens the sheet in create
        // mode.
        val customDrill = jsonCodec.deserializeOrNull<CustomDrill>(customDrillString, deserializeType)
            ?: CustomDrill()

        customDrill.also { this.customDrill = it }

        // If its an existing custom drill, then we want to update the UI accordingly
        if (this.customDrill.name.isNotEmpty()) {
            bottomSheetTitle.text = AppResources.getString(StringResourceIds.zenlaTo_customDrill_editDrill_title)
            bottomSheetDescription.visibility = View.VISIBLE
            deleteDrillButton.visibility = View.VISIBLE
            isEditing = true
        }

        // Populate the custom drill name and abbreviation fields if they are available and set the
        // editable character counts
        drillNameEditText.setText(customDrill.name)
        drillNameEditText.setFocusAndTextChangeListener(
            drillNameErrorGroup,
            drillNameCountText,
            StringResourceIds.zenlaTo_customDrill_drillName_count
        )
        // The focus listener is already attached here, so taking focus gives the name field the
        // focused stroke.
        drillNameEditText.requestFocus()

        drillLabelEditText.setText(customDrill.abbreviation)
        drillLabelEditText.setFocusAndTextChangeListener(
            drillLabelErrorGroup,
            drillLabelCountText,
            StringResourceIds.zenlaTo_customDrill_drillLabel_count
        )

        // The watchers only update the counts on later edits, so the starting lengths are written
        // here.
        drillNameCountText.text = AppResources.getFormattedString(
            StringResourceIds.zenlaTo_customDrill_drillName_count,
            drillNameEditText.text.length
        )
        drillLabelCountText.text = AppResources.getFormattedString(
            StringResourceIds.zenlaTo_customDrill_drillLabel_count,
            drillLabelEditText.text.length
        )

        return dialog
    }

    /**
     * The `SheetStateCallback` keeps the bottom sheet expanded when it is dragged.
     */
    class SheetStateCallback(private val behavior: BottomSheetBehavior<*>) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Interface defining methods for a custom drill editing event fired from
     * `CustomDrillsBottomSheetFragment`
     */
    interface DrillEditListener {

        /**
         * Called on save when an existing custom drill was edited
         * @param customDrill: `CustomDrill` the updated custom drill
         */
        fun onDrillUpdated(customDrill: CustomDrill)

        /**
         * Called when the delete button is tapped
         * @param customDrill: `CustomDrill` the custom drill being deleted
         */
        fun onDrillDeleted(customDrill: CustomDrill)

        /**
         * Called on save when a new custom drill was created
         * @param name: `String` the name of the custom drill
         * @param abbreviation: `String` the abbreviation of the custom drill
         */
        fun onDrillAdded(name: String, abbreviation: String)
    }


}
