package app.bluetooth

import app.base.BaseInteractor

/**
 * Base of the BLE-aware interactors (DashboardContainer): a BleInteractor whose disposables are
 * released when it is destroyed.
 */
abstract class FormBleManager : BaseInteractor(), BleInteractor
