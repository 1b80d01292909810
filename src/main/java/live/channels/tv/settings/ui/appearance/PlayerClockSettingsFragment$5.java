/*
 * Holds a reference to CommonUtilsKt.f123 usable wherever a UnaryFunction is expected; invoke
 * converts the Number argument to int, calls f123 and returns its int boxed, and the remaining
 * methods report that function's name, owner and descriptor.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import unnamed.FunctionReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.UnaryFunction;

// Function reference to CommonUtilsKt.f123, passed around as a one-argument function.
public final class PlayerClockSettingsFragment$5 extends FunctionReferenceBase implements UnaryFunction {
    /**
     * Reusable singleton; the class keeps no state, so sharing it is harmless.
     */
    public static final PlayerClockSettingsFragment$5 INSTANCE =
            new PlayerClockSettingsFragment$5();

    public PlayerClockSettingsFragment$5() {
        // One-argument arity, matching invoke.
        super(1);
    }

    @Override
    public final String getName() {
        return "f123";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return ReflectionSupport.packageOf(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f123(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Casting fails with ClassCastException for anything not a Number, and null throws before
        // f123 is reached.
        return CommonUtilsKt.f123(((Number) p1).intValue());
    }
}
