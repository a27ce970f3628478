/*
 * Stages of a BLE connection, from setup through partial connection to teardown.
 */
package com.lorvitia.formandroid.model.bluetooth

enum class FormBleState {
    Init,
    Idle,
    Connecting,
    ConnectedWithoutServices,
    ConnectedWithoutNotification,
    Connected,
    Disconnecting,
    Disconnected,
    Dead;

}
