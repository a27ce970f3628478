/*
 * Declares the interactor calls for activity data: detail, comments, likes, a user's activities,
 * edit saving, the feed and search. None of them return a value; each reports through the RxJava 3
 * observer passed last. A DisposableSingleObserver receives one value or an error, while a
 * DisposableCompletableObserver learns only of completion or failure.
 */
package activityshare;

import app.base.Interactor;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import com.lorvitia.formandroid.database.CacheSource;
import com.lorvitia.formandroid.model.request.GooglePlaceId;
import com.lorvitia.formandroid.model.request.UserActivityEdit;
import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;

public interface ActivityLoader extends Interactor {

    void loadActivityDetail(
        String userActivityId,
        DisposableSingleObserver<String> callback);

    /**
     * The completable callback carries no comment data, only whether the call finished.
     */
    void loadActivityComments(
        String userActivityId,
        DisposableCompletableObserver callback);

    void loadActivityLikes(
        String userActivityId,
        DisposableSingleObserver<UserActivityLike> callback);

    void loadUserActivities(
        String userId,
        String nextToken,
        DisposableCompletableObserver callback);

    /**
     * Saving reports only success or failure; no updated post comes back.
     */
    void saveActivityEdit(
        UserActivityEdit userActivityEdit,
        GooglePlaceId googlePlaceId,
        String deleteProfile,
        DisposableCompletableObserver callback);

    /**
     * The callback receives a single UserActivityPost, not a list.
     */
    void loadActivityFeed(
        String userId,
        boolean comments,
        boolean likes,
        DisposableSingleObserver<UserActivityPost> callback);

    /**
     * Search results arrive as one User through the callback.
     */
    void searchActivities(
        String query,
        CacheSource.CachePolicy diskCachePolicy,
        CacheSource.ExpiryPeriod expiry,
        DisposableSingleObserver<User> callback);
}
