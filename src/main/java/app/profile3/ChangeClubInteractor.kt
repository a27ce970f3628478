package app.profile3

import authbase.BaseRefreshActivity
import app.base.Interactor
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.util.repository.ClubRepository
import fo.c_2
import java.util.concurrent.TimeUnit

class ChangeClubInteractor : BaseRefreshActivity(), Interactor {

    /**
     * Delay in milliseconds applied to each club query; the unit is passed next to it.
     */
    private val debounceMillis = 500L

    /**
     * The presenter disposes the previous observer before each call, so only the latest query
     * reports back.
     */
    fun searchClubs(clubQuery: String, clubsObserver: c_2<ArrayList<Club>>) {
        disposables.d(clubsObserver)
        ClubRepository.getClubsByQuery(clubQuery)
            .d(debounceMillis, TimeUnit.MILLISECONDS)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(clubsObserver)
    }

}
