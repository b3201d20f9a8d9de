import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adsession.Activation;
import app.adsession.AdSessionContext;
import app.adsession.Mode;
import app.adsession.NamedValue;
import app.adsession.SessionBridge;
import app.adsession.TransitionStep;
import app.adsession.ViewAnimation;
import app.animation.core.wrap.AnimationController;

/**
 * The README example: a caller runs one web-view ad session and prints each script URL that its
 * WebView receives. Run with: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void oneSessionLife() {
        Application app = RuntimeEnvironment.getApplication();
        // Activation has to run before any session is created. While the switch is off,
        // ViewAnimation.create throws IllegalStateException.
        Activation.activate(app);
        // The override prints each URL before passing it on, so the WebView still receives every
        // script.
        WebView webView = new WebView(app) {
            @Override
            public void loadUrl(String url) {
                System.out.println(url);
                super.loadUrl(url);
            }
        };

        AdSessionContext context = AdSessionContext.createForWebView(NamedValue.create("vendor", "1.0"), webView, null);
        ViewAnimation session = ViewAnimation.create(TransitionStep.create(Mode.STATE_ACTIVE, Mode.STATE_ACTIVE, false), context);
        // The controller has to be made before show, because creating one for a session that has
        // already started throws IllegalStateException.
        AnimationController media = AnimationController.create(session);
        session.attachView(new View(app));
        session.show();
        SessionBridge.create(session).start();
        media.start();
        // After hide, the session is out of the registry and its bridge is gone.
        session.hide();
    }
}
