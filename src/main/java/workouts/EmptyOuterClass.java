/*
 * Declares an empty abstract class with no fields or methods.
 */
package workouts;

public abstract class EmptyOuterClass
{
}
