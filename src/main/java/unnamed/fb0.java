package unnamed;

import kotlin.reflect.KProperty;

/** The decompiler's name for kotlin.reflect.KProperty. */
public interface fb0 extends KProperty {
}
