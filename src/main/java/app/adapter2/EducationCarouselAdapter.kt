/*
 * Shows a list of education cards, each with a thumbnail loaded through Glide and a title, and
 * reports card taps to a listener. The adapter inflates one binding per row and hands it to the
 * nested view holder. The holder keeps the content from its latest bind call, so the card's click
 * handler forwards that exact item. Each card is sized to a fixed share of the screen width,
 * computed once per holder.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EducationCollectionOverviewBinding
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils

class EducationCarouselAdapter(
    private val items: List<EducationCarouselContent>,
    private val listener: EducationCarouselListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = EducationCarouselAdapter::class.java.simpleName
    }

    /**
     * Every row shares one layout, so view type 0 is returned for all positions.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds only holders of the expected class at positions inside the list; anything else is
        // left unbound.
        if (holder is EducationCarouselViewHolder && position < itemCount) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EducationCollectionOverviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return EducationCarouselViewHolder(binding, listener)
    }

    class EducationCarouselViewHolder(
        contentSolteNexEducationCollectionOverviewBinding: EducationCollectionOverviewBinding,
        private val listener: EducationCarouselListener
    ) : RecyclerView.ViewHolder(contentSolteNexEducationCollectionOverviewBinding.root) {

        /**
         * Stays null until the first bind, so dispatchClick ignores a tap on a card that was never
         * bound.
         */
        private var content: EducationCarouselContent? = null
        private val cardView: CardView = contentSolteNexEducationCollectionOverviewBinding.card
        private val thumbnailView: ImageView = contentSolteNexEducationCollectionOverviewBinding.imageEducationCollectionOverview
        private val titleText: TextView = contentSolteNexEducationCollectionOverviewBinding.textEducationCollectionOverview

        private val imageWidth: Int

        init {
            // The card width is 78 percent of the display width, truncated; for example, a 1080
            // pixel wide screen gives 842 pixels.
            imageWidth = (AppResources.getResources().displayMetrics.widthPixels * 0.78).toInt()

            cardView.setOnClickListener {
                dispatchClick()
            }
        }

        private fun dispatchClick() {
            content?.let {
                listener.onCarouselItemClicked(it)
            }
        }

        fun bind(carouselContent: EducationCarouselContent) {
            content = carouselContent

            GlideUtils.getGlide(itemView.context)
                .load(carouselContent.thumbnailUrl)
                .into(thumbnailView)

            titleText.text = carouselContent.title

            // Applied on every bind, so a recycled card keeps the computed width.
            cardView.layoutParams.width = imageWidth
        }
    }

    interface EducationCarouselListener {
        fun onCarouselItemClicked(content: EducationCarouselContent)
    }
}
