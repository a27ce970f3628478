/*
 * Declares what an activity post detail screen must do: show the post, its author, likes,
 * comments, share and delete dialogs, loading, empty and error states. Error display is layered:
 * showError passes null to showActivityErrorDialog, which by default forwards to
 * showActivityError. DefaultImpls is a static entry point for calls that leave out the throwable.
 */
package activityshare;

import authbase.ProfileView;
import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;

public interface ActivityDetailView extends ProfileView {

    void showActivityPost(UserActivityPost userActivityPost);

    void showToast(String message);

    void showLikeUpdate(
        UserActivityLike userActivityPostLikeEvent,
        UserActivityPost post);

    void showCommentDialog(UserActivityPost post);

    /** The post's comments changed: the presenter's name for showCommentDialog. */
    default void showMoreDialog(UserActivityPost post) {
        showCommentDialog(post);
    }

    void showLoading(String message);

    void hideLoading();

    void showShareDialog(UserActivityPost post);

    void showEmptyState();

    void showPostEditor(UserActivityPost post);

    void dismissDialog();

    String getTitle();

    void showDeleteConfirmation(UserActivityPost post);

    void showNoNetwork();

    void showUser(User user);

    void showSnackbar(String message);

    void showActivityError(Throwable throwable);

    void showShareImage(String url);

    void onUnauthorized(String debugLogMessage);

    default void showActivityErrorDialog(Throwable throwable) {
        showActivityError(throwable);
    }

    default void showError() {
        // Because null is passed here, any showActivityError implementation must accept a null
        // throwable.
        showActivityErrorDialog(null);
    }

    void hideKeyboard();

    /**
     * The int mask marks which arguments were left out; only the value 1, for the throwable, is
     * checked.
     */
    abstract class DefaultImpls {

        public static void showActivityErrorDialog(
            ActivityDetailView activityDetailView,
            Throwable throwable,
            int mask, Object handler) {
            // A non-null handler always throws UnsupportedOperationException, before anything is
            // shown.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showActivityErrorDialog");
            }
            // Example: mask 1 replaces even a passed throwable with null, while mask 0 keeps it as
            // given.
            if ((mask & 1) != 0) {
                throwable = null;
            }

            // The call goes through the interface method, so an overriding implementation runs
            // instead of the default.
            activityDetailView.showActivityErrorDialog(throwable);
        }

    }

}
