package unnamed;

import kotlin.jvm.functions.Function1;

/** The name the player-clock settings' function references give kotlin.jvm.functions.Function1. */
public interface UnaryFunction extends Function1 {
}
