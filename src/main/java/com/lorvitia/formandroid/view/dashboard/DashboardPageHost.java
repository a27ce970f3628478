/*
 * Presenter contract whose one addition reports the current GogglesState page state.
 */
package com.lorvitia.formandroid.view.dashboard;

import com.lorvitia.formandroid.util.GogglesState;

import app.base.Presenter;

public interface DashboardPageHost extends Presenter {
    GogglesState getPageState();
}
