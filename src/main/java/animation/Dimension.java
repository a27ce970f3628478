/*
 * Holds a mutable float width and height that default to 1x1. It offers an exact-equality size
 * check and a "WxH" string form.
 */
package animation;

public class Dimension {
    private float width;
    private float height;

    public Dimension(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Dimension() {
        this(1f, 1f);
    }

    /**
     * Uses exact float equality, so sizes that differ only by rounding are reported as different.
     */
    public boolean equalsSize(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }
}
