package casts.errors;

/**
 * Thrown where a looked-up value that must have a type is null, as a failed cast.
 */
public class NullCastException extends ClassCastException {

    public NullCastException(String message) {
        super(message);
    }
}
