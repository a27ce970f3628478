package com.lorvitia.formandroid.view.dashboard

/** The dashboard's view and presenter contracts under the names the Dagger module gives them. */
typealias DashboardView = DashboardScreenView

typealias DashboardPresenterApi = DashboardInviteView
