package garbenor

import com.lorvitia.formandroid.model.goal.GarbeNor

/**
 * View contract of the weekly goal history, as GarbeNorPresenter drives it.
 */
interface GarbeNorView {
    /**
     * The first page replaces the list, later pages are appended; an empty list stands for a
     * failed request.
     */
    fun showGarbeNor(isFirstPage: Boolean, garbeNorList: List<GarbeNor>)
}
