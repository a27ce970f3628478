/*
 * Turns a list of Walkthrough pages into pager cells, each with a title, a description and a
 * call-to-action button. A flag given at construction picks between two modes. One uses rich text
 * with tappable links and no image; the other uses plain text with a background image loaded by
 * Glide. bindPage shows the button only on the last page, and only when that page has CTA text.
 * Subclasses can change this because bindPage is open.
 */
package app.pager

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.WalkthroughPagerBinding

import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.pager.Walkthrough
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

open class WalkthroughAdapter(
    walkthroughInstructions: MutableList<Walkthrough>,
    private val useRichText: Boolean,
    private val listener: Listener
) : androidx.recyclerview.widget.RecyclerView.Adapter<WalkthroughAdapter.WalkthroughViewHolder>() {

    interface Listener {
        fun onCtaClicked()
    }

    /**
     * The adapter keeps the list passed to the constructor, and its size sets how many pages are
     * shown.
     */
    private var walkthroughs: List<Walkthrough> = walkthroughInstructions

    override fun getItemCount(): Int = walkthroughs.size

    class WalkthroughViewHolder(
        binding: WalkthroughPagerBinding,
        private val listener: Listener
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Lets bindPage set the button's visibility and text from outside the holder.
         */
        fun getCtaButton(): FormButtonPrimary {
            return ctaButton
        }

        private var ctaButton: FormButtonPrimary = binding.bttnWalkthroughCta
        private var descriptionView: TextView = binding.textWalkthroughDescription
        private var titleView: TextView = binding.textWalkthroughTitle
        private var backgroundImage: ImageView = binding.imageWalkthroughBackground

        /**
         * The click listener is set again on every bind. Any CTA tap goes to the one adapter
         * listener, whichever page it is on.
         */
        fun bind(currentPage: Walkthrough, useRichText: Boolean) {
            ctaButton.setOnClickListener {
                triggerCta()
            }
            if (useRichText) {
                // An empty description falls back to textDescriptionString. LinkMovementMethod
                // makes link spans in that text respond to taps.
                descriptionView.text = if (currentPage.description.isNotEmpty())
                    currentPage.description else currentPage.textDescriptionString
                descriptionView.movementMethod = LinkMovementMethod.getInstance()
                titleView.text = currentPage.title
            }
            else {
                descriptionView.text = currentPage.description
                titleView.text = currentPage.title
                Glide.with(itemView)
                    .load(currentPage.imgUrl)
                    .into(backgroundImage)
            }
        }

        private fun triggerCta() {
            listener.onCtaClicked()
        }
    }

    /**
     * The button is hidden first because holders are reused. With 3 pages lastIndex is 2, so a
     * holder that showed the button on page 2 and is reused for page 0 must not keep it.
     */
    open fun bindPage(holder: WalkthroughAdapter.WalkthroughViewHolder, position: Int) {
        holder.bind(walkthroughs[position], useRichText)
        // Show the CTA button with its text on the last page, if it has text
        holder.getCtaButton().visibility = View.GONE
        if (position == walkthroughs.lastIndex) {
            val walkthrough = walkthroughs[position]
            if (walkthrough.ctaText.isNotEmpty()) {
                holder.getCtaButton().visibility = View.VISIBLE
                holder.getCtaButton().text = walkthrough.ctaText
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalkthroughViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = WalkthroughPagerBinding.inflate(inflater, parent, false)
        return WalkthroughViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: WalkthroughViewHolder, position: Int) {
        bindPage(holder, position)
    }

}
