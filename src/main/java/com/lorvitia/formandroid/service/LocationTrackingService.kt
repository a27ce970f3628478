/*
 * A bound service that tracks device location through the fused location provider. On creation it
 * starts hourly balanced-power updates, delivered on its own handler thread to a callback. That
 * callback writes each fix into LastLocationHolder, but only while the companion running flag is
 * set. Bound clients reach the service through LocalBinder, can ask for a single high-accuracy fix
 * with startLocationUpdates, and can cancel it with stopLocationUpdates. The client and thread
 * fields are set up in onCreate, so the other methods rely on onCreate having run first.
 */
package com.lorvitia.formandroid.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import com.lorvitia.formandroid.model.LatLongLocation
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.LastLocationHolder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationTrackingService :
	Service() {
	private val binder = LocalBinder()
	private lateinit var mFusedLocationClient: FusedLocationProviderClient
	private lateinit var mLocationCallback: LocationCallback
	private lateinit var mLocationCallbackThread: HandlerThread

	companion object {
		private val TAG = LocationTrackingService::class.java.simpleName

		/**
		 * Shared by every instance and read by each LocationResultCallback; it is false until
		 * setRunning(true), so fixes are dropped by default.
		 */
		private var running: Boolean = false

		fun setRunning(value: Boolean) {
			running = value
		}
	}

	override fun onBind(intent: Intent): IBinder? = binder

	/**
	 * A SecurityException, such as one thrown when location permission is missing, is only logged,
	 * so no updates arrive and the caller is not told.
	 */
	private fun requestLocationUpdates(
		locationRequest: LocationRequest,
		callback: LocationCallback,
		looper: Looper
	) {
		try {
			mFusedLocationClient.requestLocationUpdates(
				locationRequest,
				callback,
				looper
			)
		} catch (e: java.lang.SecurityException) {
			AppLogger.logError(
				TAG,
				"requestLocationUpdatesWrapper: ",
				e
			)
		}
	}

	/**
	 * numUpdates = 1 ends the request after one fix. The result goes to the caller's callback, not
	 * to LastLocationHolder, and runs on the service's callback thread.
	 */
	fun startLocationUpdates(callback: LocationCallback) {
		val locationRequest = LocationRequest.create().apply {
			numUpdates = 1
			interval = 100
			fastestInterval = 100
			priority = LocationRequest.PRIORITY_HIGH_ACCURACY
		}
		requestLocationUpdates(
			locationRequest,
			callback,
			looper = mLocationCallbackThread.looper
		)
	}

	fun stopLocationUpdates(callback: LocationCallback?) {
		if (callback != null) {
			mFusedLocationClient.removeLocationUpdates(callback)
		}
	}

	override fun onCreate() {
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

		val locationRequest: LocationRequest = LocationRequest.create().apply {
			// 60 * 60 * 1000 ms is 3,600,000 ms, so updates arrive at most once per hour.
			interval = 60 * 60 * 1000
			fastestInterval = 60 * 60 * 1000
			priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
		}

		mLocationCallback = LocationResultCallback()

		mLocationCallbackThread = HandlerThread("Location Callback Thread")
		mLocationCallbackThread.start()

		requestLocationUpdates(
			locationRequest,
			callback = mLocationCallback,
			looper = mLocationCallbackThread.looper
		)
	}

	override fun onDestroy() {
		// Removes the hourly request before stopping the callback thread; quitSafely still lets
		// callbacks that are already queued finish.
		mFusedLocationClient.removeLocationUpdates(mLocationCallback)
		mLocationCallbackThread.quitSafely()
		stopSelf()
	}

	override fun onStartCommand(
		intent: Intent,
		flags: Int,
		startId: Int
	): Int {
		return Service.START_NOT_STICKY
	}

	inner class LocalBinder :
		Binder() {
		fun getService(): LocationTrackingService = this@LocationTrackingService
	}

	class LocationResultCallback :
		LocationCallback() {
		override fun onLocationResult(result: LocationResult) {
			super.onLocationResult(result)

			// A result without a last location is ignored.
			val lastLocation = result.lastLocation ?: return
			val location = LatLongLocation(
				lastLocation.latitude,
				lastLocation.longitude
			)

			if (running) {
				LastLocationHolder.INSTANCE.setLocation(location)
			}
		}
	}
}
