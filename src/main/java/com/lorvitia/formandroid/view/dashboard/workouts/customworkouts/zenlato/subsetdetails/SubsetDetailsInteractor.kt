package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails

import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import fo.c_2
import ho.a_2
import nn.b_2

/**
 * Each call hands its observer to compositeDisposable before the repository chain receives it, so
 * that step is always done first.
 */
class SubsetDetailsInteractor : BaseRefreshActivity(), Interactor {
    /**
     * The observer is typed on CustomDrill, and the presenter places this result as the new drill.
     */
    fun addCustomDrill(
        name: String,
        abbreviation: String,
        customDrillsObserver: c_2<CustomDrill>
    ) {
        compositeDisposable.d(customDrillsObserver)
        WorkoutsRepository.createCustomDrill(name, abbreviation)
            .y(a_2.b())
            .s(b_2.c())
            .a(customDrillsObserver)
    }

    /**
     * Delete and update observers get no result value, so the presenter reuses the drill it
     * already passed in.
     */
    fun deleteCustomDrill(id: Int, customDrillsObserver: fo.a_2) {
        compositeDisposable.d(customDrillsObserver)
        WorkoutsRepository.deleteCustomDrill(id)
            .n(a_2.b())
            .i(b_2.c())
            .a(customDrillsObserver)
    }

    fun updateCustomDrill(customDrill: CustomDrill, customDrillsObserver: fo.a_2) {
        compositeDisposable.d(customDrillsObserver)
        WorkoutsRepository.saveCustomDrill(customDrill)
            .n(a_2.b())
            .i(b_2.c())
            .a(customDrillsObserver)
    }

    fun getUserCustomDrills(customDrillsObserver: c_2<ArrayList<CustomDrill>>) {
        compositeDisposable.d(customDrillsObserver)
        WorkoutsRepository.getUserCustomDrills()
            .y(a_2.b())
            .s(b_2.c())
            .a(customDrillsObserver)
    }
}
