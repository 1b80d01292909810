package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/** The decompiler's name for kotlin.jvm.internal.PropertyReference1Impl, typed as an {@link fb0}. */
public final class ea0 extends PropertyReference1Impl implements fb0 {
    public ea0(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
