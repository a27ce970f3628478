/*
 * Provides spinner rows for a list of currency keys, each looked up in the AppResources maps for
 * its flag, its currency name and, in the dropdown, its country name. Collapsed and dropdown rows
 * inflate different layouts but share a holder kept in the view tag and the same binding step. The
 * adapter remembers one chevron from a collapsed row, and rotateChevron toggles it between 0 and
 * 180 degrees. Calling setSelectedPosition marks a pending change, so the next newly inflated
 * collapsed row at another position takes over as the chevron.
 */
package gifting.currency

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.lorvitia.formandroid.util.AppResources

class CurrencySpinnerAdapter(
    context: Context,
    private val resource: Int,
    private val items: List<String>
) : ArrayAdapter<String>(context, resource, items) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var chevronView: ImageView? = null
    private var chevronFlipped = false
    /**
     * -1 means no position has been recorded yet.
     */
    private var selectedPosition = -1
    /**
     * Set by setSelectedPosition and cleared in createView once a new chevron is taken.
     */
    private var selectionChanged = false
    /**
     * Looks up the flag and currency views once per inflated row, so recycled rows reuse them
     * through the tag.
     */
    private class ItemHolder(view: View?) {
        val flagView: ImageView = view?.findViewById<View>(ViewIds.img_spinner_countryFlag) as ImageView
        val currencyView: TextView = view?.findViewById<View>(ViewIds.text_spinner_currency) as TextView
    }

    private fun createDropDownView(position: Int, convertView: View?, group: ViewGroup): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(LayoutIds.gifting_currency_spinner_dropdown_layout, group, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }
        // The divider is hidden only on the final row; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        view.findViewById<View?>(ViewIds.divider_spinner)?.visibility =
            if (position == items.lastIndex) View.GONE else View.VISIBLE
        view.findViewById<TextView?>(ViewIds.text_spinner_countryName)?.text =
            AppResources.getGiftingCountryNames().getValue(items[position])
        bindHolder(holder, position)
        return view
    }

    private fun createView(position: Int, convertView: View?, group: ViewGroup): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(LayoutIds.gifting_currency_spinner_layout, group, false)
            holder = ItemHolder(view)
            view.tag = holder
            // Remember the chevron of the selected view so it can be rotated later
            if (chevronView == null || (selectionChanged && position != selectedPosition)) {
                chevronView = view.findViewById(ViewIds.img_spinner_chevron)
                selectionChanged = false
                selectedPosition = position
            }
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }
        bindHolder(holder, position)
        return view
    }

    private fun bindHolder(holder: ItemHolder, position: Int) {
        holder.flagView.setBackgroundResource(AppResources.getFlagIcons().getValue(items[position]))
        holder.currencyView.text = AppResources.getGiftingCurrencyNames().getValue(items[position])
    }

    fun rotateChevron() {
        chevronView?.let {
            chevronFlipped = !chevronFlipped
            // The first call turns the chevron to 180 and the second turns it back to 0.
            val toAngle = if (chevronFlipped) 180f else 0f
            // The ViewPropertyAnimator starts on its own, so no start call is needed here.
            it.animate()
                .rotation(toAngle)
                .setDuration(200)
        }
    }

    override fun getItem(position: Int): String {
        return items[position]
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        selectionChanged = true
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = createDropDownView(position, convertView, parent)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = createView(position, convertView, parent)
}
