/*
 * Gives subclasses one CompositeDisposable that collects each observer they subscribe, so a single
 * clearDisposables call ends all their live subscriptions.
 */
package com.lorvitia.formandroid.util.managers

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.util.CrashReporter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.ProtocolViolationException
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Performs simple RxJava management of disposables
 */
abstract class DisposableManager {
    private var disposables = CompositeDisposable()

    fun addDisposable(observer: Disposable) {
        disposables.add(observer)
    }

    /**
     * CompositeDisposable.clear disposes every held observer but, unlike dispose, leaves the
     * composite usable for later additions.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Returns false for null; otherwise CompositeDisposable.remove, which also disposes the
     * observer when it is found.
     */
    fun removeDisposable(observer: Disposable?): Boolean {
        return if (observer != null) {
            disposables.remove(observer)
        } else false
    }

    fun subscribeCompletable(
        subject: Completable,
        observer: DisposableCompletableObserver?
    ) {
        // A null observer means nothing is added and nothing is subscribed.
        if (observer != null) {
            addDisposable(observer)

            try {
                subject.subscribe(observer)
            } catch (e: ProtocolViolationException) {
                CrashReporter.logException(e)
                AppLogger.logDebug(TAG, e.message)
            }
        }
    }

    /**
     * The observer is added before it subscribes, so clearDisposables also ends this subscription.
     */
    fun <T : Any> addSubscription(subject: Observable<T>, observer: DisposableObserver<T>) {
        addDisposable(observer)
        subject.subscribe(observer)
    }

    companion object {
        private val TAG = DisposableManager::class.java.simpleName
    }
}
