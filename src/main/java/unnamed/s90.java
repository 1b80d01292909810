package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

public abstract class s90 extends FunctionReference {
    public s90(int arity) {
        super(arity);
    }

    public abstract String ؠ();

    public abstract KDeclarationContainer ރ();

    public abstract String ޅ();

    @Override
    public String getName() {
        return ؠ();
    }

    @Override
    public KDeclarationContainer getOwner() {
        return ރ();
    }

    @Override
    public String getSignature() {
        return ޅ();
    }
}
