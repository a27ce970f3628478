/*
 * Shows a bottom-sheet dialog that previews a downloaded activity image and offers up to four
 * share targets. A host creates it through the Factory, which stores the post id, name and start
 * timestamp as arguments for onCreate to read. The host then drives it from outside: it calls
 * showProgress, then showShareImage or showNoNetwork, and setSharingOptions. These calls need the
 * views that onCreateDialog binds. Taps on a share option or on the errored preview go back
 * through ShareListener to a parent fragment, and notifyHostSheet keeps a BaseActivity host's
 * reference to the dialog set while the sheet shows and cleared once it goes.
 */
package activityshare

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.BaseActivity
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ActivityShareBottomSheetBinding

import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.ShareTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File

class ShareBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {

        /**
         * Stores the post's fields as strings under the keys that onCreate reads back, with the
         * start timestamp turned into text through toString.
         */
        fun newInstance(userActivityPost: UserActivityPost): ShareBottomSheet {
            val fragment = ShareBottomSheet()
            fragment.arguments = Bundle().apply {
                putString("activityPostId", userActivityPost.id)
                putString("userActivityName", userActivityPost.name)
                putString("userActivityStartTimestamp", userActivityPost.startTimestamp.toString())
            }
            return fragment
        }

        /**
         * Takes the same three values already as strings and stores them under the same keys as
         * newInstance, so both factories give onCreate identical arguments.
         */
        fun newInstanceFromStrings(
            userActivityPostId: String,
            userActivityPostName: String,
            startTimestampString: String
        ): ShareBottomSheet {
            val fragment = ShareBottomSheet()
            fragment.arguments = Bundle().apply {
                putString("activityPostId", userActivityPostId)
                putString("userActivityName", userActivityPostName)
                putString("userActivityStartTimestamp", startTimestampString)
            }
            return fragment
        }

