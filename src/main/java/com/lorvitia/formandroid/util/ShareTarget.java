/*
 * Lists seven share destinations as plain constants with no bound strings.
 */
package com.lorvitia.formandroid.util;

public enum ShareTarget {
    INSTAGRAM_STORY,
    INSTAGRAM_FEED,
    FACEBOOK,
    WHATSAPP,
    MESSAGES,
    MORE,
    ADD_TO_PHOTOS
}
