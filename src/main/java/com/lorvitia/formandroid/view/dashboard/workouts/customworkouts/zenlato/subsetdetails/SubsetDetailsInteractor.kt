/*
 * Runs four WorkoutsRepository custom-drill calls on the RxJava io scheduler and delivers each
 * result to a caller-supplied observer on the Android main thread. Each method first registers
 * that observer with the inherited compositeDisposable and then subscribes the same instance. As a
 * result, the work stays tracked for as long as that container holds it. Create and list calls
 * emit a value through a single observer, while delete and save only signal completion or error.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails

import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

class SubsetDetailsInteractor : BaseRefreshActivity(), Interactor {
    fun addCustomDrill(
        name: String,
        abbreviation: String,
        customDrillsObserver: DisposableSingleObserver<CustomDrill>
    ) {
        // The observer is registered before the repository call is subscribed, so it is tracked
        // from the moment work starts.
        compositeDisposable.add(customDrillsObserver)
        WorkoutsRepository.createCustomDrill(name, abbreviation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customDrillsObserver)
    }

    /**
     * Delete and update take a completable observer, so callers learn only success or failure,
     * never the stored drill.
     */
    fun deleteCustomDrill(id: Int, customDrillsObserver: DisposableCompletableObserver) {
        compositeDisposable.add(customDrillsObserver)
        WorkoutsRepository.deleteCustomDrill(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customDrillsObserver)
    }

    fun updateCustomDrill(customDrill: CustomDrill, customDrillsObserver: DisposableCompletableObserver) {
        compositeDisposable.add(customDrillsObserver)
        WorkoutsRepository.saveCustomDrill(customDrill)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customDrillsObserver)
    }

    fun getUserCustomDrills(customDrillsObserver: DisposableSingleObserver<ArrayList<CustomDrill>>) {
        compositeDisposable.add(customDrillsObserver)
        WorkoutsRepository.getUserCustomDrills()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customDrillsObserver)
    }
}
