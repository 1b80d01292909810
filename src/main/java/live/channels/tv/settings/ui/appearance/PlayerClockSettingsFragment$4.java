/*
 * Turns CommonUtilsKt.f123 into a callable object taking one argument: invoke casts the argument
 * to Number, takes its int value, applies f123 and boxes the result, and getName, getOwner and
 * getSignature report which function it stands for.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import unnamed.FunctionReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.UnaryFunction;

// Function reference to CommonUtilsKt.f123, passed around as a one-argument function.
public final class PlayerClockSettingsFragment$4 extends FunctionReferenceBase implements UnaryFunction {
    public static final PlayerClockSettingsFragment$4 INSTANCE =
            new PlayerClockSettingsFragment$4();

    public PlayerClockSettingsFragment$4() {
        // The 1 tells the base class this reference takes exactly one argument.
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
        // Descriptor must agree with the f123 call below, int in and int out.
        return "f123(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // Fractions are dropped by intValue, so 5.7 is passed as 5.
        return CommonUtilsKt.f123(((Number) p1).intValue());
    }
}
