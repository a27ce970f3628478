/*
 * Fills a RecyclerView with external service rows, taking each row's type from the itemTypes list
 * that init builds: a fitness label at position 0, then one fitness row per entry of the fitness
 * list. The host fragment must implement ExternalServicesInteractor. View holders reach it through
 * ServiceClickListener objects made in onCreateViewHolder, which forward clicks and connection
 * checks by adapter position. A fitness row takes its logo, tag and padding from its position and
 * its connect or disconnect text from the fragment. refresh sends a payload so that fitness rows
 * re-run only the connection check instead of a full rebind.
 */
package externalservices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ExternalServicesFitnessCellBinding
import app.ui.binding.ExternalServicesLabelBinding
import app.ui.binding.ExternalServicesSocialCellBinding
import com.lorvitia.formandroid.util.AppResources

class ExternalServicesAdapter(
    fitnessStringArray: List<String>,
    private val socialStringArray: Array<String>,
    fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for each adapter position, read by getItemCount and getItemViewType. With six
     * fitness entries it holds [1, 2, 2, 2, 2, 2, 2], so positions 1 to 6 are fitness rows.
     */
    private var itemTypes: MutableList<Int> = ArrayList()
    /**
     * Set from the fragment in init, before any holder exists.
     */
    private var listener: ExternalServicesInteractor? = null

    /**
     * Implemented by the host fragment; the positions it receives are adapter positions, with the
     * label at 0.
     */
    interface ExternalServicesInteractor {

        fun onServiceClicked(position: Int)

        fun isConnected(position: Int): Boolean

    }

    /**
     * Holder-side callback. The adapter's anonymous implementations forward each call to listener,
     * and isConnected answers false when listener is null.
     */
    interface ServiceClickListener {
        fun onItemClicked(position: Int)

        fun isConnected(position: Int): Boolean
    }


    init {
        // Construction throws a RuntimeException when the fragment does not implement
        // ExternalServicesInteractor.
        if (fragment is ExternalServicesInteractor) {
            listener = fragment
        } else {
            throw RuntimeException("Fragment does not implement ExternalServicesFragmentInteractor")
        }

        itemTypes.add(ITEM_FITNESS_LABEL)
        // Only the number of entries matters here; the strings themselves are never read.
        for (s in fitnessStringArray) {
            itemTypes.add(ITEM_FITNESS)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Label rows have no branch because their text and tag are set when the holder is created.
        when (itemTypes[position]) {
            ITEM_FITNESS -> (holder as FitnessViewHolder).run { bind(); updateConnection() }

            ITEM_SOCIAL -> (holder as SocialViewHolder).bind()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload is checked. An empty payload list, or a refresh that reaches a
        // label row, falls through to the full bind, which does nothing for a label.
        if (payloads.lastOrNull() == NOTIFY_REFRESH && holder is FitnessViewHolder) {
            holder.updateConnection()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount() = itemTypes.size

    override fun getItemViewType(position: Int) = itemTypes[position]

    fun refresh() {
        // Marks every row as changed with NOTIFY_REFRESH, so fitness rows update only their
        // connection text and arrow and keep their logo and padding.
        notifyItemRangeChanged(0, itemCount, NOTIFY_REFRESH)
    }


    /**
     * viewType comes from getItemViewType, so it is one of the values stored in itemTypes; any
     * other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            ITEM_FITNESS_LABEL -> {
                val binding = ExternalServicesLabelBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                // The title and tag are fixed at creation because a label row has nothing to bind
                // later.
                LabelViewHolder(binding,
                    AppResources.getString(StringResourceIds.externalServices_fitness_label),
                    AppResources.getStringById(StringResourceIds.tag_text_externalServices_fitnessLabel)
                )
            }

            ITEM_FITNESS -> {
                val binding = ExternalServicesFitnessCellBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                // The position passed on is the one the holder reads when the call happens, not
                // one captured here.
                FitnessViewHolder(binding, object : ServiceClickListener {
                    override fun onItemClicked(position: Int) {
                        listener?.onServiceClicked(position)
                    }

                    override fun isConnected(position: Int): Boolean {
                        return listener?.isConnected(position) ?: false
                    }

                })
            }

            ITEM_SOCIAL_LABEL -> {
                val binding = ExternalServicesLabelBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                LabelViewHolder(binding,
                    AppResources.getString(StringResourceIds.externalServices_social_label),
                    AppResources.getStringById(StringResourceIds.tag_text_externalServices_socialLabel)
                )
            }

            ITEM_SOCIAL -> {
                val binding = ExternalServicesSocialCellBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                SocialViewHolder(binding, object : ServiceClickListener {
                    override fun onItemClicked(position: Int) {
                        listener?.onServiceClicked(position)
                    }

                    override fun isConnected(position: Int): Boolean {
                        return listener?.isConnected(position) ?: false
                    }

                }, socialStringArray)
            }

            else -> throw UninitializedPropertyAccessException("lateinit property viewHolder has not been initialized")
        }
    }


    /**
     * Static header row whose content is set once in init.
     */
    class LabelViewHolder(
        binding: ExternalServicesLabelBinding,
        title: String,
        tagString: String
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private val label = binding.textExternalServicesLabel

        init {
            label.text = title
            label.tag = tagString
        }

    }

    class FitnessViewHolder(binding: ExternalServicesFitnessCellBinding, private val listener: ServiceClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val iconView: ImageView = binding.imageExternalServicesFitnessIcon
        private val textView: TextView = binding.textExternalServicesFitnessConnection
        private val arrowView: ImageView = binding.imageExternalServicesFitnessArrow
        /**
         * Checked by the click handler before the click is forwarded; updateConnection sets it.
         */
        private var clickable: Boolean = true

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so a row that moved since it was
                // bound reports its current position.
                if (clickable) {listener.onItemClicked(bindingAdapterPosition)}
            }
        }

        /**
         * The logo, tag and padding depend only on the row's position, not on the fitness strings.
         * For example, position 3 takes the resources of the third case, with its padding applied
         * to top and bottom.
         */
        fun bind() {
            // A position outside 1 to 6 keeps the icon and tag the recycled view already had and
            // gets zero padding.
            var padding = 0
            when (bindingAdapterPosition) {
                1 -> {
                    iconView.setImageResource(DrawableIds.logo_strava)
                    textView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_strava)
                    padding = AppResources.getDimension(DimenIds.extServiceStravaPadding).toInt()
                }
                2 -> {
                    iconView.setImageResource(DrawableIds.logo_trainingpeaks)
                    textView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_peaks)
                    padding = AppResources.getDimension(DimenIds.extServiceTrainingPeaksPadding).toInt()
                }
                3 -> {
                    iconView.setImageResource(DrawableIds.logo_tridot)
                    textView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_tridot)
                    padding = AppResources.getDimension(DimenIds.extServiceTridotPadding).toInt()
                }
                4 -> {
                    iconView.setImageResource(DrawableIds.logo_final_surge_white)
                    textView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_final_surge)
                    padding = AppResources.getDimension(DimenIds.extServiceFinalSurgePadding).toInt()
                }
                5 -> {
                    iconView.setImageResource(DrawableIds.logo_garmin_dark)
                    textView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_garmin)
                    padding = AppResources.getDimension(DimenIds.extServiceGarminPadding).toInt()
                }
                6 -> {
                    iconView.setImageResource(DrawableIds.logo_wahoo)
                    textView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_wahoo)
                    padding = AppResources.getDimension(DimenIds.extServiceWahooPadding).toInt()
                }
            }
            // The chosen dimension is used for both top and bottom padding; left and right stay
            // zero.
            iconView.setPadding(0, padding, 0, padding)
            textView.setTextColor(AppResources.getColor(ColorIds.textSecondary))
        }

        /**
         * Run on every bind and on the refresh payload, so a row first bound after the refresh shows
         * its state too. The arrow is shown for a row that is not connected.
         */
        fun updateConnection() {

            // The fragment is asked by adapter position on each call, so the text follows the
            // fragment's current state.
            if (listener.isConnected(bindingAdapterPosition)) {
                textView.setText(StringResourceIds.externalServices_disconnect)
                arrowView.visibility = View.GONE
                this.clickable = true
            } else {
                textView.setText(StringResourceIds.externalServices_connect)
                arrowView.visibility = View.VISIBLE
                this.clickable = true
            }
            textView.visibility = View.VISIBLE
        }



    }

    /**
     * The social title comes from socialStringArray, which is indexed apart from the adapter
     * position.
     */
    class SocialViewHolder(binding: ExternalServicesSocialCellBinding, private val listener: ServiceClickListener,
                           private val socialStringArray: Array<String>) : RecyclerView.ViewHolder(binding.root) {

        private val iconView: ImageView = binding.imageExternalServicesSocialIcon
        private val titleView: TextView = binding.textExternalServicesSocialTitle
        private val connectionView: TextView = binding.textExternalServicesSocialConnection
        private val arrowView: ImageView = binding.imageExternalServicesSocialArrow

        init {
            // Every click is forwarded, with no clickable check like the fitness row's.
            binding.root.setOnClickListener {
                listener.onItemClicked(bindingAdapterPosition)
            }
        }

        fun bind() {
            // Position 7 is the Facebook row
            if (bindingAdapterPosition == 7) {
                iconView.setImageResource(DrawableIds.ic_facebook)
                // Entry 0 of the social array is the title for this row.
                titleView.text = socialStringArray[0]
                connectionView.tag = AppResources.getStringById(StringResourceIds.tag_bttn_facebook)

            }

            // The connection state is read only during bind here, because refresh payloads update
            // only fitness holders.
            if (listener.isConnected(bindingAdapterPosition)) {
                arrowView.visibility = View.GONE
                connectionView.setText(StringResourceIds.externalServices_disconnect)
            } else {
                arrowView.visibility = View.VISIBLE
                connectionView.setText(StringResourceIds.externalServices_connect)
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 8

        /**
         * View type ids stored in itemTypes and matched in onCreateViewHolder and
         * onBindViewHolder, so they must stay distinct.
         */
        private const val ITEM_FITNESS_LABEL = 1
        private const val ITEM_FITNESS = 2
        private const val ITEM_SOCIAL_LABEL = 3
        private const val ITEM_SOCIAL = 4
        /**
         * Payload marker that refresh passes and that the payload bind compares with the last
         * payload.
         */
        private const val NOTIFY_REFRESH = 100
    }
}
