package unnamed;

import kotlin.jvm.functions.Function1;

public interface h90 extends Function1 {
    Object ؠ(Object value);

    @Override
    default Object invoke(Object value) {
        return ؠ(value);
    }
}
