/*
 * A Java name for Kotlin's one-argument function type, adding no methods.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1 {
}
