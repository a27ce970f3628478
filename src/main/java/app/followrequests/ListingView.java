/*
 * Search view that shows a list of users or an empty state.
 */
package app.followrequests;

import friendsearch.BaseSearchView;

import com.lorvitia.formandroid.model.user.User;

import java.util.List;

public interface ListingView extends BaseSearchView {
    void showEmptyState();

    void showItems(List<User> items);
}
