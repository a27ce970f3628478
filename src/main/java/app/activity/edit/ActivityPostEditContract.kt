/*
 * Declares the editor's setters (privacy, saved location, place id, saved flag) and text length
 * tracking. It also declares mention search, the save, the unsaved-changes check and delete.
 * setActivityPost takes a privacy value and an activity name that may be null.
 */
package app.activity.edit

import app.base.Presenter
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats

/**
 * Presenter contract of the activity post editor.
 */
interface ActivityPostEditContract : Presenter {
    fun setActivityPost(userActivityPost: UserActivityPost, savedPrivate: Boolean?, activityName: String?)

    fun setPrivate(private: Boolean)

    fun isPrivate(): Boolean

    fun setSavedLocation(savedLocation: LocationStats)

    fun setPlaceId(placeId: String)

    fun setSaved(saved: Boolean)

    fun onTextLengthChanged(count: Int)

    fun searchUsers(queryToken: QueryToken)

    /**
     * Takes the edited status together with its mention spans, and a location that may be null.
     */
    fun saveEdits(editedStatusText: MentionsEditable, locationStats: LocationStats?)

    fun hasUnsavedChanges(): Boolean

    fun deleteActivityPost(userActivityPost: UserActivityPost)
}
