package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The place suggestions of the location search: one row per place, showing its name or address.
 */
class PlaceSuggestionAdapter(private val context: Context, @LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<PlaceSuggestionAdapter.PlaceViewHolder>(), Filterable {

    data class PlaceItem(val placeId: CharSequence?, val description: CharSequence?)

    class PlaceViewHolder(val textView: TextView, root: android.view.View) : RecyclerView.ViewHolder(root)

    val items: MutableList<PlaceItem> = mutableListOf()

    fun setItems(newItems: List<PlaceItem>) {
        items.clear()
        items.addAll(newItems)
    }

    fun getItem(position: Int): PlaceItem = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val root = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // The row layout is a bare container; the place's text goes into it.
        val textView = TextView(context)
        (root as? ViewGroup)?.addView(textView)
        return PlaceViewHolder(textView, root)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.textView.text = items[position].description
    }

    /**
     * The places came back as the answer to the query already, so filtering keeps them all and
     * only redraws the list on the main thread.
     */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = items.toList()
                count = items.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }
}
