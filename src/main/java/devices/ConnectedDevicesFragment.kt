package devices

import androidx.fragment.app.Fragment

/**
 * The goggles' connected-devices screen ("goggles_connected_devices"). DashboardPresenter refuses
 * it while no goggles are known and reads only its tag.
 */
class ConnectedDevicesFragment : Fragment() {

    companion object {
        val TAG: String = ConnectedDevicesFragment::class.java.simpleName

        fun newInstance(): Fragment = ConnectedDevicesFragment()
    }
}
