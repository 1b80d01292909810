/*
 * Dumps the current logcat buffer into log.txt under the logs storage directory, uploads it as a
 * Parse file linked from a new "Log" object, then posts Event.Result.DONE to the view model's
 * events. create builds a fresh copy bound to a completion, and invoke runs that copy at once
 * through invokeSuspend. The body has no suspension point, so the dump and both Parse saves run in
 * one pass on whatever thread executes the coroutine. Each path that returns normally posts DONE
 * once, so the screen can stop waiting whether or not the upload worked.
 */
package unnamed;

import ar.tvplayer.core.util.CommonUtilsKt;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okio.BufferedSink;
import okio.Okio;

@DebugMetadata(c = "live.channels.tv.settings.ui.about.AboutSettingsViewModel$sendLogs$1", f = "AboutSettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class AboutSendLogsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AboutSettingsViewModel this$0;
    // App version code given by the caller; create copies it into each new instance and it ends up
    // on the uploaded Log object.
    public final int versionCode;
    
    public AboutSendLogsCoroutine(AboutSettingsViewModel aboutSettingsViewModel, int versionCode, Continuation continuation) {
	super(2, continuation);
	this.this$0 = aboutSettingsViewModel;
	this.versionCode = versionCode;
    }
    
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
	// A null completion throws the parameter-null exception. The new instance keeps the same view
	// model and versionCode and records the scope it runs in.
	if (completion != null) {
	    AboutSendLogsCoroutine aboutSendLogsCoroutine = new AboutSendLogsCoroutine(this.this$0, this.versionCode, completion);
	    aboutSendLogsCoroutine.scope = (CoroutineScope) scope;
	    return (Continuation<Unit>) (Continuation) aboutSendLogsCoroutine;
	}
	NullChecks.throwParameterIsNullException("completion");
	throw null;
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
	// Runs the body straight away with Unit as the resumed value; since the body never returns the
	// suspended marker, its Unit is the final result.
	return ((AboutSendLogsCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
	CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	// If the coroutine was resumed with a failure result, that failure is rethrown before any file
	// or process work starts.
	ResultKt.throwOnFailure(obj);
	int versionCode = this.versionCode;
	File file;
	Process exec;
	BufferedSink buffer;
	// A failure while building the file path, starting logcat or opening the sink ends the job
	// early: DONE is posted and nothing is uploaded.
	try {
	    file = new File(CommonUtilsKt.getStorageDir("logs"), "log.txt");
	    // With -d, logcat dumps the current buffer and exits instead of following new output, so
	    // the copy below reaches end of stream.
	    exec = Runtime.getRuntime().exec("logcat -d");
	    buffer = Okio.buffer(Okio.sink(file));
	} catch (Exception e) {
	    this.this$0.events.post(AboutSettingsViewModel.Event.Result.DONE);
	    return Unit.INSTANCE;
	}
	try {
	    NullChecks.checkExpressionValueIsNotNull(exec, "process");
	    InputStream inputStream = exec.getInputStream();
	    NullChecks.checkExpressionValueIsNotNull(inputStream, "process.inputStream");
	    // Copies the process output into the file sink until the process stream ends.
	    buffer.writeAll(Okio.source(inputStream));
	} catch (Throwable e) {
	    try {
		throw e;
	    } catch (Throwable e2) {
		try {
		    // close the sink, keeping the write failure as the primary error
		    CloseableKt.closeFinally(buffer, e);
		    throw e2;
		} catch (Exception e3) {
		    this.this$0.events.post(AboutSettingsViewModel.Event.Result.DONE);
		    return Unit.INSTANCE;
		}
	    }
	} finally {
	    // destroy() also closes the process's streams, the one the source reads among them
	    exec.destroy();
	}
	try {
	    // Closing the sink flushes the buffered bytes to disk; this must happen before the file
	    // goes to ParseFile, or the upload could miss the last part of the log.
	    CloseableKt.closeFinally((Closeable) buffer, (Throwable) null);
	    ParseFile parseFile = new ParseFile(file);
	    // These Parse save() calls block until done; the file is saved first so that the Log
	    // object can reference it.
	    parseFile.save();
	    ParseObject parseObject = new ParseObject("Log");
	    ParseUser currentUser = ParseUser.getCurrentUser();
	    // The user pointer is set only when someone is signed in; a log with no user is still
	    // uploaded.
	    if (currentUser != null) {
		parseObject.put("user", currentUser);
	    }
	    parseObject.put("versionCode", versionCode);
	    parseObject.put("deviceName", CommonUtilsKt.getDeviceName());
	    parseObject.put("logFile", parseFile);
	    parseObject.save();
	} catch (Exception e) {
	    // the upload is best effort; the result is posted either way
	}
	this.this$0.events.post(AboutSettingsViewModel.Event.Result.DONE);
	return Unit.INSTANCE;
    }
}
