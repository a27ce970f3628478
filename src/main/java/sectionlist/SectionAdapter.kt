/*
 * Shows sections in ascending index order as rows, adding image, link and support rows to the ones
 * the pager adapter creates. setSections2 stores the list in the inherited sections and in
 * localSections, then buildViewTypes refills the inherited visibleItems with one code per section
 * that has content, plus one trailing SUPPORT code. onCreateViewHolder builds holders for the
 * three local codes and passes every other code to the superclass. onBindViewHolder finds a row's
 * section by repeating the same sort and content filter.
 */
package sectionlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.pager.SectionAdapter as PagerSectionAdapter
import app.ui.binding.FitGuideTipCellBinding
import app.ui.binding.HeartRateSupportBinding
import app.ui.binding.SensorTipCellBinding

import com.lorvitia.formandroid.model.genericcontent.Section
import com.lorvitia.formandroid.util.GlideUtils

// Title with an image loaded from the section content
const val IMAGE = 101
const val OPEN_URL = 102
const val SUPPORT = 103

class SectionAdapter(sectionList: MutableList<Section>, private var listener: Listener)
    : PagerSectionAdapter(sectionList, listener) {

    /**
     * Sorted and filtered again on every bind and every rebuild.
     */
    private var localSections: MutableList<Section> = sectionList

    /**
     * Both list fields must be set before buildViewTypes, because it reads localSections;
     * notifyDataSetChanged comes last so the view sees the rebuilt types.
     */
    fun setSections2(sectionList: MutableList<Section>) {
        sections = sectionList
        localSections = sectionList
        buildViewTypes(visibleItems)
        notifyDataSetChanged()
    }

    interface Listener : PagerSectionAdapter.SectionListener {
        fun onUrlClick(url: String)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Repeats the sort and content filter of buildViewTypes, so position N is the section
        // behind the Nth code. Example: three sections with content fill positions 0 to 2, and the
        // SUPPORT row at position 3 finds no section and goes to the superclass bind.
        val section = localSections.sortedWith(SectionComparator()).filter { it.content != null }.getOrNull(position)
        when (holder) {
            is TextViewHolder -> {
                holder.bind(section ?: return)
            }
            is LinkViewHolder -> {
                holder.bind(section ?: return)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IMAGE -> {
                TextViewHolder(SensorTipCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            OPEN_URL -> {
                LinkViewHolder(FitGuideTipCellBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
            SUPPORT -> {
                SupportViewHolder(HeartRateSupportBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Checks run in order, so a section flagged as both video and link gets 1, and other sections
     * with content get IMAGE. Example: a link at index 2 and a video at index 1 give [1, OPEN_URL,
     * SUPPORT].
     */
    private fun buildViewTypes(virtualItems: MutableList<Int>) {
        virtualItems.clear()
        // sortedWith sorts a copy, so localSections keeps its original order.
        localSections.sortedWith(SectionComparator()).forEach { section ->
            section.content?.let {
                if (section.isVideoContentType) {
                    virtualItems.add(1)
                } else if (section.isTextContentType) {
                    virtualItems.add(2)
                } else if (section.isTipContentType) {
                    virtualItems.add(3)
                } else if (section.isLinkContentType) {
                    virtualItems.add(OPEN_URL)
                } else {
                    virtualItems.add(IMAGE)
                }
            }
        }
        virtualItems.add(SUPPORT)
    }

    private class SectionComparator : Comparator<Section> {
        /**
         * Orders by index ascending; sortedWith is stable, so sections with equal index keep their
         * list order.
         */
        override fun compare(a: Section, b: Section): Int = compareValues(a.index, b.index)
    }

    companion object {
        private val TAG = SectionAdapter::class.java.simpleName
    }

    class TextViewHolder(private val binding: SensorTipCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: Section) {
            with(binding) {
                titleText.text = section.title
                GlideUtils.getGlide(itemView.context)
                        .load(section.content.toString())
                        .into(iconImage)
            }
        }
    }

    class LinkViewHolder(private val binding: FitGuideTipCellBinding, private val listener: Listener) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on each bind; the click lambda reads this field, so a recycled holder opens
         * the latest section's content.
         */
        private var url: String = ""

        fun bind(section: Section) {
            with(binding) {
                url = section.content.toString()
                openButton.setOnClickListener {
                    listener.onUrlClick(url)
                }
            }
        }
    }

    /**
     * Wired once at creation, since the button always sends the same fixed support address to the
     * listener.
     */
    class SupportViewHolder(binding: HeartRateSupportBinding, private val listener: Listener) : RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding) {
                button.setOnClickListener {
                    listener.openVideoUrl("https://support.vendor.example/hc/en-us/requests/new")
                }
            }
        }
    }
}
