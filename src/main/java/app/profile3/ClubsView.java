/*
 * View contract for a profile screen listing clubs: refresh and loading indicators, the club list
 * or an empty state, a profile name, one club's details, and debug logging.
 */
package app.profile3;

import com.lorvitia.formandroid.model.profileresources.Club;

import authbase.ProfileView;

import java.util.ArrayList;

public interface ClubsView extends ProfileView {
    void setRefreshing(boolean isRefreshing);

    void showClubs(ArrayList<Club> clubs);

    void showProfileName(String name);

    void showClubDetails(Club club);

    void showEmptyState();

    void setLoading(boolean isLoading);

    void logDebug(String debugLogMessage);
}