        val TAG: String = ShareBottomSheet::class.java.simpleName
        fun getTag() = TAG
    }

    interface ShareListener {
        fun onShareOptionSelected(
            option: ShareTarget,
            imagePath: String,
            activityPostId: String,
            userActivityName: String
        )

        fun onRetry(activityPostId: String)
    }

    private lateinit var binding: ActivityShareBottomSheetBinding
    private lateinit var shareRootLayout: ConstraintLayout
    private lateinit var sharePreviewImage: ImageView
    private lateinit var shareOption1Image: ImageView
    private lateinit var shareOption1Text: TextView
    private lateinit var shareOption2Image: ImageView
    private lateinit var shareOption2Text: TextView
    private lateinit var shareOption3Image: ImageView
    private lateinit var shareOption3Text: TextView
    private lateinit var shareOption4Image: ImageView
    private lateinit var shareOption4Text: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var shareErrorImage: ImageView
    private lateinit var shareErrorText: TextView

    /**
     * Set in onAttach only when the parent fragment implements ShareListener; while it is null,
     * option and retry taps do nothing.
     */
    private var listener: ShareListener? = null
    /**
     * Stays null until onCreateDialog finds the sheet's container, so onStart before that has no
     * effect.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    private var activityPostId: String = ""
    private var userActivityName: String = ""
    private var userActivityStartTimestamp: String = ""
    /**
     * Empty until a download succeeds, so an option picked before then passes an empty path to the
     * listener.
     */
    private var imagePath: String = ""


    /**
     * Slot i on screen maps to sharingOptions[i]; the list is empty until setSharingOptions is
     * called.
     */
    private var sharingOptions: List<ShareTarget> = emptyList()
    private lateinit var dismissButton: ImageView

    /**
     * Binds every view here, so the public methods and onCreateView only work after this has run.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        binding = ActivityShareBottomSheetBinding.inflate(layoutInflater)

        shareRootLayout = binding.main
        sharePreviewImage = binding.imageActivitySharePreview
        shareOption1Image = binding.imageActivityShareOption1
        shareOption1Text = binding.textActivityShareOption1
        shareOption2Image = binding.imageActivityShareOption2
        shareOption2Text = binding.textActivityShareOption2
        shareOption3Image = binding.imageActivityShareOption3
        shareOption3Text = binding.textActivityShareOption3
        shareOption4Image = binding.imageActivityShareOption4
        shareOption4Text = binding.textActivityShareOption4
        progressBar = binding.progressBarActivitySharePreview
        shareErrorImage = binding.imageActivityShareError
        shareErrorText = binding.textActivityShareError
        dismissButton = binding.imageActivityShareDismiss

        val view: View = binding.root
        dialog.setContentView(view)

        (view.parent as View).let {
            behavior = BottomSheetBehavior.from(it)

            behavior?.addBottomSheetCallback(ShareSheetCallback(behavior!!))
        }

        // Listeners are attached only after every lateinit view above is assigned.
        bindClickListeners()

        return dialog
    }

    /**
     * Keeps the sheet from being dragged down to collapse or hide, because every drag start forces
     * it back to one state.
     */
    class ShareSheetCallback(private val behavior: BottomSheetBehavior<*>) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // push the sheet back to expanded as soon as the user starts dragging it
            if (newState == 1) {
                behavior.setState(3)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can act as the listener; a hosting activity is not checked.
        listener = parentFragment as? ShareListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings instead of null.
        activityPostId = arguments?.getString("activityPostId") ?: ""
        userActivityName = arguments?.getString("userActivityName") ?: ""
        userActivityStartTimestamp = arguments?.getString("userActivityStartTimestamp") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // set the height of the layout to match the screen
        val params: ViewGroup.LayoutParams = shareRootLayout.layoutParams
        params.height = resources.displayMetrics.heightPixels
        shareRootLayout.layoutParams = params

        // Hands the host the live dialog once the sheet is set up, then lets it recheck its
        // offline state.
        notifyHostSheet(false)

        // The content was already placed in the dialog by onCreateDialog, so no separate view is
        // built here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs however the sheet goes away, not only through the dismiss button, so a
        // BaseActivity host ends up holding null and rechecks its offline state.
        notifyHostSheet(true)
    }

    /** The host's hand-off when the sheet is gone: its reference to the sheet is cleared. */
    fun onSheetDismissed() = notifyHostSheet(true)

    /**
     * Clears the host's reference before closing the dialog; onDestroy sends the same notification
     * again later.
     */
    private fun dismissSheet() {
        notifyHostSheet(true)
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a share app logs another screen view.
        AnalyticsTracker.logScreenView(activity, "activity_share")
    }

    override fun onStart() {
        super.onStart()
        // Uses the same state value that ShareSheetCallback restores, so the sheet opens in the
        // state it is held in.
        behavior?.setState(3)
    }

    private fun onPreviewClicked() {
        // The preview acts as a retry button only while the error text shows; otherwise taps are
        // ignored.
        if (shareErrorText.visibility == View.VISIBLE) {
            // The error is hidden before the listener is told, so a second tap cannot fire another
            // retry until the error state is shown again.
            hideErrorState()
            listener?.onRetry(activityPostId)
        }
    }

    private fun onOption1Selected() {
        selectSharingOption(0)
    }

    private fun onOption2Selected() {
        selectSharingOption(1)
    }

    private fun onOption3Selected() {
        selectSharingOption(2)
    }

    private fun onOption4Selected() {
        selectSharingOption(3)
    }

    private fun selectSharingOption(index: Int) {
        // getOrNull turns a tap on a slot past the list into no action; with two options, index 2
        // gives null and nothing is sent.
        val optionToSelect = sharingOptions.getOrNull(index)
        if (optionToSelect != null) {
            listener?.onShareOptionSelected(
                optionToSelect,
                imagePath,
                activityPostId,
                userActivityName
            )
        }
    }

    ///////////////////////////
    // EXTERNAL

    ///////////
    // LOADING ACTIVITY IMAGE

    fun showProgress() {
        // Like the other public view methods, this throws UninitializedPropertyAccessException if
        // called before onCreateDialog has bound the views.
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun showShareImage(url: String) = downloadImage(url)

    fun showNoNetwork() = onImageLoadFailed()

    fun downloadImage(url: String) {
        // With no context, for example after the fragment is detached, the download is not
        // started.
        val ctx = context ?: return

        // downloadOnly gives the file in Glide's cache instead of a decoded bitmap; that file is
        // then renamed so the listener can share it by path.
        Glide.with(ctx)
            .downloadOnly()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(file: File, transition: Transition<in File>?) {
                    // The new name uses a fixed prefix, the start timestamp string from
                    // getActivityPostId and .jpg, in the same folder as the cached file; a
                    // timestamp of "123" gives a name ending in _123.jpg.
                    val renamedFile =
                        File(
                            file.parent,
                            "Acme_Swim_${getActivityPostId()}.jpg"
                        )

                    file.renameTo(renamedFile)
                    // Set to the new path even though the return value of renameTo is not checked.
                    imagePath = renamedFile.absolutePath

                    sharePreviewImage.setImageURI(Uri.parse(imagePath))
                    hideProgress()
                }

                override fun onLoadCleared(drawable: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    // Ends the load the same way showNoNetwork does: the progress is hidden and
                    // the error views are shown.
                    onImageLoadFailed()
                }
            })
    }

    private fun getActivityPostId(): String {
        // Returns the start timestamp argument, which is the only value downloadImage puts into
        // the file name.
        return userActivityStartTimestamp
    }

    private fun showErrorState() {
        shareErrorImage.visibility = View.VISIBLE
        shareErrorText.visibility = View.VISIBLE
        // The content description is swapped too, so accessibility services read the error message
        // in place of the image description.
        sharePreviewImage.contentDescription =
            AppResources.getString(StringResourceIds.activityShare_error_message)
    }

    private fun hideErrorState() {
        // INVISIBLE keeps the error views' space in the layout; onPreviewClicked checks only for
        // VISIBLE, so retry is disabled again.
        shareErrorImage.visibility = View.INVISIBLE
        shareErrorText.visibility = View.INVISIBLE
        sharePreviewImage.contentDescription =
            AppResources.getString(StringResourceIds.activityShare_swimImage_accessibility)
    }

    /**
     * Public entry that showNoNetwork and a failed Glide load both use.
     */
    fun onImageLoadFailed() {
        hideProgress()
        showErrorState()
    }

    //////////////////////////////
    // BUTTON CLICK LISTENERS

    private fun bindClickListeners() {
        // The image and the label of each slot share one handler, so either of them selects the
        // same index.
        sharePreviewImage.setOnClickListener { onPreviewClicked() }
        shareOption1Image.setOnClickListener { onOption1Selected() }
        shareOption1Text.setOnClickListener { onOption1Selected() }
        shareOption2Image.setOnClickListener { onOption2Selected() }
        shareOption2Text.setOnClickListener { onOption2Selected() }
        shareOption3Image.setOnClickListener { onOption3Selected() }
        shareOption3Text.setOnClickListener { onOption3Selected() }
        shareOption4Image.setOnClickListener { onOption4Selected() }
        shareOption4Text.setOnClickListener { onOption4Selected() }
        dismissButton.setOnClickListener { dismissSheet() }
    }

    //////////////////////////
    // SHARING OPTIONS

    fun setSharingOptions(sharingOptions: List<ShareTarget>) {
        // The whole list is kept even when it has more than four entries; only the first four get
        // a slot.
        this.sharingOptions = sharingOptions

        val optionViews: List<Pair<ImageView, TextView>> = listOf(
            Pair(shareOption1Image, shareOption1Text),
            Pair(shareOption2Image, shareOption2Text),
            Pair(shareOption3Image, shareOption3Text),
            Pair(shareOption4Image, shareOption4Text),
        )

        // Fills slots in order and hides the rest; with two options, slots 3 and 4 become GONE.
        optionViews.forEachIndexed { index, (imageView, textView) ->
            if (index < sharingOptions.size) {
                when (sharingOptions[index]) {
                    ShareTarget.INSTAGRAM_STORY -> {
                        // The two Instagram targets load the same app icon and differ only in
                        // their label.
                        loadIconDrawable(
                            imageView,
                            getAppIcon("com.instagram.android")
                        )
                        textView.text = getString(StringResourceIds.activityShare_options_instagramStories)
                        // Each branch copies the label into the icon's content description, so the
                        // icon is read with the same text.
                        imageView.contentDescription = textView.text
                    }
                    ShareTarget.INSTAGRAM_FEED -> {
                        loadIconDrawable(
                            imageView,
                            getAppIcon("com.instagram.android")
                        )
                        textView.text = getString(StringResourceIds.activityShare_options_instagramFeed)
                        imageView.contentDescription = textView.text
                    }
                    ShareTarget.FACEBOOK -> {
                        loadIconDrawable(
                            imageView,
                            getAppIcon("com.facebook.katana")
                        )
                        textView.text = getString(StringResourceIds.activityShare_options_facebook)
                        imageView.contentDescription = textView.text
                    }
                    ShareTarget.MESSAGES -> {
                        loadIconDrawable(
                            imageView,
                            getAppIcon(Telephony.Sms.getDefaultSmsPackage(context))
                        )
                        textView.text = getString(StringResourceIds.activityShare_options_messages)
                        imageView.contentDescription = textView.text
                    }
                    ShareTarget.WHATSAPP -> {
                        loadIconDrawable(
                            imageView,
                            getAppIcon("com.whatsapp")
                        )
                        textView.text = getString(StringResourceIds.activityShare_options_whatsapp)
                        imageView.contentDescription = textView.text
                    }
                    ShareTarget.MORE -> {
                        // Targets that are not tied to an app use a bundled drawable, which
                        // loadIconResource pads and puts on a background.
                        loadIconResource(imageView, DrawableIds.ic_sharing_more)
                        textView.text = getString(StringResourceIds.activityShare_options_more)
                        imageView.contentDescription = textView.text
                    }
                    ShareTarget.ADD_TO_PHOTOS -> {
                        loadIconResource(imageView, DrawableIds.ic_add_to_photos)
                        textView.text =
                            getString(StringResourceIds.activityShare_options_addToPhotos)
                        imageView.contentDescription = textView.text
                    }
                }

                // enable horizontal scrolling after setting text
                textView.setHorizontallyScrolling(true)
                imageView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE

            } else {
                imageView.visibility = View.GONE
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * App icons load with centerInside and no padding or background, unlike bundled icons.
     */
    private fun loadIconDrawable(imageView: ImageView, drawable: Drawable?) {
        Glide
            .with(imageView.context)
            .load(drawable)
            .centerInside()
            .into(imageView)
    }

    private fun loadIconResource(imageView: ImageView, drawableRes: Int) {
        // Adds 15dp of padding on every side, converted to pixels, so the bundled glyph sits
        // inside the bg_sharing_option_image background.
        val spacing = DensityUtils.dpToPx(15f).toInt()
        imageView.setPadding(spacing, spacing, spacing, spacing)
        imageView.setBackgroundResource(DrawableIds.bg_sharing_option_image)
        Glide
            .with(imageView.context)
            .load(drawableRes)
            .into(imageView)
    }

    private fun getAppIcon(appName: String): Drawable? {
        // getApplicationIcon throws NameNotFoundException when no installed package has that name;
        // a null context gives null.
        return context?.packageManager?.getApplicationIcon(appName)
    }

    //////////////////////////////
    // PRIVATE

    private fun notifyHostSheet(isDismissed: Boolean) {
        (activity as? BaseActivity)?.let {
            // Stays null unless the sheet is showing, so passing true always clears the host's
            // reference. Only a BaseActivity host is notified.
            var bottomSheetDialog: BottomSheetDialog? = null
            // While the sheet shows, only a dialog that is a BottomSheetDialog is passed on; any
            // other dialog type leaves the value null.
            if (!isDismissed) {
                (dialog as? BottomSheetDialog)?.let { dialog ->
                    bottomSheetDialog = dialog
                }
            }
            // The reference is updated before checkOfflineState runs, so the offline check sees
            // the current dialog or null.
            it.setBottomSheetDialog(bottomSheetDialog)
            it.checkOfflineState()
        }
    }
}
