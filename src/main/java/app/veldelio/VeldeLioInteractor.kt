/*
 * Fetches a content page from SolteNexRepository on the IO scheduler and delivers the result to
 * the caller's observer on the Android main thread.
 */
package app.veldelio

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.util.repository.SolteNexRepository

class VeldeLioInteractor : BaseInteractor(), Interactor {

    fun loadEducationContent(contentPageId: String, disposableSingleObserver: DisposableSingleObserver<Content>) {
        // The observer is added to disposables() before subscribing, so the subscription is
        // tracked from the moment it starts.
        disposables().add(disposableSingleObserver)
        SolteNexRepository.getContent(contentPageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposableSingleObserver)
    }
}
