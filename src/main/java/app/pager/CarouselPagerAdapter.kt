/*
 * Builds one ViewPager page per Carousel entry, showing a title, an optional subtitle, a Markdown
 * body and either an image loaded with Glide or a video played by the PlayerController delegate.
 * Each instantiateItem call inflates one of two bindings, selected by useScrollableLayout, copies
 * its views into the shared lateinit fields, then styles and fills them. Those fields therefore
 * always point at the most recently built page, and the click handlers, applyTextStyles and
 * handleLifecycleEvent read them. One delegated player serves every video page: only the first
 * video page built while no player exists sets its source, and loadVideo repoints it later.
 */
package app.pager

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.ColorIds
import app.resources.FontIds
import app.resources.Styles
import app.ui.binding.CarouselPagerBinding
import app.ui.binding.PagerCarouselBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Locale

/**
 * Implements InteractionHost by delegating to mediaDelegate. The video wrappers below forward to
 * that same delegate, so one player state is shared by every page this adapter builds.
 */
class CarouselPagerAdapter(
    private var carouselInstructions: List<Carousel>,
    private val carouselCallback: CarouselActionListener?,
    private val useLargeTitle: Boolean,
    private val useHighContrast: Boolean,
    private var useScrollableLayout: Boolean,
    private var centerText: Boolean,
    private var ctaClickListener: OnClickListener?,
    private var secondCtaClickListener: OnClickListener?,
    private var mediaIsResourceId: Boolean,
    private val mediaDelegate: PlayerController = PlayerController(),
): PagerAdapter(), InteractionHost by mediaDelegate {
    /**
     * Fallback targets for the two buttons, used only when the matching OnClickListener field is
     * null at click time.
     */
    interface CarouselActionListener {
        fun onCtaClicked()
        fun onSecondCtaClicked()
    }

    /**
     * Keyed by page position and written only for pages whose mediaType is "video". Building a
     * position again overwrites its entry, and destroyItem leaves it in place.
     */
    val videoViewsByPosition = mutableMapOf<Int, StyledPlayerView>()

    // Use either bindings
    lateinit var genericCarouselPagerBinding: PagerCarouselBinding
    /**
     * Only the binding that matches useScrollableLayout is ever assigned. Reading the other one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scrollableCarouselPagerBinding: CarouselPagerBinding

    // Hold references to the current view for changing the visibility of buttons, etc
    lateinit var rootLayout: ConstraintLayout
    /**
     * Each field is reassigned on every instantiateItem. After ViewPager builds a neighbour page
     * in advance, these fields refer to that neighbour rather than the page on screen.
     */
    lateinit var carouselTextDescription: TextView
    lateinit var carouselTextTitle: TextView
    lateinit var carouselTextSubTitle: TextView
    lateinit var carouselImage: ImageView
    lateinit var carouselVideo: StyledPlayerView
    lateinit var audioIcon: ImageView
    lateinit var ctaButton: FormButtonPrimary
    lateinit var secondCtaButton: FormButtonPrimary

    /**
     * Builds a new Markwon instance on each call with strikethrough support and 4dp block margins.
     * Heading sizes are 2x for H1, 1.5x for H2, 1.25x for H3 and 1x for H4 to H6. The bold
     * typeface is applied only when loadTypeface returns non-null.
     */
    private fun createMarkdown(context: Context): Markwon {
        return Markwon.builder(context)
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.blockMargin(DensityUtils.dpToPx(4.0f).toInt())
                    builder.headingBreakHeight(0)
                    builder.headingTextSizeMultipliers(floatArrayOf(2f, 1.5f, 1.25f, 1f, 1f, 1f))
                    AppResources.loadTypeface(FontIds.opensans_bold)?.let { typeface -> builder.headingTypeface(typeface) }
                }
            }).build()
    }

    override fun getCount(): Int {
        return carouselInstructions.size
    }

    /**
     * instantiateItem returns the page View itself as its key, so an identity check is enough
     * here.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj === view
    }

    /**
     * onClick returns Unit, which is non-null, so the run block runs only when ctaClickListener is
     * null. The listener receives the latest page's button, not necessarily the button that was
     * tapped.
     */
    private fun notifyCtaClicked() {
        ctaClickListener?.onClick(ctaButton) ?: run {
            carouselCallback?.onCtaClicked()
        }
    }

    private fun notifySecondCtaClicked() {
        secondCtaClickListener?.onClick(secondCtaButton) ?: run {
            carouselCallback?.onSecondCtaClicked()
        }
    }

    /**
     * The order of these steps matters. setTextAppearance runs before the high-contrast
     * setTextColor calls, so those colours override the style's colours. If both useHighContrast
     * and centerText are set, centerText runs last and its black background replaces the grey one.
     */
    private fun applyTextStyles() {

        if (useLargeTitle) {
            carouselTextTitle.setTextAppearance(Styles.ProximaNova_H1_White)
        }

        if (useHighContrast) {
            rootLayout.setBackgroundColor(AppResources.getColor(ColorIds.secondaryGrey3))

            carouselTextTitle.setTextColor(AppResources.getColor(ColorIds.elevation9))
            carouselTextSubTitle.setTextColor(AppResources.getColor(ColorIds.textDisabled))
            carouselTextDescription.setTextColor(AppResources.getColor(ColorIds.elevation9))

            ctaButton.applyColors(ColorIds.secondaryWhite, ColorIds.black, ColorIds.elevation9, ColorIds.elevation24)

            secondCtaButton.setTextColor(AppResources.getColor(ColorIds.black))
        }

        if (centerText) {
            carouselTextTitle.gravity = Gravity.CENTER
            carouselTextSubTitle.gravity = Gravity.CENTER
            carouselTextDescription.gravity = Gravity.CENTER
            rootLayout.setBackgroundColor(AppResources.getColor(ColorIds.black))
        }
    }

    /**
     * Takes effect on the next click because the notify methods read these fields at click time.
     * Passing null hands that button back to carouselCallback.
     */
    fun setClickListeners(ctaListener: OnClickListener?, secondCta: OnClickListener?) {
        ctaClickListener = ctaListener
        secondCtaClickListener = secondCta

    }

    /**
     * The isInitialized check prevents an exception before any page has been built. The event goes
     * to the latest page's video view, whatever page that is.
     */
    fun handleLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
        if (this::carouselVideo.isInitialized && this.player != null) {
            carouselVideo.onVideoLifecycleEvent(lifecycleEvent)
        }
    }

    /**
     * Order of work: inflate the layout and bind the fields, attach click handlers, apply styles,
     * fill the text, set up the buttons on the last page, set up the media, then attach the view
     * to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = if (useScrollableLayout) {
            // Use the scrollable layout instead of the default one
            scrollableCarouselPagerBinding = CarouselPagerBinding.inflate(inflater, container, false)
            rootLayout = scrollableCarouselPagerBinding.layoutCarousel
            carouselTextDescription = scrollableCarouselPagerBinding.textCarouselDescription
            carouselTextTitle = scrollableCarouselPagerBinding.textCarouselTitle
            carouselTextSubTitle = scrollableCarouselPagerBinding.textCarouselSubTitle
            carouselImage = scrollableCarouselPagerBinding.imageCarouselBackground
            carouselVideo = scrollableCarouselPagerBinding.videoCarouselBackground
            audioIcon = scrollableCarouselPagerBinding.imageCarouselAudio
            ctaButton = scrollableCarouselPagerBinding.bttnCarouselCta
            secondCtaButton = scrollableCarouselPagerBinding.bttnCarouselSecondCta

            scrollableCarouselPagerBinding.root
        } else {
            // Default, non-scrolling layout
            genericCarouselPagerBinding = PagerCarouselBinding.inflate(inflater, container, false)
            rootLayout = genericCarouselPagerBinding.layoutCarousel
            carouselTextDescription = genericCarouselPagerBinding.textCarouselDescription
            carouselTextTitle = genericCarouselPagerBinding.textCarouselTitle
            carouselTextSubTitle = genericCarouselPagerBinding.textCarouselSubTitle
            carouselImage = genericCarouselPagerBinding.imageCarouselBackground
            carouselVideo = genericCarouselPagerBinding.videoCarouselBackground
            audioIcon = genericCarouselPagerBinding.imageCarouselAudio
            ctaButton = genericCarouselPagerBinding.bttnCarouselCta
            secondCtaButton = genericCarouselPagerBinding.bttnCarouselSecondCta

            genericCarouselPagerBinding.root
        }

        // These lambdas call the notify methods, so the listener or callback is chosen when the
        // button is tapped, not when the page is built.
        ctaButton.setOnClickListener {
            notifyCtaClicked()
        }

        secondCtaButton.setOnClickListener {
            notifySecondCtaClicked()
        }

        // Runs after the fields point at this page's views, so the styling lands on the new page.
        applyTextStyles()

        val carousel = carouselInstructions[position]

        carouselTextTitle.text = carousel.mediaTitle
        carouselTextSubTitle.apply {
            // An empty subtitle hides the view, and GONE collapses the space it would take.
            visibility = when (carousel.mediaSubtitle.isNotEmpty()) {
                true -> {
                    text = carousel.mediaSubtitle
                    View.VISIBLE
                }
                false -> View.GONE
            }
        }


        carouselTextDescription.textLocale = Locale.ENGLISH
        // Markdown is parsed and set only for a non-empty body. An empty body hides the view
        // without building a Markwon instance.
        carouselTextDescription.visibility = when (carousel.mediaBody.isNotEmpty()) {
            true -> {
                val markdown = createMarkdown(view.context)
                markdown.setMarkdown(carouselTextDescription, carousel.mediaBody)
                View.VISIBLE
            }
            false -> View.GONE
        }

        // Button text is set only on the final page. For example, with 3 entries lastIndex is 2,
        // so pages 0 and 1 keep the text and visibility their layout gives.
        if (position == carouselInstructions.lastIndex) {
            ctaButton.apply {
                text = carousel.primaryBtnCta
                // The button is shown only when the entry's CTA text is non-empty. An empty string
                // makes it GONE.
                visibility = when (ctaButton.text.isNotEmpty()) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }

            secondCtaButton.apply {
                text = carousel.secondaryBtnCta
                visibility = when (secondCtaButton.text.isNotEmpty()) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }

        // Only "image" and "video" are handled. Any other value leaves the image and video views
        // at their layout defaults.
        when (carousel.mediaType) {
            "image" -> {
                carouselVideo.visibility = View.GONE
                carouselImage.visibility = View.VISIBLE

                // When mediaIsResourceId is set, mediaLink must parse as an Int. Otherwise toInt
                // throws NumberFormatException and the page is not built.
                val intOrUrl: Any = if (mediaIsResourceId) carousel.mediaLink.toInt() else carousel.mediaLink
                val pageImage = carouselImage

                // Glide.with(view) ties the request to this page's view.
                Glide.with(view)
                    .load(intOrUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide continue its own failure handling. On failure
                        // the alpha animation below never runs.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Animates the image to full opacity once the drawable arrives.
                            // Returning false still lets Glide set it into the target.
                            pageImage.animate().alpha(1.0f)
                            return false
                        }
                    }).into(carouselImage)
            }
            "video" -> {
                carouselVideo.visibility = View.VISIBLE
                carouselImage.visibility = View.GONE
                // Store reference to video view by position
                videoViewsByPosition[position] = carouselVideo

                // A source is set only while no player exists, so only the first video page built
                // gets its own video. Later video pages reuse the existing player until loadVideo
                // repoints it. 0.5f is passed as bufferingAlpha.
                if (player == null) {
                    if (mediaIsResourceId) {
                        playLocalVideo(view.context, carousel.mediaLink, carouselVideo, audioIcon, 0.5f)
                    } else {
                        playRemoteVideo(view.context, carousel.mediaLink, carouselVideo, audioIcon, 0.5f)
                    }

                    // Passes false on to setAudioButtonVisible. It does not change the volume.
                    setPlayerMuted(false)

                    // Playback starts immediately only when the freshly inflated root is visible.
                    if (view.visibility == View.VISIBLE) {
                        this.startVideo()
                    }
                }

                carouselVideo.setKeepContentOnPlayerReset(false)

                // carouselVideo was made visible above, so this resumes the shared player whenever
                // one exists, including on every video page built after the first.
                if (carouselVideo.visibility == View.VISIBLE) {
                    if (player != null) {
                        this.resumeVideo()
                    }
                }

                // The audio icon is hidden on every video page, whatever the delegate did with it
                // during source setup.
                audioIcon.visibility = View.GONE
            }
        }

        // The returned view is the key that isViewFromObject compares against.
        container.addView(view)
        return view
    }

    /**
     * Only detaches the view. The player and videoViewsByPosition are left unchanged.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    //MediaInteractions
    fun setPlayerMuted(isMuted: Boolean) {
        // The flag is passed as is to setAudioButtonVisible, so true shows the audio button. For
        // actual audio, setMuted inverts its argument into setAudioEnabled.
        this.mediaDelegate.setAudioButtonVisible(isMuted)
    }

    /**
     * Always read from the delegate, so a null result means no source has been set yet on the
     * shared player.
     */
    override val player: SimpleExoPlayer?
        get() = mediaDelegate.player

    fun resumeVideo() {
        mediaDelegate.resumePlayer()
    }

    fun startVideo() {
        mediaDelegate.playVideo()
    }

    fun pauseVideo() {
        mediaDelegate.pausePlayer()
    }

    fun setMuted(muted: Boolean) {
        // Example: setMuted(true) calls setAudioEnabled(false).
        mediaDelegate.setAudioEnabled(!muted)
    }

    fun playRemoteVideo(
        context: Context,
        upstreamVideoUrl: String,
        playerView: StyledPlayerView,
        audioButton: ImageView,
        bufferingAlpha: Float
    ) {
        // Used from instantiateItem when mediaIsResourceId is false. It sets up the shared player
        // for a remote video.
        mediaDelegate.setRemoteSource(context, upstreamVideoUrl, playerView, audioButton, bufferingAlpha)
    }

    fun playLocalVideo(
        context: Context,
        localVideoUrl: String,
        playerView: StyledPlayerView,
        audioButton: ImageView,
        bufferingAlpha: Float
    ) {
        // Used when mediaIsResourceId is true. localVideoUrl is passed through unchanged.
        mediaDelegate.setLocalSource(context, localVideoUrl, playerView, audioButton, bufferingAlpha)
    }

    /**
     * Points the player at another page's video; it plays from the next startVideo. Pages hold
     * local videos when mediaIsResourceId is set, as in instantiateItem.
     */
    fun loadVideo(view: StyledPlayerView?, mediaUrl: String, continuousPlayback: Boolean) {
        if (mediaIsResourceId) mediaDelegate.playLocalVideo(view, mediaUrl, continuousPlayback)
        else mediaDelegate.playRemoteVideo(view, mediaUrl, continuousPlayback)
    }

    fun loadVideoAsync(view: StyledPlayerView?, mediaUrl: String, continuousPlayback: Boolean) {
        // Calls loadVideo directly on the caller's thread, with no extra scheduling.
        loadVideo(view, mediaUrl, continuousPlayback)
    }

    fun StyledPlayerView.onVideoLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
        // with(mediaDelegate) brings the delegate's onLifecycleEvent extension into scope and
        // applies it to this player view.
        with(mediaDelegate) { this@onVideoLifecycleEvent.onLifecycleEvent(lifecycleEvent) }
    }
}
