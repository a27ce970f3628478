package com.lorvitia.formandroid.view.dashboard.calrator

import app.base.BasePresenter

/**
 * Each instance hands a new CalraTorComponent to BasePresenter.
 */
class CalraTorScreenPresenter(private val calraTorView: CalraTorWorkoutListener)
    : BasePresenter(CalraTorComponent()), CalraTorListener
