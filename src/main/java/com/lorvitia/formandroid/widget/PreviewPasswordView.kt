package com.lorvitia.formandroid.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.lorvitia.formandroid.util.AppResources

/**
 * Custom view that adds a toggle "preview password" icon to an [EditText].
 *
 * This view inflates an eye icon that allows the user to toggle visibility
 * of the password input field. It uses [PreviewEyeColor] to control the color
 * of the eye icon based on the current context (e.g., initial state or change password).
 */
class PreviewPasswordView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, AttrIds.previewPasswordStyle)

    /**
     * Indicates the visual state of the eye icon.
     */
    enum class PreviewEyeColor {
        /** Default state of the eye icon. */
        INITIAL,

        /** State used when changing password. */
        CHANGE_PASSWORD
    }

    /** Drawable resource ID used when the password is visible. */
    private val visibleIconRes = DrawableIds.ic_visible_password

    /** Drawable resource ID used when the password is hidden. */
    private val invisibleIconRes = DrawableIds.ic_invisible_password

    /** ImageView that displays the eye icon inside the layout. */
    private var previewImage: ImageView

    init {
        // Inflate custom layout and attach to this view
        LayoutInflater.from(context).inflate(LayoutIds.custom_preview_eye, this, true)
        // This works only after the inflate above, which attaches the layout's views to this one.
        previewImage = findViewById(ViewIds.image_previewPassword)

        // Set initial drawable and color
        setPreviewPasswordDrawable(false)
        // The eye starts as hidden to match the masked field that bindEditText sets up.
        setPreviewPasswordDrawableColor(PreviewEyeColor.INITIAL)
    }

    /**
     * Determines if the password is currently visible based on the image tag.
     *
     * @return True if password is visible, false otherwise.
     */
    private fun isPasswordVisible() = previewImage.tag == visibleIconRes

    /**
     * Toggles password visibility on the given [editText] and updates the preview icon.
     *
     * @param previewEyeColor Determines the color of the icon.
     * @param editText The [EditText] containing the password input.
     */
    private fun togglePasswordVisibility(previewEyeColor: PreviewEyeColor, editText: EditText) {
        // The length is read before the transformation changes so the cursor can be put back at
        // the end of the text.
        val editTextLength = editText.editableText.toString().length
        val textColor = editText.currentTextColor

        // The icon's tag is the only record of visibility, and setPreviewPasswordDrawable keeps it
        // in step with the image.
        if (isPasswordVisible()) {
            // Hide password: set icon and transformation
            setPreviewPasswordDrawable(false)
            editText.apply {
                transformationMethod = PasswordTransformationMethod.getInstance()
                setSelection(editTextLength)
            }
        } else {
            // Show password: set icon and remove transformation
            setPreviewPasswordDrawableColor(previewEyeColor)
            setPreviewPasswordDrawable(true)
            editText.apply {
                transformationMethod = null
                setSelection(editTextLength)
            }
        }

        // Restores the colour read before the toggle, so the text looks the same in both states.
        editText.setTextColor(textColor)
    }

    /**
     * Sets the visibility icon depending on whether the password is visible.
     *
     * @param isVisible True if password is visible.
     */
    private fun setPreviewPasswordDrawable(isVisible: Boolean) {
        if (isVisible) {
            previewImage.apply {
                setImageResource(visibleIconRes)
                // The tag must change together with the image, because isPasswordVisible reads it.
                tag = visibleIconRes
            }
        } else {
            previewImage.apply {
                setImageResource(invisibleIconRes)
                tag = invisibleIconRes
            }
        }
    }

    /**
     * Sets the tint color of the preview icon based on the given [PreviewEyeColor].
     *
     * @param previewEyeColor The desired icon tint state.
     */
    private fun setPreviewPasswordDrawableColor(previewEyeColor: PreviewEyeColor) {
        val color = when (previewEyeColor) {
            PreviewEyeColor.CHANGE_PASSWORD -> AppResources.getColor(ColorIds.secondaryWhite)
            PreviewEyeColor.INITIAL -> AppResources.getColor(ColorIds.secondaryWhite)
        }

        previewImage.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Binds an [EditText] to this view and sets up the click listener for password visibility toggle.
     *
     * @param previewEyeColor Determines the preview icon color state.
     * @param editText The [EditText] to bind.
     */
    fun bindEditText(previewEyeColor: PreviewEyeColor, editText: EditText) {
        // Binding always starts the field masked.
        editText.transformationMethod = PasswordTransformationMethod.getInstance()

        // This replaces any earlier listener, so only the last bound EditText toggles. The colour
        // passed here is used for every later click.
        previewImage.setOnClickListener {
            togglePasswordVisibility(previewEyeColor, editText)
        }
    }

    /**
     * Updates the color of the eye icon based on the text input and selected [PreviewEyeColor].
     *
     * @param isTextEmpty True if the EditText is currently empty.
     * @param previewEyeColor The desired icon color.
     */
    fun updateEyeColor(
        isTextEmpty: Boolean,
        previewEyeColor: PreviewEyeColor
    ) {
        // Empty text always gets the INITIAL colour, whatever is passed in.
        if (isTextEmpty) {
            setPreviewPasswordDrawableColor(PreviewEyeColor.INITIAL)
        } else {
            setPreviewPasswordDrawableColor(previewEyeColor)
        }
    }
}
