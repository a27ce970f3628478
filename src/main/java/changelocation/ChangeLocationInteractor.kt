/*
 * Runs the city lookup for the presenter. It reads the last saved coordinates, asks CityRepository
 * for cities matching the query, and delivers the result to the observer it is given.
 */
package changelocation

import app.base.Interactor
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.user.City
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.CityRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ChangeLocationInteractor constructor() : BaseRefreshActivity(), Interactor {
    fun searchCities(query: String, citySearchObserver: DisposableSingleObserver<List<City>>) {
        // Registered in compositeDisposable before subscribing, so it can be disposed together
        // with the other registered work.
        compositeDisposable.add(citySearchObserver)
        val longitude = UserPreferences.getInstance().getString("lastLongitudeValue", "")
        val latitude = UserPreferences.getInstance().getString("lastLatitudeValue", "")
        val objectSingle = CityRepository.getCities(query, "10", latitude, longitude)
        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so the observer may update views directly.
        objectSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(citySearchObserver)
    }

    companion object {
        private val TAG = ChangeLocationInteractor::class.java.simpleName
    }
}
