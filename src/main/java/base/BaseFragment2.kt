package base

import app.base.BaseFragment
import app.base.Presenter

/**
 * A BaseFragment that drives its views itself, with no presenter.
 */
abstract class BaseFragment2 : BaseFragment() {
    override fun getLifecycleHelper(): Presenter? = null
}
