package unnamed;

import kotlin.reflect.KProperty;

public interface fb0 extends KProperty {
}
