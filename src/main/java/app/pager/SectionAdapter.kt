/*
 * Shows content sections in a RecyclerView, one row per section, with the row kind picked from the
 * section's content: header, video, text, tip, text with media, or image by default, plus a single
 * placeholder row for an error state. buildVisibleItems turns the sections into a list of view
 * type ids sorted by section index. getItemCount and getItemViewType read that list,
 * onCreateViewHolder maps each id to a holder class, and onBindViewHolder finds the matching
 * section by sorting and filtering the sections the same way. Video taps leave through
 * SectionListener.
 */
package app.pager

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.FontIds
import app.ui.binding.GenericContentHeaderBinding
import app.ui.binding.GenericContentImageBinding
import app.ui.binding.GenericContentTextBinding
import app.ui.binding.GenericContentTipBinding
import app.ui.binding.GenericContentVideoBinding
import app.ui.binding.NetworkErrorCellBinding
import app.ui.binding.TextWithMediaBinding
import com.lorvitia.formandroid.model.genericcontent.Section
import com.lorvitia.formandroid.model.genericcontent.TextWithMediaContent
import com.lorvitia.formandroid.model.genericcontent.VideoContent
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DisplayUtils
import com.lorvitia.formandroid.util.GlideUtils
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import com.lorvitia.formandroid.widget.ReadMoreTextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import java.util.Comparator
import java.util.Locale
import sectionlist.TipAdapter

