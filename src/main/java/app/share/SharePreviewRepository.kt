/*
 * Fetches a post's share preview and delivers the String result to the given RxJava single
 * observer.
 */
package app.share

import io.reactivex.rxjava3.observers.DisposableSingleObserver

interface SharePreviewRepository {
    fun fetchSharePreview(userActivityPostId: String, sharePreviewObserver: DisposableSingleObserver<String>)
}
