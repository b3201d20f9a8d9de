package checks.nullness.annotations;

import java.lang.annotation.Documented;

/**
 * Marks a value that is never null.
 */
@Documented
public @interface NotNull {
}
