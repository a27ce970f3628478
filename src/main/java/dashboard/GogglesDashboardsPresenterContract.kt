package dashboard

import app.base.Presenter
import com.lorvitia.formandroid.util.SwimEnvironment

/**
 * Presenter contract of the goggles dashboards screen.
 */
interface GogglesDashboardsPresenterContract : Presenter {
    fun onSwimCategorySelected(swimCategory: SwimEnvironment)
}
