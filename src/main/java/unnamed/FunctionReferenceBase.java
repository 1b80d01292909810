package unnamed;

import kotlin.jvm.internal.FunctionReference;

/** The name the player-clock settings' function references give kotlin.jvm.internal.FunctionReference. */
public abstract class FunctionReferenceBase extends FunctionReference {
    public FunctionReferenceBase(int arity) {
        super(arity);
    }
}
