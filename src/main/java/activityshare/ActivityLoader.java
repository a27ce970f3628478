package activityshare;

import app.base.Interactor;
import callback.CompletionCallback;
import callback.ResultCallback;
import com.lorvitia.formandroid.database.CacheSource;
import com.lorvitia.formandroid.model.request.GooglePlaceId;
import com.lorvitia.formandroid.model.request.UserActivityEdit;

/**
 * Each method returns void, so loaded data, saved edits and failures reach the caller only through
 * the callback passed in.
 */
public interface ActivityLoader extends Interactor {

    void loadActivityDetail(
        String userActivityId,
        ResultCallback callback);

    void loadActivityComments(
        String userActivityId,
        CompletionCallback callback);

    void loadActivityLikes(
        String userActivityId,
        ResultCallback callback);

    void loadUserActivities(
        String userId,
        String nextToken,
        CompletionCallback callback);

    void saveActivityEdit(
        UserActivityEdit userActivityEdit,
        GooglePlaceId googlePlaceId,
        String deleteProfile,
        CompletionCallback callback);

    void loadActivityFeed(
        String userId,
        boolean comments,
        boolean likes,
        ResultCallback callback);

    void searchActivities(
        String query,
        CacheSource.CachePolicy diskCachePolicy,
        CacheSource.ExpiryPeriod expiry,
        ResultCallback callback);
}
