/*
 * View contract that shows a title, a message, or a single club.
 */
package app.profile3;

import com.lorvitia.formandroid.model.profileresources.Club;

import app.base.Presenter;

public interface ProfileResourceView extends Presenter {
    void showTitle(String title);

    void showMessage(String message);

    void showClub(Club club);
}
