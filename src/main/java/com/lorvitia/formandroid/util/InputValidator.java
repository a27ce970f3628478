package com.lorvitia.formandroid.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Input validation utilities for email and password fields
 */
public final class InputValidator {

    public static final InputValidator INSTANCE = new InputValidator();

    private InputValidator() {
        // Singleton
    }

    /**
     * Check if a string contains an emoji, which a password may not hold
     */
    private static boolean hasMatch(String text) {
        if (text == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");
        return pattern.matcher(text).find();
    }

    /**
     * Validate email address
     *
     * @param emailAddressString Email string to validate
     * @return true if valid, false otherwise
     */
    public static boolean isValidEmail(String emailAddressString) {
        if (emailAddressString == null || emailAddressString.length() == 0) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(
            kotlin.text.StringsKt.trim((CharSequence) emailAddressString).toString()
        ).matches();
    }

    /**
     * Validate password length
     *
     * @param passwordString Password string to validate
     * @return true if valid (>= 8 characters), false otherwise
     */
    public static boolean isValidPassword(String passwordString) {
        if (passwordString == null || passwordString.length() == 0) {
            return false;
        }

        return passwordString.length() >= 8;
    }

    /**
     * Get email validation error message
     *
     * @param emailAddressString Email string to validate
     * @return Error message or empty string if valid
     */
    public static String getEmailError(String emailAddressString) {
        if (emailAddressString == null || emailAddressString.length() == 0) {
            return AppResources.INSTANCE.getMandatoryFieldError();
        }

        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(
            kotlin.text.StringsKt.trim((CharSequence) emailAddressString).toString()
        ).matches();

        if (!isValid) {
            return AppResources.INSTANCE.getInvalidEmailError();
        }

        return "";
    }

    /**
     * Get password validation error message
     *
     * @param passwordString Password string to validate
     * @return Error message or empty string if valid
     */
    public static String getPasswordError(String passwordString) {
        if (passwordString == null || passwordString.length() == 0) {
            return AppResources.INSTANCE.getMandatoryFieldError();
        }

        if (passwordString.length() < 8) {
            return AppResources.INSTANCE.getPasswordLengthError();
        }

        if (hasMatch(passwordString)) {
            return AppResources.INSTANCE.getEmojiPasswordError();
        }

        return "";
    }
}
