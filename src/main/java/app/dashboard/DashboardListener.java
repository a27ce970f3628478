/*
 * Marker listener type for the dashboard that adds no members to BaseListener.
 */
package app.dashboard;

import dorvonex.BaseListener;

public interface DashboardListener extends BaseListener {
}
