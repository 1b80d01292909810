package live.channels.tv.settings.ui.commons;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

public final class ChannelNamesEditorFragment$4 extends s90 implements h90 {
    public static final ChannelNamesEditorFragment$4 INSTANCE = new ChannelNamesEditorFragment$4();

    public ChannelNamesEditorFragment$4() {
        super(1);
    }

    @Override
    public Object ؠ(Object value) {
        // The value must be a non-null Number, or the cast fails; intValue drops any fraction, so
        // 3.9 reaches f121 as 3.
        return CommonUtilsKt.f121(((Number) value).intValue());
    }

    @Override
    public final String ؠ() {
        return "f121";
    }

    @Override
    public final KDeclarationContainer ރ() {
        return ka0.֏(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String ޅ() {
        return "f121(I)I";
    }
}
