package app.device;

/**
 * A width and height in density-independent units.
 */
final class Size {

    /**
     * Both fields are final, so a Size is fixed once built.
     */
    final float width;
    final float height;

    Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
