/*
 * Gives Java callers the Kotlin package container for a file facade class and module name, through
 * the Kotlin runtime's Reflection helper.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    public static KDeclarationContainer packageOf(Class<?> facade, String moduleName) {
        return Reflection.getOrCreateKotlinPackage(facade, moduleName);
    }
}
