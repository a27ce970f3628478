/*
 * Pairs a dashboard id with its position index and holds no behaviour.
 */
package com.lorvitia.formandroid.model.device.dashboards

data class DashboardOrder(val id: String, val index: Int) {
}
