/*
 * Declares a presenter-side contract for activity lists: showing posts and messages, like state,
 * loading detailed activity, filtered searches with cache policy and expiry, share targets and
 * post removal. The two default methods only forward: the one-argument showFilteredActivities
 * hands its id to showMessage, and loadUser calls the three-argument showFilteredActivities.
 * DefaultImpls fills in omitted comments and likes flags with true.
 */
package activityshare;

import app.base.Presenter;
import com.lorvitia.formandroid.database.CacheSource;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;
import com.lorvitia.formandroid.util.ShareTarget;

import java.util.List;

public interface ActivityListView extends Presenter {

    void showPost(UserActivityPost post);

    void showMessage(String message);

    void setPostLiked(UserActivityPost post, boolean liked);

    void getDetailedActivity(
        String id,
        boolean comments,
        boolean likes);

    void hideProgress();

    void showDetailedActivity(String id, boolean comments, boolean likes);

    /** Loads the share preview of the post, as the share sheet asks for it again. */
    default void showFilteredActivities(String userActivityPostId) {
        // The id string itself becomes the message text; nothing is loaded here.
        showMessage(userActivityPostId);
    }

    /** Loads the user, as the activity screens ask for it. */
    default void loadUser(String userId, CacheSource.CachePolicy diskCachePolicy, CacheSource.ExpiryPeriod expiry) {
        // userId is passed on as the query, with cache policy and expiry unchanged.
        showFilteredActivities(userId, diskCachePolicy, expiry);
    }

    void showFilteredActivities(
        String query,
        CacheSource.CachePolicy diskCachePolicy,
        CacheSource.ExpiryPeriod expiry);

    List<ShareTarget> getActivities();

    void removePost(UserActivityPost post);

    abstract class DefaultImpls {

        /**
         * No mask bit is checked for activityId, so it always comes from the caller.
         */
        public static void getDetailedActivity(
            ActivityListView activityListView,
            String activityId,
            boolean comments,
            boolean likes,
            int mask, Object handler) {
            // A non-null handler always throws UnsupportedOperationException, and no request is
            // made.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDetailedActivity");
            }
            // Example: mask 6 sets both flags to true, while mask 2 sets only comments and keeps
            // likes as passed.
            if ((mask & 2) != 0) {
                comments = true;
            }
            if ((mask & 4) != 0) {
                likes = true;
            }

            activityListView.getDetailedActivity(
                activityId,
                comments,
                likes);
        }

    }

}
