package runtime.runtime.internal.internal;

public final class NullChecks {

    private NullChecks() {
    }

    /**
     * Throws IllegalArgumentException naming the parameter when the value is null.
     */
    public static void checkArgumentNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }
}
