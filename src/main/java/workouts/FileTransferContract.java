/*
 * Declares an empty abstract class that has no fields, methods or constructors.
 */
package workouts;

public abstract class FileTransferContract {
}
