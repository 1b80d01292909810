package live.channels.tv;

import static org.junit.Assert.assertEquals;

import ar.tvplayer.core.util.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import live.channels.tv.player.ui.F8Ref13Kt;
import live.channels.tv.player.ui.channels.ChannelsListRef8;
import live.channels.tv.settings.ui.appearance.PlayerClockSettingsFragment$1;
import live.channels.tv.settings.ui.appearance.SkipStepFragment$2;
import live.channels.tv.settings.ui.commons.ChannelNamesEditorFragment$1;
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment42;

import org.junit.Test;

public class FunctionReferencesTest {
    @Test
    public void eachReferenceCallsItsFunctionAndDescribesIt() {
        check(ChannelsListRef8.INSTANCE, "f123", CommonUtilsKt.f123(40));
        check(TvGuideChannelsListFragment42.INSTANCE, "f123", CommonUtilsKt.f123(40));
        check(PlayerClockSettingsFragment$1.INSTANCE, "f123", CommonUtilsKt.f123(40));
        check(SkipStepFragment$2.INSTANCE, "f124", CommonUtilsKt.f124(40));
        check(ChannelNamesEditorFragment$1.INSTANCE, "f122", CommonUtilsKt.f122(40));
        assertEquals((Object) CommonUtilsKt.f8(40), F8Ref13Kt.getF8Ref13().invoke(40));
    }

    @Test
    public void javaReferencesCutTheirArgumentToInt() {
        assertEquals((Object) CommonUtilsKt.f122(3), ChannelNamesEditorFragment$1.INSTANCE.invoke(3.9));
        assertEquals((Object) CommonUtilsKt.f124(1), SkipStepFragment$2.INSTANCE.invoke(4294967297L));
    }

    @SuppressWarnings("unchecked")
    private static void check(Object reference, String name, int expected) {
        assertEquals((Object) expected, ((Function1<Object, Object>) reference).invoke(40));
        CallableReference callable = (CallableReference) reference;
        assertEquals(name, callable.getName());
        assertEquals(name + "(I)I", callable.getSignature());
        assertEquals(CommonUtilsKt.class, ((ClassBasedDeclarationContainer) callable.getOwner()).getJClass());
    }
}
