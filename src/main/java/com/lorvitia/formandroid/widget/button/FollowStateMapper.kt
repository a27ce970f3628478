package com.lorvitia.formandroid.widget.button

/**
 * Sets a [FormButtonFollow]'s state from a list of tag names.
 */
object FollowStateMapper {

    /**
     * With several tags, "following" wins over "followingRequested", which wins over "blocked";
     * a single tag is mapped on its own; no tags mean [FormButtonFollow.FollowState.FOLLOW].
     */
    fun applyFollowStates(button: FormButtonFollow, tags: List<String>?) {
        // A null list and an empty list both give FOLLOW.
        if (tags.isNullOrEmpty()) {
            button.buttonState = FormButtonFollow.FollowState.FOLLOW
        } else {
            // With several tags, "follower" is never checked. For example, ["follower", "x"] gives
            // FOLLOW rather than FOLLOW_BACK.
            if (tags.size > 1) {
                if (tags.contains("following")) {
                    button.buttonState = FormButtonFollow.FollowState.FOLLOWING
                } else if (tags.contains("followingRequested")) {
                    button.buttonState = FormButtonFollow.FollowState.REQUESTED
                } else if (tags.contains("blocked")) {
                    button.buttonState = FormButtonFollow.FollowState.BLOCKED
                } else {
                    button.buttonState = FormButtonFollow.FollowState.FOLLOW
                }
            } else {
                // Tags must match exactly, case included; any unknown tag gives FOLLOW.
                applyTagState(button, tags.first())
            }
        }
    }

    private fun applyTagState(button: FormButtonFollow, tagName: String) {
        when (tagName) {
            "follower" -> button.buttonState = FormButtonFollow.FollowState.FOLLOW_BACK
            "following" -> button.buttonState = FormButtonFollow.FollowState.FOLLOWING
            "followingRequested" -> button.buttonState = FormButtonFollow.FollowState.REQUESTED
            "blocked" -> button.buttonState = FormButtonFollow.FollowState.BLOCKED
            else -> button.buttonState = FormButtonFollow.FollowState.FOLLOW
        }
    }
}