open class SectionAdapter(sectionList: List<Section>, private val listener: SectionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this property directly neither rebuilds visibleItems nor notifies the
     * RecyclerView; setSections and replaceSections do both. The setter is renamed on the JVM
     * because its default name would clash with setSections(List).
     */
    @set:JvmName("assignSections") var sections = sectionList
    /**
     * Holds one view type id per displayed row: its size is the item count and entry i is the type
     * of row i. It is declared before init so it already exists when init fills it.
     */
    protected val visibleItems: MutableList<Int> = mutableListOf()

    companion object {

        private val TAG : String = SectionAdapter::class.java.simpleName

        const val VIEW_TYPE_COUNT: Int = 8
    }

    /**
     * Orders sections by ascending index. Both arguments must be Section instances, otherwise the
     * cast throws. Sorting with it is stable, so sections sharing an index keep their list order
     * in both buildVisibleItems and onBindViewHolder.
     */
    class SectionIndexComparator: Comparator<Any> {
        override fun compare(o1: Any?, o2: Any?): Int {
            return compareValues((o1 as Section).index, (o2 as Section).index)
        }
    }

    /**
     * Receives play requests from rows: openVideoUri comes from VideoViewHolder and openVideoUrl
     * from TextWithMediaViewHolder. It is also handed to TipAdapter. openVideoUrl has an empty
     * default body, so implementers need only override openVideoUri.
     */
    interface SectionListener  {

        fun openVideoUri(uri : Uri?)

        fun openVideoUrl(url : String) {}
    }

    init {

        // Runs after the property initializers above, so the first layout already sees one row per
        // displayable section.
        buildVisibleItems(visibleItems)
    }

    /**
     * Set the section list.
     *
     * @param sectionList            List of Section instances.
     */
    fun setSections(sectionList: List<Section>) {

        sections = sectionList
        buildVisibleItems(visibleItems)
        notifyDataSetChanged()
    }

    /**
     * Replaces the section list, clearing the current item types first.
     */
    fun replaceSections(sectionList: List<Section>) {

        sections = sectionList
        visibleItems.clear()
        buildVisibleItems(visibleItems)
        notifyDataSetChanged()
    }

    /**
     * Shows exactly one placeholder row and leaves sections untouched, so the next setSections or
     * replaceSections brings the section rows back. onBindViewHolder has no branch for
     * PlaceholderViewHolder, so the row shows its layout as inflated.
     */
    fun showPlaceholder() {

        visibleItems.clear()
        visibleItems.add(PlaceholderViewHolder.VIEW_TYPE)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        return visibleItems[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {

        // Each VIEW_TYPE constant must be distinct and must match what buildVisibleItems stores.
        // The else branch makes ImageViewHolder.VIEW_TYPE, and any unknown id, produce an image
        // row.
        return when (viewType) {

            HeaderViewHolder.VIEW_TYPE -> HeaderViewHolder(
                    GenericContentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            VideoViewHolder.VIEW_TYPE -> VideoViewHolder(
                    GenericContentVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener)

            TextViewHolder.VIEW_TYPE -> TextViewHolder(
                    GenericContentTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener)

            TipViewHolder.VIEW_TYPE -> TipViewHolder(
                    GenericContentTipBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
            )

            TextWithMediaViewHolder.VIEW_TYPE -> TextWithMediaViewHolder(
                    TextWithMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
            )

            PlaceholderViewHolder.VIEW_TYPE -> PlaceholderViewHolder(
                    NetworkErrorCellBinding.inflate(LayoutInflater.from(parent.context),parent, false)
            )

            else -> ImageViewHolder(
                    GenericContentImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int
    ) {

        // Position is looked up in the same sorted, filtered order used for view types. Past the
        // end, getOrNull yields null and each branch returns without binding.
        val section = sections.sortedWith(SectionIndexComparator())
                .filter { it.isHeaderContentType || it.content != null }.getOrNull(position)
        // Example: for sections with indexes 3, 1 and 2, where index 2 is not a header and has
        // null content, the sorted and filtered list is [1, 3]. Position 0 therefore binds index 1
        // and position 1 binds index 3, matching the two ids buildVisibleItems stored. A holder
        // with no branch here gets nothing bound.
        when (holder) {

            is HeaderViewHolder -> {

                holder.bind(section ?: return)
            }

            is VideoViewHolder -> {
                // The section's content must be a VideoContent object, otherwise the cast throws.
                val videoContent: VideoContent = (section ?: return).content as VideoContent
                holder.bind(videoContent)
            }

            is TextViewHolder -> {

                holder.bind(section ?: return)
            }

            is ImageViewHolder -> {

                // The image URL passed on is the content's string form.
                holder.bind((section ?: return).content.toString())
            }

            is TipViewHolder -> {

                holder.bind(section ?: return)
            }

            is TextWithMediaViewHolder -> {

                // The title is passed separately from the content, and the content must be
                // TextWithMediaContent.
                holder.bind((section ?: return).title, section.content as TextWithMediaContent)
            }
        }
    }

    override fun getItemCount(): Int {

        return visibleItems.size
    }

    /**
     * Returns the same list object as visibleItems, typed read-only, so later rebuilds show
     * through it.
     */
    protected val visibleItemTypes: List<Int>
        get() = visibleItems

    // Fills the list with one view type per section, in section index order.
    fun buildVisibleItems(visibleItems: MutableList<Int>) {

        // Clearing first makes each call replace the list's contents instead of appending to them.
        visibleItems.clear()

        for (section in sections.sortedWith(SectionIndexComparator())) {

            when {

                // A header section gets a row even when its content is null. Any other section
                // with null content gets no row, which is the same filter onBindViewHolder
                // applies.
                section.isHeaderContentType -> {

                    visibleItems.add(HeaderViewHolder.VIEW_TYPE)
                }

                section.content != null -> {

                    // The content checks run in this order and the first match wins, so a section
                    // flagged for several kinds takes the earliest one. A section matching none
                    // becomes an image row.
                    when {

                        section.isVideoContentType -> {

                            visibleItems.add(VideoViewHolder.VIEW_TYPE)
                        }

                        section.isTextContentType -> {

                            visibleItems.add(TextViewHolder.VIEW_TYPE)
                        }

                        section.isTipContentType -> {

                            visibleItems.add(TipViewHolder.VIEW_TYPE)
                        }

                        section.isTextWithMediaContentType -> {

                            visibleItems.add(TextWithMediaViewHolder.VIEW_TYPE)
                        }

                        else -> {

                            visibleItems.add(ImageViewHolder.VIEW_TYPE)
                        }
                    }
                }
            }
        }
    }

    class HeaderViewHolder(private val binding: GenericContentHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(section: Section) {

            binding.headerText.text = section.title
        }

        companion object {

            const val VIEW_TYPE = 0
        }
    }

    class VideoViewHolder(private val binding: GenericContentVideoBinding,
                          private val listener: SectionListener
    ) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Set only when a non-empty video URL is bound; this is the value a tap hands to the
         * listener.
         */
        private var videoUri: Uri? = null
        val thumbnailView: ImageView = binding.thumbnail
        private val playView: ImageView = binding.play
        private val progressBar: ProgressBar = binding.progressBar

        fun bind(videoContent: VideoContent) {

            bindVideo(videoContent)
        }

        private fun bindVideo(videoContent: VideoContent) {

            // With a URL, the thumbnail and play icon show and the progress bar stays INVISIBLE,
            // so it still holds its space. Without one, all three are GONE and the media area
            // collapses.
            if (videoContent.videoUrl.isNotEmpty()) {

                GlideUtils.getGlide(binding.root.context)
                        .load(videoContent.thumbnailUrl)
                        .into(thumbnailView)

                thumbnailView.visibility = View.VISIBLE
                playView.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE
                videoUri = Uri.parse(videoContent.videoUrl)

            } else {

                thumbnailView.visibility = View.GONE
                playView.visibility = View.GONE
                progressBar.visibility = View.GONE
            }

            // Listeners are set on every bind and replace any left by an earlier bind of this
            // recycled holder.
            thumbnailView.setOnClickListener {

                requestVideoPlay()
            }

            playView.setOnClickListener {

                requestVideoPlay()
            }
        }

        private fun requestVideoPlay() {

            // The progress bar's visibility doubles as an in-progress flag, so a tap while it is
            // VISIBLE is ignored. The bar is shown before the listener call and hidden again after
            // the call returns, which leaves the play icon showing.
            if (progressBar.visibility == View.VISIBLE) {

                return
            }

            playView.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
            openVideo(videoUri)
            progressBar.visibility = View.INVISIBLE
            playView.visibility = View.VISIBLE
        }

        private fun openVideo(uri: Uri?) {

            listener.openVideoUri(uri)
        }
        

        companion object {

            const val VIEW_TYPE = 1
        }
    }

    class TextViewHolder(binding: GenericContentTextBinding,
                         private val listener: SectionListener
    ) :
            RecyclerView.ViewHolder(binding.root) {

        private val titleView: TextView = binding.textGenericContentTextTitle
        private val contentView: TextView = binding.textGenericContentTextContent

        fun bind(section: Section) {

            titleView.text = section.title
            // Renders with an English text locale whatever the device locale is.
            contentView.textLocale = Locale.ENGLISH

            // A new Markwon renderer is built on every bind, and the content's string form is
            // parsed as Markdown into contentView.
            createRenderer().setMarkdown(contentView, section.content.toString())
        }

        private fun createRenderer() : Markwon {

            return Markwon.builder(itemView.context)
                    .usePlugin(TextRendererConfig())
                    .build()
        }

        /**
         * Sets a 4 dp block margin, converted to pixels by DisplayUtils.dpToPx and truncated to
         * Int.
         */
        class TextRendererConfig : AbstractMarkwonPlugin() {

            override fun configureTheme(builder: MarkwonTheme.Builder) {

                builder.blockMargin(DisplayUtils.dpToPx(4F).toInt())
            }
        }

        companion object {

            const val VIEW_TYPE = 2
        }
    }

    class TextWithMediaViewHolder(private val binding: TextWithMediaBinding,
                                  private val listener: SectionListener
    ) :
    RecyclerView.ViewHolder(binding.root) {

        private val titleView = binding.titleText
        private val thumbnailView = binding.thumbnail
        private val playView = binding.playImage
        private val progressBar = binding.progressBar
        private val descriptionView: ReadMoreTextView = binding.descriptionText
        /**
         * Starts empty and holds the URL given to openVideoUrl on a tap; only the video branch
         * sets it to a non-empty value.
         */
        private var currentVideoUrl = ""

        fun bind(title: String, content: TextWithMediaContent) {

            // An empty title hides the view with GONE, so it takes no space.
            if (title.isNotEmpty()) {

                titleView.visibility = View.VISIBLE
                titleView.text = title

            } else {

                titleView.visibility = View.GONE
            }

            // A mediaType other than "video" or "image" matches neither branch. The media views,
            // their click listeners and currentVideoUrl then stay as the previous bind of this
            // holder left them.
            when (content.mediaType) {

                "video" -> {

                    // Video content sets currentVideoUrl, which is read when play is tapped;
                    // image content clears it.
                    currentVideoUrl = content.mediaUrl
                    bindMedia(content.mediaUrl, content.mediaThumbnailUrl)
                }

                "image" -> {

                    currentVideoUrl = ""
                    // Removing the click listeners stops a recycled holder that last showed a
                    // video from reacting to taps on the image.
                    thumbnailView.setOnClickListener(null)
                    playView.setOnClickListener(null)
                    thumbnailView.visibility = View.VISIBLE
                    playView.visibility = View.GONE
                    progressBar.visibility = View.GONE

                    GlideUtils.getGlide(binding.root.context)
                        .load(content.mediaUrl)
                        .into(thumbnailView)
                }
            }

            descriptionView.textLocale = Locale.ENGLISH
            // The description is rendered as Markdown, with strikethrough support, whatever the
            // media type.
            createRenderer(binding.root.context).setMarkdown(descriptionView, content.description)
        }

        private fun createRenderer(context: Context) : Markwon {

            return Markwon.builder(context)
                    .usePlugin(StrikethroughPlugin.create())
                    .usePlugin(TextWithMediaRendererConfig())
                    .build()
        }

        private fun bindMedia(mediaUrl: String, thumbnailUrl: String) {

            // Uses the same visibility rules as VideoViewHolder.bindVideo: the play icon shows
            // only when the video URL is non-empty.
            if (mediaUrl.isNotEmpty()) {

                GlideUtils.getGlide(binding.root.context)
                        .load(thumbnailUrl)
                        .into(thumbnailView)

                thumbnailView.visibility = View.VISIBLE
                playView.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE

            } else {

                thumbnailView.visibility = View.GONE
                playView.visibility = View.GONE
                progressBar.visibility = View.GONE
            }

            thumbnailView.setOnClickListener {

                requestVideoPlay()
            }

            playView.setOnClickListener {

                requestVideoPlay()
            }
        }

        private fun requestVideoPlay() {

            if (progressBar.visibility == View.VISIBLE) {

                return
            }

            playView.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
            // If the listener keeps the default openVideoUrl, a tap has no effect beyond resetting
            // the play icon and progress bar.
            listener.openVideoUrl(currentVideoUrl)
            progressBar.visibility = View.INVISIBLE
            playView.visibility = View.VISIBLE
        }

        class TextWithMediaRendererConfig : AbstractMarkwonPlugin() {

            override fun configureTheme(builder: MarkwonTheme.Builder) {

                builder.blockMargin(DisplayUtils.dpToPx(4F).toInt())
                builder.headingBreakHeight(0)
                // The multipliers apply to heading levels 1 to 6 in order. An H1 is twice the base
                // text size, an H2 1.5 times, an H3 1.25 times, and H4 to H6 stay at the base
                // size.
                builder.headingTextSizeMultipliers(floatArrayOf(2F, 1.5F, 1.25F, 1F, 1F, 1F))

                // If loadTypeface returns null, headings keep Markwon's default typeface.
                AppResources.loadTypeface(FontIds.opensans_bold)?.let {
                    builder.headingTypeface(it)
                }
            }
        }

        companion object {

            const val VIEW_TYPE = 5
        }
    }

    class TipViewHolder(binding: GenericContentTipBinding,
                        private val listener: SectionListener
    ) :
            RecyclerView.ViewHolder(binding.root) {

        private val titleView : TextView = binding.title
        private val recyclerView : RecyclerView = binding.recyclerView

        fun bind(section: Section) {

            titleView.text = section.title
            // A fresh layout manager and TipAdapter are created on every bind, so the nested list
            // always shows this section's tips. The listener is passed on to TipAdapter.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = TipAdapter(section.tipContent, listener)
         }

        companion object {

            const val VIEW_TYPE = 3
        }
    }

    class ImageViewHolder(private val binding: GenericContentImageBinding,
                          private val listener: SectionListener
    ) :
            RecyclerView.ViewHolder(binding.root) {

        var imageView: ImageView = binding.imageGenericContentImage

        fun bind(imageUrl: String) {

            // An empty URL skips loading and clears whatever image the view already shows.
            if (imageUrl.isNotEmpty()) {

                GlideUtils.getGlide(binding.root.context)
                        .load(imageUrl)
                        .into(imageView)
            } else {

                // Clearing through Glide cancels any load still pending from an earlier bind, so
                // that load cannot later fill this recycled view. The drawable is then removed.
                GlideUtils.getGlide(binding.root.context).clear(imageView)
                imageView.setImageDrawable(null)
            }
        }


        companion object {

            const val VIEW_TYPE = 4
        }
    }

    /**
     * Placeholder row using the network error layout. It has no bind method, and VIEW_TYPE 6 is
     * added to visibleItems only by showPlaceholder.
     */
    class PlaceholderViewHolder(binding: NetworkErrorCellBinding) :
            RecyclerView.ViewHolder(binding.root) {

        companion object {

            const val VIEW_TYPE = 6
        }
    }
}
