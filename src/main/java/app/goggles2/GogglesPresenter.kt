/*
 * Presenter that drives the goggles screen from the Bluetooth device manager's streams. onStart
 * subscribes to connection-state and operation events, and if no device is stored yet it waits on
 * the manager's boolean subject first. Every state or operation event funnels into updateView,
 * which recomputes sync, battery, last-sync and label state and pushes it to the view. A change
 * from operation type 1 to type 0 also runs the post-sync steps: firmware dialog, paused-sync
 * notice, popup and a "synced" status cleared after five seconds. lastSyncState and pendingBleOp
 * carry state between events.
 */
package app.goggles2

import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleDeviceManager.BleOperation
import io.reactivex.rxjava3.observers.DisposableCompletableObserver as CompletionCallback
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import app.presenter.BaseDevicePresenter
import app.resources.StringResourceIds
import ui.UiHandler

class GogglesPresenter(private val mGogglesView: GogglesView)
  : BaseDevicePresenter(GogglesInteractor()), GogglesContract {

  private val gogglesInteractor = getInteractor() as GogglesInteractor

  /**
   * Previous operation, compared with each new one to detect a type 1 to type 0 transition.
   */
  private var pendingBleOp: BleOperation? = null
  /**
   * Version whose update dialog was last shown, so the dialog appears once per version.
   */
  private var lastFirmwareVersion: String? = null
  private var lastSyncState: Int? = null
  private var handler = UiHandler()

  private fun createSyncCallback() = object : CompletionCallback() {
    override fun onComplete() {
      AppLogger.logVerbose(TAG, "Sync complete")
      mGogglesView.onSyncResult(true)
      dispose()
    }

    override fun onError(e: Throwable) {
      AppLogger.logInfo(TAG, "sync error: ${e.message}")
      // Sync-in-progress and Bluetooth-disabled errors leave the view's result untouched; every
      // other error reports failure.
      if (e !is FormBleSyncError.SyncInProgressError && e !is FormBleSyncError.BluetoothDisabledError) {
        mGogglesView.onSyncResult(false)
      }
    }
  }.also(getDisposables()::add)

  private fun observeBleOperations() {
    observeEvents(
      object : ActionDisposableObserver<BleOperation>() {
        override fun onComplete() {
          dispose()
        }

        override fun onNext(o: BleOperation) {
          handleBleOperation(o)
        }

        override fun onError(e: Throwable) {
        }

        private fun handleBleOperation(newBleOp: BleOperation) {
          val previousBleOp = pendingBleOp

          // Only a change from type 1 to type 0 counts; a repeated type 0 or a first event with no
          // previous op does not.
          val hasJustFinishedSync = previousBleOp?.type == 1 &&
              newBleOp.type == 0

          if (hasJustFinishedSync) {
            mGogglesView.syncIfPending()
          }
          updateView()

          if (hasJustFinishedSync) {
            deviceStore?.manualFirmwareUpdate?.version?.let { newUpdateVersion ->
              if (newUpdateVersion != lastFirmwareVersion) {
                if (!BleDeviceManager.isOtaInProgress()) {
                  mGogglesView.showFirmwareUpdateDialog(deviceStore?.manualFirmwareUpdate)
                  lastFirmwareVersion = newUpdateVersion
                }
              }
            }

            mGogglesView.updateUpdateLabel(
              isFirmwareAvailable = deviceStore?.isFirmwareOutdated() == true,
              isOobeDone = BleDeviceManager.isOobeDone()
            )

            deviceStore?.let {
              if (it.isPaused()) {
                mGogglesView.onSyncPending()
                // Clearing the flag makes onSyncPending fire once per pause rather than after
                // every sync.
                deviceStore?.setPaused(false)
              }
            }

            val showPopUp = UserPreferences.getInstance()
              .getBoolean("shouldShowHrPairedPopup", false)
            if (showPopUp) {
              mGogglesView.showHrPairedPopup()
            }

            lastSyncState = StringResourceIds.text_goggles_syncingState_synced
            mGogglesView.showSyncStatus(lastSyncState)

            // Clears the "synced" label after 5000 ms; any later updateView that changes the
            // status cancels this via removeCallbacksAndMessages.
            handler.postDelayed({
              lastSyncState = null
              mGogglesView.showSyncStatus(lastSyncState)
            }, 5000)
          }

          // Stored last so the next event is compared with this one, not with an older op.
          pendingBleOp = newBleOp
        }
      }
    )
  }

  private fun observeBleStateChanges() {
    observeState(
      object : ActionDisposableObserver<FormBleState>() {

        override fun onComplete() {
          dispose()
        }

        override fun onNext(o: FormBleState) {
          handleBleState(o)
        }

        override fun onError(e: Throwable) {
          AppLogger.logVerbose(TAG, e.message)
        }

        private fun handleBleState(bleState: FormBleState) {
          updateView()
        }
      }
    )
  }

  private fun observeGogglesConnection() {
    object : ActionDisposableObserver<Any>() {

      override fun onComplete() {
        dispose()
      }

      override fun onNext(o: Any) {
        handleConnection(o as Boolean)
      }

      override fun onError(e: Throwable) {
      }

      private fun handleConnection(hasConnection: Boolean) {
        if (hasConnection) {
          deviceStore = BleDeviceManager.getInstance()
          observeBleStateChanges()
          observeBleOperations()
          // Disposes this observer after the first true, so later emissions do not subscribe the
          // observers again; false values are ignored.
          onComplete()
        }
      }
    }
      .also(getDisposables()::add)
      .also(BleDeviceManager.boolSubject::subscribe)
  }

  override fun isDeviceConnected(): Boolean {
    // re-observe the state when the stored device is no longer the current one
    if (deviceStore != BleDeviceManager.getInstance()) {
      deviceStore = BleDeviceManager.getInstance()
      observeBleStateChanges()
    }
    // read the current device rather than deviceStore
    val currentDevice = BleDeviceManager.getInstance()
    // True only when the current instance has a device and its connection subject's current value
    // is Connected.
    return currentDevice?.device != null &&
        currentDevice.getConnectionStateSubject().value == FormBleState.Connected
  }

  override fun updateView() {
    var showSyncAs: Int? = null

    if (deviceStore?.isConnected() == true) {
      when {
        BleDeviceManager.isSyncInProgress() -> {
          mGogglesView.onSyncStarted()
          showSyncAs = StringResourceIds.text_goggles_syncingState_syncing
        }
        // Connected, not syncing, and no pending sync resets the view; with a pending sync neither
        // branch runs and showSyncAs stays null.
        deviceStore?.isPendingSync() != true -> mGogglesView.onSyncReset()
      }
    } else {
      mGogglesView.onSyncDisconnected()
      val hasPendingSync = UserPreferences.getInstance()
          .getBoolean("hasPendingSyncToGoggles", false)
      if (hasPendingSync) {
        showSyncAs = StringResourceIds.text_goggles_syncingState_pending
      }
    }

    val battery = BleDeviceManager.getInstance()?.device?.basicDeviceSettings?.batteryPercentage
      ?: UserPreferences.getInstance().getInt("lastSyncedDeviceBattery", -1)
    mGogglesView.onSyncProgress(battery)

    val lastSynced = deviceStore?.device?.deviceInfo?.lastSynced
    mGogglesView.setLastSyncTime(lastSynced)

    val isOOBECompatible = BleDeviceManager.isOobeDone()
    val firmwareVersion = deviceStore?.device?.deviceInfo?.firmwareVersion ?: ""
    val showNewLabels = VersionChecker.isVersionAtLeast(firmwareVersion, "1.4.0")

    mGogglesView.onGogglesStateUpdated(isOOBECompatible, showNewLabels)

    // Keeps a shown "pending" status when this pass computed nothing: lastSyncState pending with
    // showSyncAs null skips the update; any other pair overwrites the status and cancels the
    // delayed clear.
    if (!(showSyncAs == null && lastSyncState == StringResourceIds.text_goggles_syncingState_pending)) {
      lastSyncState = showSyncAs
      mGogglesView.showSyncStatus(lastSyncState)
      handler.removeCallbacksAndMessages(null)
    }
  }

  override fun showNewFeatureLabels(currentVersion: String) {
    val preferences = UserPreferences.getInstance()

    // should show new features if current version is at least 1.8.0 and min app version is not 1.8.0
    val shouldShowNewFeatureLabel =
      VersionChecker.isVersionAtLeast(
        currentVersion,
        "1.8.0"
      ) && preferences.getString("newFeatureMinAppVersion", "") != "1.8.0"
    // After running once, the stored "1.8.0" makes the check false, so the flags are set only
    // once.
    if (shouldShowNewFeatureLabel) {
      // show new features label if user hasn't seen the new user intro
      if (!preferences.getBoolean("isNewUserDashboardIntro", false)) {
        preferences.putBoolean(
          "shouldShowGogglesDashboardsNewLabel",
          true
        )
        preferences.putBoolean(
          "shouldShowGogglesAccessoriesNewLabel",
          true
        )
      }
      // clear the user guide new feature label flag
      preferences.remove("shouldShowGogglesUserGuideNewLabel")
      preferences.putString("newFeatureMinAppVersion", "1.8.0")
    }
  }

  override fun onViewVisible() {
    // do nothing while a firmware update is in progress
    if (BleDeviceManager.isOtaInProgress()) {
      return
    }

    // With no stored device, only a connection attempt is made; the view is not refreshed here.
    if (deviceStore == null) {
      BleDeviceManager.connectToDevice()
      return
    }

    if (BleDeviceManager.isBonded()) {
      if (deviceStore?.isConnected() == true) {
        // Connected and idle starts a full sync; disconnected and not already reconnecting starts
        // a reconnect.
        if (!BleDeviceManager.isSyncInProgress()) {
          deviceStore?.fullSync(createSyncCallback())
        }
      } else if (BleDeviceManager.isReconnecting().not()) {
        deviceStore?.reconnect()
      }

      updateView()
    }
  }


  override fun onStart() {
    super<BaseDevicePresenter>.onStart()
    // Deferred until the manager is ready so the first refresh reads initialized device state.
    BleDeviceManager.runWhenReady {
      updateView()
    }
    observeBleStateChanges()
    observeBleOperations()

    if (deviceStore == null) {
      // Without a stored device, the connection observer fills deviceStore once the manager
      // signals true.
      observeGogglesConnection()
    }
  }

  companion object {
    private val TAG = GogglesPresenter::class.java.simpleName
  }
}
