/*
 * Holds the state of getPlaylistAndGroupNameForGroup across a suspension: the L$ slots keep its
 * locals, label records where it stopped, and result receives the value it resumes with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "live.channels.tv.commons.ui.ChannelGroupsFragmentKt", f = "ChannelGroupsFragment.kt", l = {610}, m = "getPlaylistAndGroupNameForGroup")
public final class GetPlaylistAndGroupNameContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public Object result;
    
    public GetPlaylistAndGroupNameContinuation(Continuation continuation) {
	super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
	this.result = obj;
	// Setting the sign bit marks this call as a resumption, so getPlaylistAndGroupNameForGroup
	// continues from the saved state in this object; its other arguments are not used on that
	// path, which is why nulls are passed.
	this.label |= Integer.MIN_VALUE;
	return ChannelGroupsFragmentKt.getPlaylistAndGroupNameForGroup(null, null, null, this);
    }
}
