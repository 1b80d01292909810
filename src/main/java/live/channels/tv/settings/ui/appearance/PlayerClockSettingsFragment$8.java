/*
 * Wraps CommonUtilsKt.f127 as a UnaryFunction: invoke converts its boxed Number argument to int,
 * passes it to f127 and boxes the int that comes back, and the metadata methods describe f127 by
 * name, owner class and int-to-int descriptor.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import unnamed.FunctionReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.UnaryFunction;

// Function reference to CommonUtilsKt.f127, passed around as a one-argument function.
public final class PlayerClockSettingsFragment$8 extends FunctionReferenceBase implements UnaryFunction {
    /**
     * Single reusable instance; the class holds no fields of its own.
     */
    public static final PlayerClockSettingsFragment$8 INSTANCE =
            new PlayerClockSettingsFragment$8();

    public PlayerClockSettingsFragment$8() {
        // Declares one parameter to the base class.
        super(1);
    }

    @Override
    public final String getName() {
        return "f127";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return ReflectionSupport.packageOf(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        // int parameter, int return, matching the call in invoke.
        return "f127(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Double -1.5 narrows toward zero to -1 before f127 is applied.
        return CommonUtilsKt.f127(((Number) p1).intValue());
    }
}
