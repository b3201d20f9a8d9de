package com.startapp.common.c;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the collection class and the element class of a field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface f {
    /**
     * Neither member has a default, so every use must give both classes.
     */
    Class<?> b();

    Class<?> c();
}
