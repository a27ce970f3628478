/*
 * Empty class that combines FormBleManager's behaviour with the Interactor and BleEventListener
 * types.
 */
package com.lorvitia.formandroid.view.dashboard;

import app.base.Interactor;

import app.bluetooth.BleEventListener;
import app.bluetooth.FormBleManager;

public final class DashboardContainer extends FormBleManager implements Interactor, BleEventListener {
}
