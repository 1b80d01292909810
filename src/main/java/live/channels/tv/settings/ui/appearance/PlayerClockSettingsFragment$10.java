/*
 * Adapts CommonUtilsKt.f121 to UnaryFunction: invoke turns its boxed argument into an int, hands
 * it to f121 and returns the int result boxed, and the metadata methods report the name, owner and
 * int-to-int descriptor of that same function.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import unnamed.FunctionReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.UnaryFunction;

// Function reference to CommonUtilsKt.f121, passed around as a one-argument function.
public final class PlayerClockSettingsFragment$10 extends FunctionReferenceBase implements UnaryFunction {
    /**
     * Shared instance, though the public constructor still allows more.
     */
    public static final PlayerClockSettingsFragment$10 INSTANCE =
            new PlayerClockSettingsFragment$10();

    public PlayerClockSettingsFragment$10() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f121";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return ReflectionSupport.packageOf(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        // JVM-style descriptor: one int parameter, int return.
        return "f121(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Long 4294967297 narrows to 1 through intValue before f121 sees it.
        return CommonUtilsKt.f121(((Number) p1).intValue());
    }
}
