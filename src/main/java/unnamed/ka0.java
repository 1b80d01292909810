package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

public final class ka0 {
    private ka0() {
    }

    public static KClass ֏(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KProperty1 ֏(PropertyReference1 property) {
        return Reflection.property1(property);
    }

    public static KDeclarationContainer ֏(Class javaClass, String moduleName) {
        return Reflection.getOrCreateKotlinPackage(javaClass, moduleName);
    }
}
