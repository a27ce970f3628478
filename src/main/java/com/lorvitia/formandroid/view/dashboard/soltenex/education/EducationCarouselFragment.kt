/*
 * Shows one education card in a carousel, with either an image or a video as background, plus a
 * title, an optional subtitle, a Markdown description and an optional call-to-action button.
 * newInstance stores the content as JSON in the arguments, and onCreate parses it. onCreateView
 * then binds the content to the views, and onViewCreated adjusts the bottom bar and the dismiss
 * margin, in that order. The host must implement EducationCarouselInteractor, which receives
 * dismiss actions. Playback itself goes through the delegated InteractionHost, which owns the
 * player. The fragment's lifecycle callbacks are passed on to the video view once a player exists.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.education

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.DimenIds
import app.ui.binding.EducationCarouselBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.reflect.TypeToken
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Bundle key that newInstance writes the serialized content under and that onCreate reads back.
 */
private const val arg_educationCarouselContent = "educationCarouselContent"

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [EducationCarouselInteractor] interface
 * to handle interaction events.
 * Use the [EducationCarouselFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EducationCarouselFragment : BaseFragment(), CarouselCallbacks, CarouselActionListener,
    InteractionHost by PlayerController() {

    /**
     * These views are all assigned in onCreateView. Reading one before then throws
     * UninitializedPropertyAccessException, which is why onLifecycleEvent checks backgroundVideo
     * first.
     */
    private lateinit var binding: EducationCarouselBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var dismissButton: ImageView
    private lateinit var backgroundImage: ImageView
    private lateinit var backgroundVideo: StyledPlayerView
    private lateinit var audioImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var subTitleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var ctaButton: FormButtonPrimary
    /**
     * Only newInstance sets this listener. While it is null, tapping the call-to-action does
     * nothing.
     */
    private var ctaClickListener: View.OnClickListener? = null

    /**
     * Holds empty content until onCreate runs, and stays empty if parsing yields null.
     */
    private var carouselContent = EducationCarouselContent()

    /**
     * Assigned in onAttach, so it cannot be used before the fragment is attached.
     */
    private lateinit var interactor: EducationCarouselInteractor


    /**
     * Contract the host activity must fulfil. dismiss sends the action "dismiss" with an empty
     * value.
     */
    interface EducationCarouselInteractor : DashboardNavigator {
        fun onAction(action: String, value: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that lacks the interface fails here, at attach time, rather than later on the
        // first dismiss or bottom-bar call.
        if (context is EducationCarouselInteractor) {
            interactor = context
        } else {
            throw RuntimeException("$context must implement EducationCarouselFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when there are no arguments or the key is missing. Whenever
        // deserializeOrNull returns null, the empty default content is used instead.
        val educationCarouselJson = arguments?.getString(arg_educationCarouselContent)
        carouselContent =
            JsonHelper().deserializeOrNull<EducationCarouselContent>(
                educationCarouselJson,
                object : TypeToken<EducationCarouselContent>() {}.type
            ) ?: EducationCarouselContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = EducationCarouselBinding.inflate(inflater, container, false)

        rootLayout = binding.layoutEducationCarousel
        dismissButton = binding.imageEducationCarouselDismiss
        backgroundImage = binding.imageEducationCarouselBackground
        backgroundVideo = binding.videoEducationCarouselBackground
        audioImage = binding.imageEducationCarouselAudio
        titleText = binding.textEducationCarouselTitle
        subTitleText = binding.textEducationCarouselSubTitle
        descriptionText = binding.textEducationCarouselDescription
        ctaButton = binding.bttnEducationCarouselCta

        // Binding must come after every view reference above has been assigned, because
        // bindContent reads them all.
        bindContent(carouselContent)

        ctaButton.setOnClickListener { _ -> performCtaClick() }
        dismissButton.setOnClickListener { _ -> dismiss() }

        return binding.root
    }

    /**
     * Only "image" and "video" are handled as media types. For any other value, both background
     * views keep their layout visibility. The text fields are bound in every case.
     */
    private fun bindContent(currCarousel: EducationCarouselContent) {
        val mediaType = currCarousel.mediaType

        if (mediaType == "image") {
            backgroundVideo.visibility = VISIBILITY_GONE
            backgroundImage.visibility = View.VISIBLE

            Glide.with(this)
                .load(currCarousel.mediaUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean

                    ): Boolean {
                        // The image fades in once loaded. Returning false lets Glide still place
                        // the drawable into backgroundImage.
                        backgroundImage.animate().alpha(1f)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's normal handling.
                        return false
                    }
                })
                .into(backgroundImage)


        } else if (mediaType == "video") {
            backgroundVideo.visibility = View.VISIBLE
            backgroundImage.visibility = VISIBILITY_GONE

            // player comes from the delegated InteractionHost. The source is only set up when no
            // player exists yet, so binding again does not create a second one.
            if (player == null) {
                val mediaUrl = currCarousel.mediaUrl

                setRemoteSource(
                    getInitializedContext(),
                    mediaUrl,
                    backgroundVideo,
                    audioImage,
                    0.5f
                )
                setVideoEnabled(false)

                // Playback starts straight away only if the fragment is already visible.
                if (isVisible) {
                    playVideo()
                }
            }

            // With this set to false, the video view does not keep showing the last frame when the
            // player is reset.
            backgroundVideo.setKeepContentOnPlayerReset(false)
            if (backgroundVideo.visibility == View.VISIBLE && player != null) {
                stopPlayback()
            }

            audioImage.visibility = VISIBILITY_GONE

        }

        titleText.text = currCarousel.title

        // The subtitle is shown only when it has non-whitespace text; otherwise the view keeps its
        // layout visibility.
        if (!currCarousel.subTitle.isBlank()) {
            subTitleText.visibility = View.VISIBLE
            subTitleText.text = currCarousel.subTitle

        }
        // A new Markwon instance is built on every bind, using the theme plugin below.
        createMarkdownRenderer().setMarkdown(descriptionText, currCarousel.description)

        val ctaText = currCarousel.ctaText

        // A null ctaText leaves the button as the layout defines it. An empty string would still
        // make the button visible.
        if (ctaText != null) {

            ctaButton.setText(ctaText)
            ctaButton.visibility = View.VISIBLE

        }

    }

    private fun createMarkdownRenderer() =
        Markwon.builder(getInitializedContext())
            .usePlugin(DescriptionStylePlugin())
            .build()

    /**
     * Block spacing in the description is 4dp, converted to pixels and truncated by toInt. For
     * example, at a density of 2.5 that gives 10 px.
     */
    private class DescriptionStylePlugin : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            builder.blockMargin(DensityUtils.dpToPx(4f).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The interactor is already set here because onAttach runs before any view callback.
        interactor.setBottomBarEnabled(false)
        updateDismissButtonMargin()
    }

    fun updateDismissButtonMargin() {

        // If getStatusBarHeight reports 0, the height falls back to the statusBarHeight dimension
        // resource. The dismiss button then gets a 16dp top margin in addition to that height.
        var statusbarHeight = getStatusBarHeight()

        if (statusbarHeight == 0) {
            statusbarHeight = AppResources.getDimension(DimenIds.statusBarHeight).toInt()
        }
        setViewTopMarginWithStatusBar(
            dismissButton,
            DensityUtils.dpToPx(16f),
            statusbarHeight
        )
    }

    /**
     * The bottom margin of the root equals the indicator height, which keeps the card content
     * above the indicator.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    fun dismiss() {
        interactor.onAction("dismiss", "")
    }

    /**
     * onStart and the other callbacks can run before the view exists, and image cards never create
     * a player. Both cases return without touching the video view.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        if (!this::backgroundVideo.isInitialized) {
            return
        }

        if (player != null) {
            backgroundVideo.onLifecycleEvent(event)
        }
    }

    override fun onPause() {
        super.onPause()
        onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        onLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()
        onLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        onLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * The enable flag only controls whether the audio button is visible.
     */
    fun setVideoEnabled(enable: Boolean) {
        setAudioButtonVisible(enable)
    }

    fun performCtaClick() {
        // The button itself is passed as the clicked view. Nothing happens when no listener was
        // supplied.
        this.ctaClickListener?.onClick(ctaButton)
    }

    companion object {
        /**
         * Class simple name, for use as a fragment or log tag.
         */
        val TAG = EducationCarouselFragment::class.java.simpleName
        /**
         * Shorthand for View.GONE, used when hiding the unused background view.
         */
        const val VISIBILITY_GONE = View.GONE

        /**
         * The content is stored as a JSON string in the arguments Bundle, so it is restored when
         * the fragment is recreated and parsed again in onCreate. The call-to-action's listener
         * stays out of the JSON and is handed to the fragment here.
         */
        fun newInstance(carouselContent: EducationCarouselContent): Fragment {
            val fragment = EducationCarouselFragment()
            val args = Bundle().apply {
                putString(
                    arg_educationCarouselContent,
                    JsonHelper().serialize(carouselContent)
                )
            }
            fragment.arguments = args
            // The content's function-typed listener is wrapped as a View.OnClickListener. It stays
            // null when the content has none.
            fragment.ctaClickListener = carouselContent.ctaOnClickListener?.let { onCta -> View.OnClickListener { onCta() } }
            return fragment
        }
    }
}
