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

    @get:JvmName("compositeDisposableField")
    val compositeDisposable: CompositeDisposable
        get() = disposables

    val utilitySubscriptions: CompositeDisposable
        get() = disposables

    val mDisposables: CompositeDisposable
        get() = disposables

    @get:JvmName("subscriptionsField")
    val subscriptions: CompositeDisposable
        get() = disposables

    fun getSubscriptions(): CompositeDisposable = disposables

    /**
     * The interactor itself, as the holder that subclasses add their observers to.
     */
    val disposableManager: BaseInteractor
        get() = this

    fun getDisposables(): CompositeDisposable = disposables

    fun getCompositeDisposable(): CompositeDisposable = disposables

    fun disposables(): CompositeDisposable = disposables

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addObserver(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun observe(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
