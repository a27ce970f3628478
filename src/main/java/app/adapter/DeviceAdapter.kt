/*
 * Lists discovered devices by name and reports taps to the listener by adapter position.
 * onCreateViewHolder builds a device cell for view type 0 and, for any other type, a troubleshoot
 * cell set to the generic option height. The troubleshoot cell reports taps through
 * onTroubleshootClicked. Each holder wires its click listener once, in init, not on every bind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.bluetooth.search.PairDeviceSearchFragment.DiscoveredDevice
import app.resources.DimenIds
import app.ui.binding.GogglesSearchDeviceCellBinding
import app.ui.binding.TroubleshootCellBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger

class DeviceAdapter constructor(
	private val listener: DeviceListener,
	private val deviceList: List<DiscoveredDevice>
) : RecyclerView.Adapter<ViewHolder>() {

	companion object {
		val TAG = DeviceAdapter::class.java.simpleName
	}

	/**
	 * Taken from the parent in onCreateViewHolder, so it is set only once a holder has been
	 * created.
	 */
	private lateinit var context: Context

	override fun getItemViewType(position: Int): Int {
		return 0
	}

	override fun getItemCount(): Int = deviceList.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		context = parent.context
		val inflater = LayoutInflater.from(context)
		return if (viewType == 0) {
			val view = GogglesSearchDeviceCellBinding.inflate(inflater, parent, false)
			DeviceViewHolder(view, listener)
		} else {
			val view = TroubleshootCellBinding.inflate(inflater, parent, false)
			// Replaces the inflated height with the dimension, converted from float pixels to Int.
			view.root.layoutParams.height = AppResources.getDimension(DimenIds.genericOptionCellHeight).toInt()
			TroubleshootViewHolder(view, listener)
		}
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, adapterPosition: Int) {
		(viewHolder as DeviceAdapter.DeviceViewHolder).bindName(deviceList[adapterPosition].deviceName)
	}

	class TroubleshootViewHolder(binding: TroubleshootCellBinding, private val listener: DeviceListener) : ViewHolder(binding.root) {

		private val iconView = binding.imageTroubleshoot

		init {
			iconView.visibility= View.VISIBLE
			binding.root.setOnClickListener {
				listener.onTroubleshootClicked()
			}
		}
	}

	class DeviceViewHolder(binding: GogglesSearchDeviceCellBinding, private val listener: DeviceListener) : ViewHolder(binding.root) {

		private val nameText = binding.textFirstScanDeviceName

		init {
			binding.root.setOnClickListener {
				// bindingAdapterPosition is read at click time, so the index reflects later list
				// changes. When the holder has no position it reads -1, and the tap is logged as
				// fatal instead of being reported.
				if (bindingAdapterPosition > -1) {
					listener.onDeviceClicked(bindingAdapterPosition)
				} else {
					// we've recycled a viewholder or caught up on a change
					AppLogger.logFatal(TAG, "ViewHolder has been recycled or Adapter has been modified")
				}
			}
		}

		fun bindName(deviceName: String) {
			nameText.text = deviceName
		}
	}

	interface DeviceListener {

		fun onDeviceClicked(position: Int)
		fun onTroubleshootClicked()
	}
}
