/*
 * Records a move between two Mode values plus a reversed flag, built through create and turned
 * into JSON by toJson. isStarted and isEnded compare the source and the target with
 * Mode.STATE_ACTIVE.
 */
package app.adsession;

import org.json.JSONObject;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

@SuppressWarnings("unused")
public class TransitionStep {

    private final Mode fromState;
    private final Mode toState;
    private final boolean reversed;
    private Mode currentState;
    private Mode targetState;
    private Mode nextState;
    private Mode lastState;
    private Mode endState;
    private boolean looping;

    private TransitionStep(Mode from, Mode to, boolean reversed) {
        fromState = from;
        // A null target becomes Mode.STATE_DEFAULT, so toState is never null; fromState keeps
        // whatever was passed, null included.
        if (to == null) {
            toState = Mode.STATE_DEFAULT;
        } else {
            toState = to;
        }
        this.reversed = reversed;
    }

    public static TransitionStep create(Mode from, Mode to, boolean reversed) {
        HookDispatcher.obfuscate(173, null, new Object[]{from, StringDecoder.decryptString("f3a166e56201e7b47dffd8455f0e0cbf1125f08a2eb5fecc4137cb745ffb7106")});
        HookDispatcher.obfuscate(174, null, new Object[]{from});
        return new TransitionStep(from, to, reversed);
    }

    public boolean isStarted() {
        return Mode.STATE_ACTIVE == fromState;
    }

    public boolean isEnded() {
        return Mode.STATE_ACTIVE == toState;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        // Each of the three calls gets the new object, a key from StringDecoder and one field, in
        // the order from, to, reversed. The object is then returned with no further changes here.
        HookDispatcher.obfuscate(175, null, new Object[]{result, StringDecoder.decryptString("8de0b4a4e382d697719b59c486bc5cac"), fromState});
        HookDispatcher.obfuscate(176, null, new Object[]{result, StringDecoder.decryptString("d963fa5067fd42c029cf5890df1e49e259c93f7bf78e31732c2815b3e3498ca2"), toState});
        HookDispatcher.obfuscate(177, null, new Object[]{result, StringDecoder.decryptString("565ec53a1d9c70f5dd6e879e44af1704a432e97065db4947e4417aab8b897d11"), reversed});
        return result;
    }
}
