package bluetooth

/**
 * Marks a dashboard host that shows the goggles' Bluetooth state for the my-plan screen.
 */
interface BluetoothView
