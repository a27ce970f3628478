/*
 * Bookmark presenter contract for setting the current page or a range.
 */
package app.feed.paging;

import app.bookmarks.BaseBookmarkPresenter;

public interface PageView extends BaseBookmarkPresenter {

    void setPage(int page);


    void setPageRange(int start, int end);
}
