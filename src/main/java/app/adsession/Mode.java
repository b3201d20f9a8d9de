package app.adsession;

public enum Mode {
    STATE_ACTIVE,
    STATE_DEFAULT,
    /**
     * Rejected as the first mode of a TransitionStep: create throws IllegalArgumentException.
     */
    NONE
}
