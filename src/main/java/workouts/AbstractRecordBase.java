/*
 * Declares an empty abstract base type with no fields or methods.
 */
package workouts;

public abstract class AbstractRecordBase {
}
