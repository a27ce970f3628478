/*
 * Stand-in for the room-rxjava3 artifact (androidx.room.rxjava3.EmptyResultSetException), which no
 * registry here serves: the error a Room Single reports when its query finds no row.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
