package unnamed;

/** A time offset in hours, as a picker shows it. */
public final class OffsetValue {
    public final int hours;

    public OffsetValue(int hours) {
        this.hours = hours;
    }
}
