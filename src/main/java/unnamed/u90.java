package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class u90 extends Lambda<Object> {
    public u90(int arity) {
        super(arity);
    }
}
