package unnamed;

import kotlin.jvm.functions.Function0;

public interface g90 extends Function0<Object> {
}
