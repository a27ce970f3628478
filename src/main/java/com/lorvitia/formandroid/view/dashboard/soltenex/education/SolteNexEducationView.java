/*
 * View contract that shows one CollectionConfig and passes a debug log string to the implementer.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.education;

import com.lorvitia.formandroid.model.workouts.CollectionConfig;

import app.bookmarks.BaseBookmarkView;

public interface SolteNexEducationView extends BaseBookmarkView {
    void showCollection(CollectionConfig config);

    void showDebugMessage(String debugLogMessage);
}
