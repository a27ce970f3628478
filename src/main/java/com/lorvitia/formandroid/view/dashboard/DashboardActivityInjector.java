/*
 * Static field writers that hand Dagger-provided dependencies to a DashboardActivity. Each method
 * assigns exactly one activity field and touches nothing else, so the four can run in any order.
 * The presenter field is typed as DashboardInviteView, so the activity reaches its presenter only
 * through that interface.
 */
package com.lorvitia.formandroid.view.dashboard;

import android.content.Context;

import com.lorvitia.formandroid.util.managers.UserManager;

import dagger.android.DispatchingAndroidInjector;

public abstract class DashboardActivityInjector {
    public static void injectPresenter(DashboardActivity dashboardActivity, DashboardInviteView dashboardPresenter) {
        dashboardActivity.presenter = dashboardPresenter;
    }

    public static void injectAndroidInjector(DashboardActivity dashboardActivity, DispatchingAndroidInjector<Object> androidInjector) {
        dashboardActivity.androidInjector = androidInjector;
    }

    public static void injectContext(DashboardActivity dashboardActivity, Context context) {
        dashboardActivity.appContext = context;
    }

    public static void injectUserManager(DashboardActivity dashboardActivity, UserManager userManager) {
        dashboardActivity.userManager = userManager;
    }
}
