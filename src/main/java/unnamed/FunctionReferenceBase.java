/*
 * An abstract FunctionReference that only passes its arity to the parent constructor.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;

public abstract class FunctionReferenceBase extends FunctionReference {
    public FunctionReferenceBase(int arity) {
        super(arity);
    }
}
