/*
 * Turns search text from the fragment into club searches and passes commit requests back to it.
 * showMessage cancels any pending search, clears the list and starts a new search through
 * ChangeClubInteractor. The observer then shows the results, putting the typed name first as a new
 * club when no name matches exactly. showClub and showTitle route the chosen club or typed name to
 * the view's save callbacks.
 */
package app.profile3

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import app.base.BasePresenter
import java.util.Locale

class ChangeClubPresenterImpl(private val mChangeClubView: ClubsView) : BasePresenter(ChangeClubInteractor()), ProfileResourceView {

    companion object {
        private val TAG = ChangeClubPresenterImpl::class.java.simpleName
    }

    private var clubs: ArrayList<Club>? = null
    private var searchSubscription: DisposableSingleObserver<ArrayList<Club>>? = null
    /**
     * The base presenter is built with a ChangeClubInteractor, so this cast holds.
     */
    private val interactor: ChangeClubInteractor = super.getInteractor() as ChangeClubInteractor

    override fun showClub(club: Club) {
        mChangeClubView.showClubDetails(club)
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        mChangeClubView.setLoading(false)
    }

    override fun showMessage(query: String) {
        // Disposing the previous observer drops results from an earlier, slower query.
        searchSubscription?.dispose()
        mChangeClubView.setRefreshing(false)
        mChangeClubView.setLoading(true)
        mChangeClubView.showEmptyState()
        // An empty query shows the empty-result text instead of searching.
        if (query.isEmpty()) {
            mChangeClubView.setRefreshing(true)
            mChangeClubView.setLoading(false)
        } else {
            searchSubscription = createClubsObserver(query)
            searchSubscription?.let { interactor.searchClubs(query, it) }
        }
    }

    override fun showTitle(newClubName: String) {
        mChangeClubView.showProfileName(newClubName)
    }

    private fun createClubsObserver(query: String): DisposableSingleObserver<ArrayList<Club>> {
        return object : DisposableSingleObserver<ArrayList<Club>>() {
            override fun onSuccess(clubList: ArrayList<Club>) {
                clubs = clubList
                mChangeClubView.setLoading(false)
                // The comparison ignores case, so the query "rovers fc" matches "Rovers FC" and no
                // entry is added.
                val resultClub = clubList.firstOrNull { it.name.lowercase(Locale.ROOT) == query.lowercase(Locale.ROOT) }
                if (resultClub == null) {
                    // No exact match: offer the typed name as a new club at the top of the list
                    val addClub = Club()
                    addClub.name = query
                    addClub.id = "-1"
                    clubList.add(0, addClub)
                    mChangeClubView.showClubs(clubList)
                } else {
                    mChangeClubView.showClubs(clubList)
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, e.message, e)
                // A failed search shows the empty-result text and hides the progress bar; the list
                // was already emptied when the search began.
                mChangeClubView.setRefreshing(true)
                mChangeClubView.setLoading(false)
                if (e is AuthErrorException) {
                    mChangeClubView.logDebug(e.message)
                }
            }

        }
    }

}
