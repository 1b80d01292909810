/*
 * An immutable whole number of hours, set in the constructor.
 */
package unnamed;

public final class OffsetValue {
    public final int hours;

    public OffsetValue(int hours) {
        this.hours = hours;
    }
}
