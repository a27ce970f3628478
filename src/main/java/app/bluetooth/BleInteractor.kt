package app.bluetooth

import app.base.Interactor

/**
 * The interactor that BleInteractorPresenter takes: the data side of a screen that reacts when
 * Bluetooth is unavailable.
 */
interface BleInteractor : Interactor

/**
 * Marks a host or interactor that takes part in the goggles' BLE events.
 */
interface BleEventListener

/**
 * Marks a host of the pairing and sync screens, which talk to the goggles through it.
 */
interface BleDeviceListener
