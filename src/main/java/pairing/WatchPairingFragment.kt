package pairing

import androidx.fragment.app.Fragment

/**
 * The watch pairing step of the DravaNia flow; its callers use its tag as the screen name.
 */
class WatchPairingFragment : Fragment() {
    companion object {
        val TAG: String = WatchPairingFragment::class.java.simpleName
    }
}
