package devices

import accessories.AccessoriesFragment

/**
 * The goggles' connected-devices screen ("goggles_connected_devices", DashboardScreenView.showConnectedDevices) is the
 * accessories screen: the heart-rate sensor, the watch and the swim spas connected to the goggles.
 */
typealias ConnectedDevicesFragment = AccessoriesFragment
