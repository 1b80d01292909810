/*
 * Coroutine body that exports backup data to a file name and URI, then emits the outcome as a
 * BackupResult event on the general settings view model's events. create builds a fresh copy bound
 * to the given continuation and records the scope on it. invoke chains create and invokeSuspend,
 * so each launch runs on its own instance. The body has no suspension point, so one invokeSuspend
 * call runs it to the end.
 */
package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "live.channels.tv.settings.ui.general.GeneralSettingsViewModel$backupData$1", f = "GeneralSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class GeneralSettingsBackupCoroutine
  extends SuspendLambda
  implements Function2<Object, Object, Object> {
  public GeneralSettingsBackupCoroutine(GeneralSettingsViewModel generalSettingsViewModel, String fileName, Uri uri, Continuation continuation) {
    // Arity 2 matches the (scope, continuation) form that invoke accepts.
    super(2, continuation);
    this.viewModel = generalSettingsViewModel;
    this.fileName = fileName;
    this.uri = uri;
  }

  public final GeneralSettingsViewModel viewModel;
  public final String fileName;
  public final Uri uri;

  // Set only on copies made by create. An instance built straight from the constructor leaves it
  // null.
  public CoroutineScope scope;

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
    GeneralSettingsBackupCoroutine coroutine = new GeneralSettingsBackupCoroutine(viewModel, fileName, uri, completion);
    coroutine.scope = (CoroutineScope) scope;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((GeneralSettingsBackupCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here, before any export work begins.
    ResultKt.throwOnFailure($result);
    // The boolean from exportTo goes into the event unchanged, so true and false both produce an
    // event.
    boolean exportData = BackupRepository.INSTANCE.exportTo(fileName, uri);
    viewModel.events.emit(new GeneralSettingsViewModel.Event.BackupResult(exportData));
    return Unit.INSTANCE;
  }
}
