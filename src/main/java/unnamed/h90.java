package unnamed;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1 with invoke under the name the channel-names editor's references use. */
public interface h90 extends Function1 {
    Object ؠ(Object value);

    @Override
    default Object invoke(Object value) {
        return ؠ(value);
    }
}
