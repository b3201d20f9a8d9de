package app.ads.measurement.library.core.views;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a view, so a session never keeps a view alive.
 */
public final class ViewReference extends WeakReference<View> {

    /**
     * get() returns null once the view has been garbage collected.
     */
    public ViewReference(View view) {
        super(view);
    }
}
