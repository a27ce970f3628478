/*
 * Shows a user either as a loaded profile image or as initials, by swapping the visibility of two
 * children inflated from a layout. XML attributes, read once in the constructor, choose the image
 * size, the initials text size and whether images get a circular crop with a colored ring.
 * setAvatar fills in the initials first and loads an image only when a URL exists, so the initials
 * stay as the fallback. showImage and setPlaceholderImage load into the same image view and make
 * it the visible child.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.Styleables
import app.resources.ViewIds

import com.lorvitia.formandroid.model.user.ImageUrl
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.DensityUtils

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget

import java.util.Locale

import kotlin.math.roundToInt

class UserAvatarView : RelativeLayout {

    private val defaultTextSize: Int = 35

    /**
     * Color resource id, resolved each time a ring is drawn in createBorderedBitmap.
     */
    private var borderColorRes: Int = ColorIds.elevation9

    /**
     * Ring width in dp; it is multiplied by display density before use.
     */
    private val borderSize: Float = 2f

    /**
     * Which profile image size getImageUrlForSize picks; set from the imageSourceSize attribute.
     */
    private var imageSourceSize: Int = 1

    /**
     * Applied in setAvatar through TextView.setTextSize(float), which reads the value as sp.
     */
    private var initialTextSize: Int = 35

    private var avatarImage: ImageView

    private var initialText: TextView

    /**
     * When true, image loads go through loadCircularImage instead of a plain center-inside load.
     */
    private var containBorder: Boolean = false

    /**
     * Runs before the body of the secondary constructor, so both children exist before attributes
     * are read and these fields are non-null from then on.
     */
    init {
        LayoutInflater.from(getContext()).inflate(LayoutIds.custom_view_avatar, this, true)
        avatarImage = findViewById(ViewIds.image_user_avatar)
        initialText = findViewById(ViewIds.text_user_initial)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The attribute defaults match the field initializers, so a missing attribute or a null attrs
     * gives the same result; the typed array is recycled even if a read throws.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.UserAvatarView, 0, 0)

            try {
                imageSourceSize = typedArray.getInteger(Styleables.UserAvatarView_imageSourceSize, 1)
                initialTextSize = typedArray.getInteger(Styleables.UserAvatarView_initialTextSize, 35)
                containBorder = typedArray.getBoolean(Styleables.UserAvatarView_containBorder, false)
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun getDrawable(): Drawable {
        return avatarImage.getDrawable()
    }

    fun showInitials() {
        avatarImage.setVisibility(View.INVISIBLE)
        initialText.setVisibility(View.VISIBLE)
    }

    val isShowingInitials: Boolean
        get() = avatarImage.getVisibility() == View.INVISIBLE && initialText.getVisibility() == View.VISIBLE

    /**
     * The 6 dp padding and the tinted circle background stay on the image view afterwards; nothing
     * in this class clears them on later loads.
     */
    fun setPlaceholderImage(@DrawableRes drawableRes: Int, @ColorRes backgroundColorRes: Int?) {
        avatarImage.setVisibility(View.VISIBLE)
        initialText.setVisibility(View.INVISIBLE)


        GlideUtils.getGlide(getContext())
            .load(drawableRes)
            .centerInside()
            .into(avatarImage)


        if (backgroundColorRes != null) {
            avatarImage.setBackground(AppResources.getDrawable(DrawableIds.generic_circle))
            avatarImage.setBackgroundTintList(ColorStateList.valueOf(AppResources.getColor(backgroundColorRes)))
        }

        val imagePadding = DensityUtils.dpToPx(6f).roundToInt()
        avatarImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
    }

    /**
     * A non-null bitmap wins over the URL, and on the plain path the default profile drawable
     * shows while loading. With an invalid context nothing changes; otherwise the image child
     * becomes visible right away, before the load finishes.
     */
    fun showImage(
        imageBitmap: Bitmap? = null,
        imageUrl: String? = ""
    ) {
        val context = getContext()

        if (!ImageUtil.isContextValid(context)) {
            return
        }

        if (containBorder) {
            loadCircularImage(context, imageBitmap, imageUrl)
        } else {
            GlideUtils.getGlide(context)
                .load(imageBitmap ?: imageUrl)
                .centerInside()
                .placeholder(DrawableIds.temp_default_profile)
                .into(avatarImage)
        }

        avatarImage.setVisibility(View.VISIBLE)
        initialText.setVisibility(View.INVISIBLE)
    }

    /**
     * The initials are always prepared so they can stand in. The image child is shown only if the
     * profile image set is present and not marked default. An empty URL for the chosen size, or an
     * invalid context, then forces the initials and skips loading; otherwise the load runs even
     * when the initials are the visible child.
     */
    fun setAvatar(user: User) {
        initialText.setTextSize(initialTextSize.toFloat())
        initialText.setText(getInitials(user))
        initialText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

        if (user.profileImages != null && user.profileImages?.isDefaultPhoto() != true) {
            avatarImage.setVisibility(View.VISIBLE)
            initialText.setVisibility(View.INVISIBLE)
        } else {
            avatarImage.setVisibility(View.INVISIBLE)
            initialText.setVisibility(View.VISIBLE)
        }

        val context = getContext()
        val imageUrl: ImageUrl? = getImageUrlForSize(user)

        if (imageUrl?.imageUrl.isNullOrEmpty() || !ImageUtil.isContextValid(context)) {
            avatarImage.setVisibility(View.INVISIBLE)
            initialText.setVisibility(View.VISIBLE)
            return
        }


        if (containBorder) {
            loadCircularImage(context, imageUrl = imageUrl?.imageUrl)
        } else {
            GlideUtils.getGlide(context)
                .load(imageUrl?.imageUrl)
                .centerInside()
                .into(avatarImage)
        }
    }

    /**
     * Setting the listener on both children makes them clickable, so a tap on either one runs the
     * same listener.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
        avatarImage.setOnClickListener(onClickListener)
        initialText.setOnClickListener(onClickListener)
    }

    fun setTextSize(fontSize: Float) {
        initialText.textSize = fontSize
    }

    // 0 = small, 1 = medium, 2 = large; any other value falls back to medium.
    fun getImageUrlForSize(user: User): ImageUrl? {
        when (imageSourceSize) {
            0 -> return user.profileImages?.smallImage
            1 -> return user.profileImages?.mediumImage
            2 -> return user.profileImages?.largeImage
            else -> return user.profileImages?.mediumImage
        }
    }

    /**
     * Glide decodes and circle-crops the bitmap. This target then overrides setResource so the
     * cropped bitmap is redrawn with a ring and shown as a circular RoundedBitmapDrawable; a null
     * result clears the image.
     */
    private fun loadCircularImage(
        context: Context,
        imageBitmap: Bitmap? = null,
        imageUrl: String? = ""
    ) {
        GlideUtils.getGlide(context).asBitmap()
            .load(if (imageBitmap == null) imageUrl else imageBitmap)
            .apply(RequestOptions.circleCropTransform())
            .into(object : BitmapImageViewTarget(avatarImage) {
                override fun setResource(resource: Bitmap?) {
                    var circularBitmapDrawable: RoundedBitmapDrawable? = null
                    if (resource != null) {
                        circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                            getResources(),
                            createBorderedBitmap(resource, borderSize, borderColorRes)
                        )
                        circularBitmapDrawable.isCircular = true
                    }
                    avatarImage.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    private fun createBorderedBitmap(
        imageBitmap: Bitmap,
        borderSize: Float,
        @ColorRes borderColor: Int
    ): Bitmap {
        // The border is added on both sides. With borderSize 2 at density 1, a 100x80 image becomes
        // 104x84 with its center at (52, 42).
        val scaledBorder = borderSize * getResources().getDisplayMetrics().density
        // This is truncated to whole pixels for the bitmap size, while the drawing offset keeps
        // the fractional scaledBorder.
        val newSize = (2 * scaledBorder).toInt()

        val xCenter: Int = imageBitmap.width / 2
        val yCenter: Int = imageBitmap.height / 2

        // Half the shorter side, so for a 100x80 image the radius is 40 and the circle fits inside
        // the image.
        val radius: Float = xCenter.coerceAtMost(yCenter).toFloat()

        // Create a bitmap with transparent background
        val borderedBitmap = Bitmap.createBitmap(
            imageBitmap.width + newSize,
            imageBitmap.height + newSize,
            Bitmap.Config.ARGB_8888
        )

        val drawingCenterX = xCenter + scaledBorder
        val drawingCenterY = yCenter + scaledBorder

        val paint = Paint()
        val canvas = Canvas(borderedBitmap)

        canvas.drawARGB(0, 0, 0, 0)
        paint.setAntiAlias(true)
        paint.setStyle(Paint.Style.FILL)

        // Create a circular bitmap surrounded by the border
        canvas.drawCircle(drawingCenterX, drawingCenterY, radius, paint)
        // SRC_IN keeps image pixels only where the filled circle was drawn, which leaves the
        // corners transparent.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(imageBitmap, scaledBorder, scaledBorder, paint)

        // Draw the border
        paint.setXfermode(null)
        paint.setStyle(Paint.Style.STROKE)
        paint.setColor(ContextCompat.getColor(getContext(), borderColor))
        // The stroke is centered on the circle's edge, so half its width falls outside the radius
        // into the extra margin.
        paint.setStrokeWidth(
            borderSize * getResources().getDisplayMetrics().density
        )
        canvas.drawCircle(drawingCenterX, drawingCenterY, radius, paint)

        return borderedBitmap
    }

    /**
     * Takes the first character of each non-empty name and uppercases it with the root locale, so
     * sam and lee give SL, and two empty names give an empty string.
     */
    private fun getInitials(user: User): String {
        val sb = StringBuilder()
        if (user.firstName.length > 0) {
            sb.append(user.firstName, 0, 1)
        }
        if (user.lastName.length > 0) {
            sb.append(user.lastName, 0, 1)
        }
        return sb.toString().uppercase(Locale.ROOT)
    }

    companion object
}
