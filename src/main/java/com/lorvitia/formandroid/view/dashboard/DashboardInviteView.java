/*
 * Contract, extending Presenter, for the dashboard's invite flow: callers drive the invite bottom
 * sheet, the invite list and its empty state, progress and messages through these calls, plus
 * location, plan count, OAuth login and sign-out. The nested defaults class lets callers omit
 * getSavedPlan's arguments by passing a bit mask.
 */
package com.lorvitia.formandroid.view.dashboard;

import app.base.Presenter;

import com.lorvitia.formandroid.model.LatLongLocation;
import com.lorvitia.formandroid.model.auth.OAuth;
import com.lorvitia.formandroid.model.user.InviteContactUser;
import com.lorvitia.formandroid.widget.button.FormButtonInvite;

import contactsearch.ContactMembersSearchFragment;

public interface DashboardInviteView extends Presenter {
    // Default-argument bridge: each set bit in the mask replaces that argument with its default value.
    public abstract class DashboardInviteViewDefaults {
        /**
         * A non-null marker throws before any argument is read. Bit 1 resets index to 0 and bit 2
         * resets flag to false; other bits are ignored. For example, mask 1 with (5, true) calls
         * getSavedPlan(0, true), and mask 3 calls getSavedPlan(0, false).
         */
        public static void getSavedPlan(DashboardInviteView dashboardInviteView, int index, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSavedPlan");
            }
            if ((mask & 1) != 0) {
                index = 0;
            }
            if ((mask & 2) != 0) {
                flag = false;
            }
            dashboardInviteView.getSavedPlan(index, flag);
        }
    }

    void clearInvites();

    void dismissInviteSheet();

    void getSavedPlan(int index, boolean flag);

    void hideEmptyState();

    void hideInviteSheet();

    void hideProgress();

    void loginWithOAuth(OAuth oAuth);

    void refreshInvites();

    void showEmptyState();

    void showInviteCode(String code);

    void showInviteError(Throwable throwable);

    void showInviteList();

    void showInviteMessage(String message);

    void showInviteSent(String firstText, String secondText, boolean flag);

    void showInviteSheet(String text, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, ContactMembersSearchFragment contactMembersSearchFragment, FormButtonInvite formButtonInvite, InviteContactUser inviteContactUser);

    void showLocation(LatLongLocation latLongLocation);

    void showPlanCount(Integer count);

    void showProgress();

    void showShareDialog(String firstText, String secondText);

    void showSignedOut();
}
