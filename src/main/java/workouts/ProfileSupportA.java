/*
 * Declares an empty abstract class in the workouts package, with no members.
 */
package workouts;

public abstract class ProfileSupportA {
}
