package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ub15 {
    private ub15() {
    }

    public static <T> Lazy<T> ֏(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
