package goggles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DeviceBurnedBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet shown after pairing when the goggles' subscription cannot be activated because the device
 * is burned (activation failure type 4). The okay button and the dismiss icon close it.
 */
class GogglesSubscriptionBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeviceBurnedBottomSheetBinding.inflate(inflater, container, false)
        binding.imageDeviceBurnedDismiss.setOnClickListener { dismiss() }
        binding.buttonDeviceBurnedOkay.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        val TAG: String = GogglesSubscriptionBottomSheet::class.java.simpleName

        fun newInstance() = GogglesSubscriptionBottomSheet()
    }
}
