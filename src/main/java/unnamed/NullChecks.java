/*
 * Static null checks that throw with the checked expression or parameter name in the message.
 * checkNotNull and the parameter checks throw NullPointerException, checkExpressionValueIsNotNull
 * throws IllegalStateException, and the lateinit check throws
 * UninitializedPropertyAccessException.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Same check and exception as checkNotNull, under a second name.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void throwParameterIsNull(String parameterName) {
        throw new NullPointerException("Parameter specified as non-null is null: parameter " + parameterName);
    }

    /**
     * Alias of throwParameterIsNull; both always throw.
     */
    public static void throwParameterIsNullException(String parameterName) {
        throwParameterIsNull(parameterName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
