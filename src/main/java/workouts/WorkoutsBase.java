/*
 * Empty abstract class in the workouts package that declares no members.
 */
package workouts;

public abstract class WorkoutsBase {}
