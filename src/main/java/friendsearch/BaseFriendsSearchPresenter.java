/*
 * Holds a member list's view and its FriendActionInteractor, and turns row actions into follow and
 * follow-request calls. A follow first flips the row through the view's refreshUserPosition and
 * then sends the request. If that request fails, followUser's observer calls refreshUserPosition
 * again, which flips the row back. A reply to a follower request updates the user locally before
 * the server call, and failures of that call are only logged. onDestroy passes teardown on to the
 * interactor.
 */
package friendsearch;

import androidx.annotation.NonNull;

import app.base.Presenter;
import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException;
import com.lorvitia.formandroid.util.managers.AppLogger;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

/**
 * Follow and follow-request handling shared by the member list presenters. Written in Java so
 * that subclasses may keep their own private "interactor" field beside getInteractor().
 */
public abstract class BaseFriendsSearchPresenter implements Presenter {
    private static final String TAG = BaseFriendsSearchPresenter.class.getSimpleName();

    private final BaseSearchView baseSearchView;
    private final FriendActionInteractor friendInteractor;

    public BaseFriendsSearchPresenter(BaseSearchView baseSearchView, FriendActionInteractor friendInteractor) {
        this.baseSearchView = baseSearchView;
        this.friendInteractor = friendInteractor;
    }

    /**
     * getInteractor and getFriendInteractor return the same instance; a subclass casts it to its
     * own interactor type, as FriendSearchPresenter does with MemberSearchSource.
     */
    protected FriendActionInteractor getInteractor() {
        return friendInteractor;
    }

    protected FriendActionInteractor getFriendInteractor() {
        return friendInteractor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        friendInteractor.onDestroy();
    }

    /**
     * Toggles the follow state of the user; subclasses add their own error handling.
     */
    public void followUser(@NonNull User user) {
        updateFollowState(user, new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // This second refreshUserPosition undoes the toggle made in updateFollowState, so
                // the row again shows the state from before the tap.
                AppLogger.INSTANCE.logWtf(TAG, "onError in followUser(): ", e);
                baseSearchView.refreshUserPosition(user);
                if (e instanceof AuthErrorException) {
                    baseSearchView.logDebug(e.getMessage());
                }
            }
        });
    }

    /**
     * The direction is read before the row is toggled: a followed user or a pending request is
     * unfollowed, anyone else is followed.
     */
    public void updateFollowState(@NonNull User user, @NonNull DisposableCompletableObserver followObserver) {
        // For a followed user, unfollow is true; refreshUserPosition then flips the user to
        // unfollowed, and the interactor sends the unfollow. Reading the flags after the flip
        // would send the opposite request.
        boolean unfollow = user.isAlreadyFollowed() || user.isRequested();
        baseSearchView.refreshUserPosition(user);
        friendInteractor.followUser(user.getId(), unfollow, followObserver);
    }

    public void followUser(@NonNull User user, @NonNull DisposableCompletableObserver followObserver) {
        updateFollowState(user, followObserver);
    }

    public void respondToFollowerRequest(@NonNull User user, boolean allowFollowing) {
        // The user changes before the request is sent, so the row shows the answer at once;
        // onError only logs and does not undo this change.
        user.accDecFollowerRequest(allowFollowing);
        friendInteractor.respondToFollowerRequest(user.getId(), allowFollowing, new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                AppLogger.INSTANCE.logWtf(TAG, "onError in respondToFollowerRequest(): ", e);
                if (e instanceof AuthErrorException) {
                    baseSearchView.logDebug(e.getMessage());
                }
            }
        });
    }
}
