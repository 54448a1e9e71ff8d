/*
 * Mutable pair of floats that defaults to (1, 1) and prints as "x,y".
 */
package unnamed;

public class Vector2D {

    private float x;
    private float y;

    public Vector2D() {
        this(1, 1);
    }

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Exact float comparison, so a NaN component never compares equal and values differing only by
     * rounding do not match.
     */
    public boolean isEqualTo(float x, float y) {
        return this.x == x && this.y == y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }


    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return getX() + "," + getY();
    }

}
