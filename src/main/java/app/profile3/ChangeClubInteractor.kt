/*
 * Runs a club search on the IO scheduler and delivers the result on the main thread to an observer
 * that is also added to the inherited disposables.
 */
package app.profile3

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import authbase.BaseRefreshActivity
import app.base.Interactor
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.util.repository.ClubRepository
import java.util.concurrent.TimeUnit

class ChangeClubInteractor : BaseRefreshActivity(), Interactor {

    private val debounceMillis = 500L

    fun searchClubs(clubQuery: String, clubsObserver: DisposableSingleObserver<ArrayList<Club>>) {
        disposables.add(clubsObserver)
        // Each result is held 500 ms, so if a newer query disposes this observer in that window,
        // the older result never arrives.
        ClubRepository.getClubsByQuery(clubQuery)
            .delay(debounceMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(clubsObserver)
    }

}
