/*
 * Exposes CommonUtilsKt.f123 as a shared one-argument function object, INSTANCE; invoke unboxes
 * its argument to an int and returns f123's int result, while getName, getOwner and getSignature
 * describe that target.
 */
package live.channels.tv.settings.ui.commons;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelNamesEditorFragment$11 extends FunctionReference implements Function1 {
    public static final ChannelNamesEditorFragment$11 INSTANCE = new ChannelNamesEditorFragment$11();

    public ChannelNamesEditorFragment$11() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A non-Number argument throws ClassCastException, null throws NullPointerException, and a
        // Long is narrowed by intValue.
        return CommonUtilsKt.f123(((Number) value).intValue());
    }

    @Override
    public final String getName() {
        return "f123";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f123(I)I";
    }
}
