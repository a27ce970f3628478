package app.activitypost.social;

/**
 * What the likes and comments pages ask of the post screen that holds them.
 */
public interface ActivityPostSocialChildListener {
    boolean isCommentsShown();
}
