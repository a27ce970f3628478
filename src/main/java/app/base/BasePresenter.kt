package app.base

abstract class BasePresenter(interactor: Interactor) : Presenter {
    private val interactor: Interactor

    init {
        this.interactor = interactor
    }

    /**
     * Subclasses keep their own typed interactor field, so the base one is read through this.
     */
    fun getInteractor(): Interactor = interactor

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
