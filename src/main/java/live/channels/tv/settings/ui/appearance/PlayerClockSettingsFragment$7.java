/*
 * Adapts the static function CommonUtilsKt.f8 to UnaryFunction: invoke unboxes a Number to int,
 * calls f8 and returns its int boxed, while getName, getOwner and getSignature tell inspecting
 * code that the target is f8 in CommonUtilsKt.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import unnamed.FunctionReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.UnaryFunction;

// Function reference to CommonUtilsKt.f8, passed around as a one-argument function.
public final class PlayerClockSettingsFragment$7 extends FunctionReferenceBase implements UnaryFunction {
    /**
     * Shared instance of this stateless reference.
     */
    public static final PlayerClockSettingsFragment$7 INSTANCE =
            new PlayerClockSettingsFragment$7();

    public PlayerClockSettingsFragment$7() {
        // Arity 1 must match the one argument invoke takes.
        super(1);
    }

    @Override
    public final String getName() {
        return "f8";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return ReflectionSupport.packageOf(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        // Name here must equal getName, both "f8".
        return "f8(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Short, Long, Double and other Number types are all narrowed by intValue; non-Numbers
        // throw ClassCastException.
        return CommonUtilsKt.f8(((Number) p1).intValue());
    }
}
