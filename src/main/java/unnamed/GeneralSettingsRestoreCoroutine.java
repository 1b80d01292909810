/*
 * Coroutine body that restores app data from a path and reports the result to the general settings
 * view model. create makes a fresh copy bound to the new continuation and scope, and invoke runs
 * that copy's invokeSuspend. invokeSuspend calls FileUtils.restoreData and sets a DataRestored
 * state that carries the returned boolean. The body has no suspension point, so it finishes in one
 * pass on the dispatcher it was launched with.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "live.channels.tv.settings.ui.general.GeneralSettingsViewModel$restoreDataPhase1$1", 
        f = "GeneralSettingsViewModel.kt", 
        l = {}, 
        m = "invokeSuspend"
)
public final class GeneralSettingsRestoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final GeneralSettingsViewModel viewModel;
    public final String dataPath;

    public GeneralSettingsRestoreCoroutine(GeneralSettingsViewModel viewModel, String dataPath, Continuation cont) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, cont);
        this.viewModel = viewModel;
        this.dataPath = dataPath;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> cont) {
        if (cont == null) {
            NullChecks.throwParameterIsNull("completion");
            throw null;
        }
        // Each start gets its own instance, which carries the same view model and path. The scope
        // value passed in becomes that copy's scope field.
        GeneralSettingsRestoreCoroutine copy = new GeneralSettingsRestoreCoroutine(this.viewModel, this.dataPath, cont);
        copy.scope = (CoroutineScope) value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((GeneralSettingsRestoreCoroutine) (Object) create(value, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any restore work starts.
        ResultKt.throwOnFailure(result);

        // The restore runs synchronously inside the coroutine. Its true or false outcome goes
        // straight into the posted state.
        boolean success = FileUtils.INSTANCE.restoreData(this.dataPath);
        this.viewModel.state.setValue(new GeneralSettingsViewModel.State.DataRestored(success));
        return Unit.INSTANCE;
    }
}
