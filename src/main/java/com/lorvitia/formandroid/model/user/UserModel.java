/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.lorvitia.formandroid.model.user;

public abstract class UserModel {
}
