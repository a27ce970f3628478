/*
 * Callback contract through which loaded dashboard data reaches the view, together with the
 * bodyDevicePk and userDevicePk strings.
 */
package app.dashboard;

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse;

import app.base.Presenter;
import dorvonex.BaseView;

public interface DashboardView extends BaseView, Presenter {
    void onDashboardLoaded(String bodyDevicePk, String userDevicePk, DeviceDashboardResponse data);
}
