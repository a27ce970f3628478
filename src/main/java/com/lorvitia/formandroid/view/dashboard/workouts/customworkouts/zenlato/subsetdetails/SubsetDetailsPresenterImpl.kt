/*
 * Handles the custom-drill screen's actions. Each public action shows loading, runs one
 * SubsetDetailsInteractor write, and on success hands off to refreshAndAddDrill, which reloads the
 * user's drills and hides loading. A failure at any step logs with the class tag, hides loading
 * and shows the empty state. Only the create path forwards a drill to refreshAndAddDrill.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails

import app.base.BasePresenter
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
class SubsetDetailsPresenterImpl(private val view: WorkoutDrillSelectionView) : BasePresenter(SubsetDetailsInteractor()),
    CustomDrillDetailsView {
    /**
     * Set by the cast in init, so it is ready before any action runs.
     */
    private val interactor: SubsetDetailsInteractor

    /**
     * Deletes the drill, then shows it with flag true and resets the slot or slots chosen by
     * isDrill and isEndDrill to a beginner kick drill. It then refreshes with the default
     * CustomDrill().
     */
    override fun showDrillDetails(customDrill: CustomDrill, isDrill: Boolean, isEndDrill: Boolean, position: Int) {
        view.showLoading()
        interactor.deleteCustomDrill(customDrill.id, object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.showCustomDrill(customDrill, true)
                val drill = WorkoutDrill(type = "kick", progressionLevel = "beginner")
                if (isDrill) {
                    view.setDrill(drill)
                }
                if (isEndDrill) {
                    view.setEndDrillType(drill)
                }
                refreshAndAddDrill(position = position)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(getTAG().toString(), "deleteCustomDrill() received an error ", e)
                view.hideLoading()
                view.showEmptyDrills()
            }
        })
    }

    /**
     * Saves the edited drill, shows it with flag false and refreshes without passing a drill.
     */
    override fun updateDrill(customDrill: CustomDrill, position: Int) {
        view.showLoading()
        interactor.updateCustomDrill(customDrill, object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.showCustomDrill(customDrill, false)
                refreshAndAddDrill(position = position)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(getTAG().toString(), "updateCustomDrill() received an error ", e)
                view.hideLoading()
                view.showEmptyDrills()
            }
        })
    }

    override fun showDrillPrompt(
        name: String,
        abbreviation: String,
        position: Int
    ) {
        view.showLoading()
        // The created drill returned by the repository is passed on, so this path can attach it to
        // a slot.
        interactor.addCustomDrill(name, abbreviation, object : DisposableSingleObserver<CustomDrill>() {
            override fun onSuccess(customDrill: CustomDrill) {
                refreshAndAddDrill(customDrill, position)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(getTAG().toString(), "addCustomDrill() received an error ", e)
                view.hideLoading()
                view.showEmptyDrills()
            }
        })
    }

    /**
     * Called only from the success callbacks above, it is the step that hides loading on success.
     */
    private fun refreshAndAddDrill(
        customDrill: CustomDrill = CustomDrill(),
        position: Int
    ) {
        interactor.getUserCustomDrills(object : DisposableSingleObserver<ArrayList<CustomDrill>>() {
            override fun onSuccess(customDrillsList: ArrayList<CustomDrill>) {
                view.showDrills(customDrillsList)
                // A drill is attached only if its name is non-empty, while the list is shown
                // either way.
                if (customDrill.name.length > 0) {
                    val drillObject = WorkoutDrill(
                        id = customDrill.id,
                        type = "kick",
                        name = customDrill.name,
                        abbreviation = customDrill.abbreviation,
                        progressionLevel = "beginner",
                        isCustomDrill = true
                    )
                    // Position 0 fills the main drill slot, and any other value, such as 1, fills
                    // the end-drill slot.
                    if (position == 0) {
                        view.setDrill(drillObject)
                    } else {
                        view.setEndDrillType(drillObject)
                    }
                }
                view.hideLoading()
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(getTAG().toString(), "getUserCustomDrills() received an error ", e)
                view.hideLoading()
                view.showEmptyDrills()
            }
        })
    }

    companion object {
        private val TAG: String = SubsetDetailsPresenterImpl::class.java.simpleName
        fun getTAG(): String {
            return TAG
        }
    }

    init {
        // The base presenter receives a SubsetDetailsInteractor in the constructor call, so this
        // cast matches that instance.
        interactor = getInteractor() as SubsetDetailsInteractor
    }
}
