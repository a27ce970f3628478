package app.goggles2

import app.base.BaseInteractor

/**
 * The goggles tab's interactor: its subscriptions are released with the presenter.
 */
class GogglesInteractor : BaseInteractor()
