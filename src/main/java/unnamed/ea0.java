package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public final class ea0 extends PropertyReference1Impl implements fb0 {
    public ea0(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
