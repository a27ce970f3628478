/*
 * Declares view callbacks for loading, retry, empty and error states and for a notification page.
 * It also covers profile header parts such as title, username, followers, following, bio, avatar
 * and share. It builds on BaseBookmarkPresenter.
 */
package app.dashboard.home;

import com.lorvitia.formandroid.model.notification.Notification;
import com.lorvitia.formandroid.model.paging.ParcelablePage;

import app.bookmarks.BaseBookmarkPresenter;

public interface ProfileView extends BaseBookmarkPresenter {
    void showSaved();

    void hideError();

    void showLoading();

    void showRetry();

    void showEmpty();

    void hideContent();

    void hideLoading();

    void showPage(ParcelablePage<Notification> page);

    void showRefresh();

    void showTitle(String title);

    void showUsername(String username);

    void showFollowers();

    void showFollowing();

    void showShare();

    void showBio();

    void showAvatar();

    void setButtonsEnabled(
            boolean buttonsEnabled,
            boolean visible);
}
