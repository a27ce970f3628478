package app.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the one CompositeDisposable of an interactor; every observer added to it is disposed
 * when the interactor is destroyed.
 */
abstract class BaseInteractor : Interactor {

    @get:JvmName("disposablesField")
    val disposables: CompositeDisposable = CompositeDisposable()

    val compositeDisposable: CompositeDisposable
        get() = disposables

    fun getDisposables(): CompositeDisposable = disposables

    fun disposables(): CompositeDisposable = disposables

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
