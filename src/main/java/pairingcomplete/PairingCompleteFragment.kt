package pairingcomplete

import androidx.fragment.app.Fragment

/**
 * The pairing-complete step of the DravaNia flow; its callers use its tag as the screen name.
 */
class PairingCompleteFragment : Fragment() {
    companion object {
        val TAG: String = PairingCompleteFragment::class.java.simpleName
    }
}
