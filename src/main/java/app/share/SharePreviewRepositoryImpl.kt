package app.share

import app.base.BaseInteractor
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class SharePreviewRepositoryImpl : BaseInteractor(), SharePreviewRepository {

    /**
     * Fetches the URL of the share preview image. The request runs on the io scheduler and the
     * result is delivered to [sharePreviewObserver] on the main thread.
     */
    override fun fetchSharePreview(
            userActivityPostId: String,
            sharePreviewObserver: DisposableSingleObserver<String>
    ) {
        // The observer joins the interactor's disposables before subscribing, so clearing them
        // disposes an in-flight request and drops its late result.
        getDisposables().add(sharePreviewObserver)
        UserActivityRepository.getActivityUrl(userActivityPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sharePreviewObserver)
    }
}
