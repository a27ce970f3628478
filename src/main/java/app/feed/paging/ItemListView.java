/*
 * Bookmark view contract for replacing, clearing and counting a raw, untyped item list.
 */
package app.feed.paging;

import app.bookmarks.BaseBookmarkView;

import java.util.List;

public interface ItemListView extends BaseBookmarkView {

    void setItems(List list);

    void clearItems();

    void setItemCount(int count);
}
