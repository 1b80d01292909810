/*
 * Looks up the playlist name and group name for a ChannelGroupData off the main thread, as a
 * suspend function written as a continuation state machine. Label 0 starts withContext on the IO
 * dispatcher and returns either COROUTINE_SUSPENDED or the finished result. On resumption the
 * continuation calls back in with label 1, and the stored result is returned. The result is null
 * when the playlist or the group is not found.
 */
package unnamed;

import android.content.Context;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ChannelGroupsFragmentKt {
    private ChannelGroupsFragmentKt() {
    }

    public static Object getPlaylistAndGroupNameForGroup(CoroutineScope scope, Context context,
            ChannelGroupData group, Continuation<? super Pair<String, String>> completion) {
        GetPlaylistAndGroupNameContinuation continuation;
        // A continuation of this class with the top bit set in label means this call is being
        // resumed. The bit is cleared and the state reused; any other completion gets a fresh
        // continuation.
        if (completion instanceof GetPlaylistAndGroupNameContinuation
                && (((GetPlaylistAndGroupNameContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (GetPlaylistAndGroupNameContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new GetPlaylistAndGroupNameContinuation(completion);
        }
        Object result;
        switch (continuation.label) {
            case 0:
                continuation.L$0 = group;
                continuation.label = 1;
                final ChannelGroupData data = group;
                Function2<CoroutineScope, Continuation<? super Pair<String, String>>, Object> read =
                        (ignored, c) -> readNames(data);
                result = BuildersKt.withContext(Dispatchers.getIO(), read, continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // After a suspension, a failure in the IO block is rethrown here; otherwise the
                // stored pair is the result.
                ResultKt.throwOnFailure(continuation.result);
                result = continuation.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }

    private static Pair<String, String> readNames(ChannelGroupData group) {
        Playlist playlist = PlaylistRepository.INSTANCE.playlist(group.playlistId);
        ChannelGroup channelGroup = PlaylistRepository.INSTANCE.group(group.groupId);
        // An unknown playlist or group id gives null instead of a pair.
        if (playlist == null || channelGroup == null) {
            return null;
        }
        return new Pair<>(playlist.getName(), channelGroup.getName());
    }
}
