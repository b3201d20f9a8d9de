package app.ads.measurement.library.core.volume;

/**
 * Turns a stream volume index into a fraction of the stream's maximum.
 */
public class VolumeCalculator {

    /**
     * Example: 3 of 12 gives 0.25. A max of zero or below gives 0 instead of dividing.
     */
    public float calculate(int current, int max) {
        if (max <= 0) {
            return 0f;
        }
        return (float) current / max;
    }
}
