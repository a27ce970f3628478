package app.base

abstract class BasePresenter(baseInteractor: Interactor) : Presenter {
    val interactor: Interactor

    init {
        this.interactor = baseInteractor
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Destroying the presenter also destroys its interactor. onStart and onStop do nothing.
     */
    override fun onDestroy() {
        interactor.onDestroy()
    }
}
