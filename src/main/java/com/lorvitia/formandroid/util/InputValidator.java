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
     * Check if a string contains a match of the password character pattern
     */
    private boolean hasMatch(String text) {
        if (text == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(text).find();
    }

    /**
     * Validate email address
     *
     * @param emailAddressString Email string to validate
     * @return true if valid, false otherwise
     */
    public boolean isValidEmail(String emailAddressString) {
        if (emailAddressString == null || emailAddressString.length() == 0) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(
            or.n_2.U0(emailAddressString).toString()
        ).matches();
    }

    /**
     * Validate password length
     *
     * @param passwordString Password string to validate
     * @return true if valid (>= 8 characters), false otherwise
     */
    public boolean isValidPassword(String passwordString) {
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
    public String getEmailError(String emailAddressString) {
        if (emailAddressString == null || emailAddressString.length() == 0) {
            return AppResources.INSTANCE.getMandatoryFieldError();
        }

        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(
            or.n_2.U0(emailAddressString).toString()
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
    public String getPasswordError(String passwordString) {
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
