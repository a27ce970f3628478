/*
 * Shows the current user's swim history. Once the view exists it requests that user's profile
 * stats on the io scheduler, then on the main thread sorts the history ascending, feeds it to the
 * progress view and formats the total distance and the disclaimer title in the user's unit system.
 * The request is held in a composite that onDestroyView clears, so a result that arrives after the
 * view is gone is not bound. A failure is only logged, and the layout keeps its default text.
 */
package swimhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.resources.StringResourceIds
import app.ui.binding.SwimHistoryBinding
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The personal swim history screen ("personal_swim_history"), on the fragment_swim_history layout:
 * the swimmer's total distance and its split by stroke type, bound as the home tab binds them.
 * Its dismiss button goes back.
 */
class SwimHistoryFragment : BaseFragment() {

    /**
     * Cleared rather than disposed, so the same composite can take a new request if the view is
     * created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: SwimHistoryBinding

    /**
     * Returns null because the screen has no presenter; the stats request lives in the fragment
     * itself.
     */
    override fun getLifecycleHelper(): Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwimHistoryBinding.inflate(inflater, container, false)
        binding.dismissButton.setOnClickListener { goBack() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here and not in onCreate, so the binding is already set when onSuccess touches
        // it.
        disposables.add(
            UserRepository.getProfileUserStats(UserManager.getInstance().currentUser.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserStats>() {
                    override fun onSuccess(userStats: UserStats) = bindSwimHistory(userStats)

                    override fun onError(e: Throwable) {
                        AppLogger.logError(TAG, "loading the swim history failed", e)
                    }
                })
        )
    }

    private fun bindSwimHistory(userStats: UserStats) {
        // The sorted history feeds both the progress segments and the total below.
        val userHistory = userStats.userSwimHistory.sortInAscendingOrder()
        val isMetric = UserManager.getInstance().currentUser.measurementSystem.isMetric
        binding.progressView.setSegmentAndDividerLocation(userHistory)
        binding.progressView.showProgress()
        // The same isMetric flag picks the distance unit here and the disclaimer title below, so
        // both show one unit system.
        binding.totalDistanceText.text = UnitFormatter.formatDistanceNoSpace(userHistory.totalDistance, isMetric)
        binding.disclaimerTitle.text = AppResources.getString(
            if (isMetric) StringResourceIds.swim_history_disclaimer_titleMetric else StringResourceIds.swim_history_disclaimer_titleImperial
        )
    }

    override fun onDestroyView() {
        // Cleared before super, so no pending callback writes to the binding of a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        val TAG: String = SwimHistoryFragment::class.java.simpleName

        fun newInstance(): Fragment = SwimHistoryFragment()
    }
}
