/*
 * Uses SectionAdapter's behaviour for every view type except video. For video it inflates the
 * layout itself, pairs it with the stored listener and clears the thumbnail's padding.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pager.SectionAdapter
import app.ui.binding.GenericContentVideoBinding
import com.lorvitia.formandroid.model.genericcontent.Section

class SectionListAdapter(sectionList: List<Section>, listener: SectionAdapter.SectionListener) : SectionAdapter(sectionList, listener) {

    private var initialSections = sectionList
    private var sectionListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // video content
            VideoViewHolder.VIEW_TYPE -> {
                val binding = GenericContentVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = VideoViewHolder(binding, sectionListener)
                // Padding is cleared once at creation; binding does not touch it afterwards.
                binding.thumbnail.setPadding(0, 0, 0, 0)
                holder
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
