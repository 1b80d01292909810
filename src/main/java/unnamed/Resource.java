/*
 * Describes a load as a status with its data or its error, kept together in an immutable snapshot;
 * the outer class only groups these types.
 */
package unnamed;

public final class Resource {
    private Resource() {
    }

    public enum Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    public static final class Snapshot<T> {
        public final Status status;
        public final T data;
        public final Throwable error;

        public Snapshot(Status status, T data, Throwable error) {
            this.status = status;
            this.data = data;
            this.error = error;
        }
    }
}
