package app.dashboard;

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse;

import dorvonex.BaseView;

public interface DashboardView extends BaseView {
    /**
     * Called with both device keys alongside the loaded dashboard response.
     */
    void onDashboardLoaded(String bodyDevicePk, String userDevicePk, DeviceDashboardResponse data);
}
