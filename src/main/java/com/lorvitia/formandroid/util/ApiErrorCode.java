/*
 * Maps each API error code to a snake_case string. Both getKey and getValue return that string,
 * since they read the same single field.
 */
package com.lorvitia.formandroid.util;

public enum ApiErrorCode {
    EMAIL_EXISTS("email_exists"),
    PASSWORD_INVALID("password_invalid"),
    KEY_UNEDITABLE("key_uneditable"),
    EMAIL_INVALID("email_invalid"),
    FIRST_NAME_INVALID("first_name_invalid"),
    LAST_NAME_INVALID("last_name_invalid"),
    GENDER_INVALID("gender_invalid"),
    MEASUREMENT_SYSTEM_INVALID("measurement_system_invalid"),
    BIRTHDATE_INVALID("birthdate_invalid"),
    BIRTHDATE_TOO_YOUNG("birthdate_too_young"),
    HEIGHT_INVALID("height_invalid"),
    WEIGHT_INVALID("weight_invalid"),
    /**
     * The word order differs between name and string here: INVALID_USER_ID carries "id_invalid".
     */
    INVALID_USER_ID("id_invalid"),
    USER_NOT_FOUND("user_not_found"),
    CHANGE_PASSWORD_INCORRECT_PASSWORD("incorrect_password"),
    EMAIL_PASSWORD_INCORRECT("email_password_incorrect"),
    ACCOUNT_LOCKED("account_locked"),
    ACTIVITY_NOT_FOUND("activity_not_found"),
    PHOTO_INVALID("photo_invalid"),
    PHOTO_INVALID_FILE_TYPE("photo_invalid_file_type"),
    PHOTO_INVALID_FILE_SIZE("photo_invalid_file_size"),
    PHOTO_INVALID_DIMENSIONS("photo_invalid_dimensions"),
    ACCOUNT_NOT_VERIFIED("account_not_verified");

    private final String value;

    ApiErrorCode(String value) {
        this.value = value;
    }

    /** The code as the profile screens read it (key). */
    public String getKey() {
        return value;
    }

    /**
     * Identical to getKey, because both read the one value field, so the two accessors always
     * agree.
     */
    public String getValue() {
        return value;
    }
}
