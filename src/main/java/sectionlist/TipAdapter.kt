/*
 * Lists tip entries, each with a subtitle, a description and a thumbnail, where video tips add a
 * play control. TipAdapter has a single holder type and binds it to the tip at the same position.
 * bind uses hasImageMedia to choose between a still image and a playable video, then sets
 * mediaUri, the click handlers and the thumbnail to match. Taps go through playMediaWithProgress,
 * which hands mediaUri to the listener's openVideoUri.
 */
package sectionlist

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.pager.SectionAdapter as PagerSectionAdapter
import app.ui.binding.TipContentBinding

import com.lorvitia.formandroid.model.genericcontent.TipContent
import com.lorvitia.formandroid.util.GlideUtils

class TipAdapter(private var tipContentList: List<TipContent>, private val listener: PagerSectionAdapter.SectionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions give null and leave the holder as it was.
        val tipContent = tipContentList.getOrNull(position)
        when (holder) {
            is TipViewHolder -> {
                holder.bind(tipContent ?: return)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TipViewHolder(TipContentBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun getItemCount(): Int = tipContentList.size

    class TipViewHolder(binding: TipContentBinding, private val listener: PagerSectionAdapter.SectionListener) : RecyclerView.ViewHolder(binding.root) {
        private val subtitle = binding.subTitleText
        private val description = binding.descriptionText
        private val thumbnail = binding.thumbnailImage
        private val playButton = binding.playImage
        private val progressBar = binding.progressBar

        /**
         * Null for image tips; set on every video bind and read when the row is tapped.
         */
        private var mediaUri: Uri? = null

        private fun playMedia(uri: Uri?) {
            listener.openVideoUri(uri)
        }

        /**
         * A visible progress bar marks a launch under way, so further taps return early; the bar
         * shows only while openVideoUri runs, and the play button comes back once it returns.
         */
        private fun playMediaWithProgress() {
            if (progressBar.visibility == View.VISIBLE) {
                return
            }

            playButton.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE

            playMedia(mediaUri)

            progressBar.visibility = View.INVISIBLE
            playButton.visibility = View.VISIBLE
        }

        fun bind(tipContent: TipContent) {
            subtitle.text = tipContent.subTitle
            description.text = tipContent.description

            var videoThumbnailUrl : String?
            //progressbar should only show for video tips.
            if (tipContent.hasImageMedia){
                playButton.visibility = View.GONE
                progressBar.visibility = View.GONE

                // Clearing the URI and both click listeners stops a holder recycled from a video
                // tip from still playing that video.
                mediaUri = null
                playButton.setOnClickListener(null)
                thumbnail.setOnClickListener(null)

                videoThumbnailUrl = tipContent.mediaUrl
            } else {
                playButton.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE

                mediaUri = Uri.parse(tipContent.mediaUrl)
                videoThumbnailUrl =  tipContent.mediaThumbnailUrl

                playButton.setOnClickListener { playMediaWithProgress() }
                thumbnail.setOnClickListener { playMediaWithProgress() }
            }

            // Image tips load mediaUrl itself, and video tips load their mediaThumbnailUrl.
            GlideUtils.getGlide(itemView.context)
                    .load(videoThumbnailUrl)
                    .into(thumbnail)
        }
    }
}
