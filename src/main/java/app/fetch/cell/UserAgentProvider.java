package app.fetch.cell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the WebView's default user agent; for callers off the main thread.
 */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getLogTag() {
        return UserAgentProvider.class.getSimpleName();
    }

    /**
     * Posts a UserAgentFetcher to the main thread and waits a few seconds for its answer; null
     * when none comes.
     */
    public static String getUserAgent(Context context) {
        // A SynchronousQueue has no capacity, so the answer passes straight to the waiting poll.
        SynchronousQueue<String> queue = new SynchronousQueue<>();
        new Handler(Looper.getMainLooper()).post(new UserAgentFetcher(context, queue));
        try {
            // Called on the main thread, this waits the full five seconds and returns null,
            // because the posted fetcher cannot run until this returns.
            return queue.poll(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up still see it.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
