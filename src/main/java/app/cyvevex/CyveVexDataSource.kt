package app.cyvevex

import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import fo.c_2
import ho.a_2
import nn.b_2

/**
 * Data source responsible for getting the
 * workout drill content the user has selected.
 */
class CyveVexDataSource : BaseRefreshActivity(), Interactor {
    /**
     * The observer is registered in disposables() before the repository call subscribes it.
     */
    fun loadCyveVex(drillId: Int, metricId: Int?, contentObserver : c_2) {
        disposables().d(contentObserver)
        WorkoutsRepository.getCustomDrillsPage(metricId, drillId)
                .y(a_2.b())
                .s(b_2.c())
                .a(contentObserver)
    }
}
