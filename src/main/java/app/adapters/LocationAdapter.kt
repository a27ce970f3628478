/*
 * Binds one text row per entry of a held list of place names. setItems only swaps the list
 * reference and sends no change notification, while clear empties whichever list is held and
 * rebinds all rows.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileLocationBinding

/**
 * The place names found by a location search; a tap on a row selects that name.
 */
class LocationAdapter(
    private var items: ArrayList<String?>,
    private val listener: Listener
) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    interface Listener {
        fun selectLocation(location: String)
    }

    fun setItems(items: ArrayList<String?>) {
        this.items = items
    }

    fun clear() {
        // This empties the same list object passed to the constructor or setItems, so the caller's
        // reference is emptied too.
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder =
        LocationViewHolder(ProfileLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // A null entry shows as an empty row, and tapping it reports an empty string.
        val location = items[position] ?: ""
        holder.text.text = location
        holder.itemView.setOnClickListener { listener.selectLocation(location) }
    }

    class LocationViewHolder(binding: ProfileLocationBinding) : RecyclerView.ViewHolder(binding.root) {
        val text: TextView = binding.text
    }
}
