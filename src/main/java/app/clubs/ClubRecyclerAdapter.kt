/*
 * Binds each club's name into a row and passes a tap to the listener with that row's club. The
 * list can be swapped or emptied.
 */
package app.clubs

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileClubBinding
import com.lorvitia.formandroid.model.profileresources.Club

/**
 * The club search results on the change club screen: one row a club, a tap picks it.
 */
class ClubRecyclerAdapter(
    private var clubs: ArrayList<Club>,
    private val listener: Listener
) : RecyclerView.Adapter<ClubRecyclerAdapter.ClubViewHolder>() {

    interface Listener {
        fun displayClub(club: Club)
    }

    class ClubViewHolder(val binding: ProfileClubBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only replaces the list and does not notify the adapter, so rows change only after the caller
     * triggers a refresh.
     */
    fun updateClubs(newClubs: ArrayList<Club>) {
        clubs = newClubs
    }

    /**
     * Empties the list and reports a full data change, because every row is gone.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        clubs = arrayListOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubViewHolder =
        ClubViewHolder(ProfileClubBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ClubViewHolder, position: Int) {
        val club = clubs[position]
        holder.binding.text.text = club.name
        // The listener captures the club bound at this position, so a recycled row reports the
        // club it shows now.
        holder.binding.root.setOnClickListener { listener.displayClub(club) }
    }

    override fun getItemCount(): Int = clubs.size
}
