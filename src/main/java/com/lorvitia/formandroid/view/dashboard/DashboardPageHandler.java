/*
 * View contract whose one addition to BaseView receives a GogglesState page state.
 */
package com.lorvitia.formandroid.view.dashboard;

import com.lorvitia.formandroid.util.GogglesState;

import app.base.BaseView;

public interface DashboardPageHandler extends BaseView {
    void setPageState(GogglesState gogglesState);
}
