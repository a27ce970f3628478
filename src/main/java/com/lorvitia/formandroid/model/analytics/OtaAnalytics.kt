/*
 * Timed record of a firmware change between two versions, counting retries and retried packets.
 */
package com.lorvitia.formandroid.model.analytics

class OtaAnalytics(
    val firmwareFrom: String?,
    val firmwareTo: String?,
    var chunkDelay: Int,
) : BleAnalytics() {
    var retries = 0
    var retriedPackets = 0
}
