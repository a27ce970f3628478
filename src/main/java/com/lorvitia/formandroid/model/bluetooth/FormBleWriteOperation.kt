/*
 * Describes one Bluetooth characteristic write: the target characteristic, the payload bytes, the
 * expected response type, whether to write with response, and an optional PendingAction tag. The
 * data class's generated equals and hashCode would compare the ByteArray by reference, so both are
 * overridden to use the array's content.
 */
package com.lorvitia.formandroid.model.bluetooth

import app.bluetooth2.FormBleResponseType
import app.bluetooth3.GattChannel

data class FormBleWriteOperation(
	val charUUID: java.util.UUID = GattChannel.defaultCharUuid(),
	val data: ByteArray = ByteArray(0),
	val expectedResponse: FormBleResponseType = FormBleResponseType(-1),
	val withResponse: Boolean = false,
	val actionPending: PendingAction? = null
) {
	/**
	 * Two operations whose payloads sit in different arrays but hold the same bytes are equal. The
	 * class check rejects null and instances of any other class.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as FormBleWriteOperation

		if (charUUID != other.charUUID) return false
		if (!data.contentEquals(other.data)) return false
		if (expectedResponse != other.expectedResponse) return false
		if (withResponse != other.withResponse) return false
		return actionPending == other.actionPending
	}

	/**
	 * Follows the same fields as equals, using contentHashCode, so equal operations hash alike. A
	 * null actionPending adds 0.
	 */
	override fun hashCode(): Int {
		var result = charUUID.hashCode()
		result = 31 * result + data.contentHashCode()
		result = 31 * result + expectedResponse.hashCode()
		result = 31 * result + withResponse.hashCode()
		result = 31 * result + (actionPending?.hashCode() ?: 0)
		return result
	}

	enum class PendingAction {
		SEND_DEVICE_SETTINGS,
		SEND_DEVICE_SETTINGS_V2,
		SEND_DASHBOARD_SETTINGS_V2,
		SEND_SWIM_SPA_SETTINGS,
		SYNC_PLAN,
		REQUEST_PLAN_INFO_DEVICE,
		SYNC_PLAN_INFO,
		SYNC_IMPORTED_WORKOUTS,
		REQUEST_IMPORTED_WORKOUTS_INFO_DEVICE,
		SYNC_IMPORTED_WORKOUTS_INFO,
		SYNC_PERSONALIZED_WORKOUTS,
		SYNC_WORKOUTS,
		REQUEST_SAVED_WORKOUTS_WEB,
		REQUEST_WORKOUT_PROTOBUFS,
		SEND_USER_WORKOUTS_INFO,
		SEND_SAVED_WORKOUT_DETAILS,
		SEND_USER_PROFILE,
		SEND_USER_PROFILE_V2,
		SEND_SWIM_STATS,
		SYNC_SUBSCRIPTIONS,
		REQUEST_AND_SYNC_FEATURE_FLAGS,
		REQUEST_AND_SYNC_ENTITLEMENT,
	}
}
