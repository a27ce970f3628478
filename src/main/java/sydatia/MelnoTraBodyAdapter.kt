/*
 * Lists BodyConfig entries in a RecyclerView, each row showing an icon loaded with Glide and a
 * title. The compact flag, fixed at construction, picks which variant getText returns for both the
 * icon URL and the title. setBodies replaces the whole list.
 */
package sydatia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MelnoTraBodyBinding
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.remoteconfig.BodyConfig

class MelnoTraBodyAdapter(
    bodyList: List<BodyConfig>,
    private val compact: Boolean
) : RecyclerView.Adapter<MelnoTraBodyAdapter.BodyViewHolder>() {

    /**
     * This starts as the caller's list itself and is replaced only by setBodies.
     */
    private var items = bodyList
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BodyViewHolder, position: Int) {
        holder.bind(items[position], compact)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyViewHolder {
        val binding = MelnoTraBodyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BodyViewHolder(binding)
    }


    // Replaces the shown bodies and redraws the list
    fun setBodies(newBodyList: List<BodyConfig>) {
        // toMutableList makes a new list, so later changes to the caller's list do not alter the
        // rows.
        items = newBodyList.toMutableList()
        // Rebinds every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    class BodyViewHolder(private val cellMelnoTraBodyBinding: MelnoTraBodyBinding) : RecyclerView.ViewHolder(cellMelnoTraBodyBinding.root) {
        private val imageView: ImageView = cellMelnoTraBodyBinding.imageSkipSubsBody
        private val titleView: TextView = cellMelnoTraBodyBinding.textSkipSubsBody

        fun bind(body: BodyConfig, compact: Boolean) {
            val imageUrl = body.iconUrl.getText(compact)
            // An empty URL starts no Glide load, and the image view is cleared.
            if (imageUrl.isNotEmpty()) {
                Glide.with(cellMelnoTraBodyBinding.root.context)
                    .load(imageUrl)
                    .into(imageView)
            } else {
                // Cancelling any pending load stops an image requested earlier for this recycled
                // row from arriving after the clear.
                Glide.with(cellMelnoTraBodyBinding.root.context).clear(imageView)
                imageView.setImageDrawable(null)
            }
            titleView.text = body.title.getText(compact)
        }
    }
}
