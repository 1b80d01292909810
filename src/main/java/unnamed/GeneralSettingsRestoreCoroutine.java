package unnamed;

@CoroutineDebugInfo(
        c = "live.channels.tv.settings.ui.general.GeneralSettingsViewModel$restoreDataPhase1$1", 
        f = "GeneralSettingsViewModel.kt", 
        l = {}, 
        m = "invokeSuspend"
)
public final class GeneralSettingsRestoreCoroutine extends SuspendBlock implements Func2 {
    public TaskScope scope;
    public final GeneralSettingsViewModel viewModel;
    public final String dataPath;

    public GeneralSettingsRestoreCoroutine(GeneralSettingsViewModel viewModel, String dataPath, Completion cont) {
        super(2, cont);
        this.viewModel = viewModel;
        this.dataPath = dataPath;
    }

    @Override
    public final Completion create(Object value, Completion cont) {
        if (cont == null) {
            NullChecks.throwParameterIsNull("completion");
            throw null;
        }
        // Each launch gets a new instance that shares viewModel and dataPath but has its own
        // scope.
        GeneralSettingsRestoreCoroutine copy = new GeneralSettingsRestoreCoroutine(this.viewModel, this.dataPath, cont);
        copy.scope = (TaskScope) value;
        return (Completion) copy;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((GeneralSettingsRestoreCoroutine) create(value, (Completion) cont)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure.
        KotlinHelpers.throwOnFailure(result);

        // There is no suspension point, so the restore runs entirely on whatever dispatcher
        // launched it.
        boolean success = FileUtils.INSTANCE.restoreData(this.dataPath);
        // The outcome is published whether or not the restore worked. An exception from
        // restoreData skips this.
        this.viewModel.state.setValue(new GeneralSettingsViewModel.State.DataRestored(success));
        return UnitValue.INSTANCE;
    }
}
