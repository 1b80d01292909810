/*
 * Static holder and helpers for the audio offset screen. startAudioOffsetActivity writes the
 * offset, the sink list and the selected sink index into the static fields, then starts
 * AudioOffsetActivity with a scene transition. These values travel through static state, not
 * through intent extras. formatAudioOffset renders a millisecond offset as display text.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.channels.tv.player.ui.AudioOffsetActivity;

public final class AudioOffsets {
    /**
     * offset and sinkIndex stay null until the first launch; audioSinks starts as an empty list.
     */
    public static Long offset;
    public static Integer sinkIndex;
    public static List<AudioSink> audioSinks;
    static {
        audioSinks = CollectionsKt.emptyList();
    }

    public static final String formatAudioOffset(Fragment receiver, int offset) {
        if (receiver != null) {
            Object[] objArr = {Integer.valueOf(offset)};
            // Positive values get an explicit plus sign: 150 becomes "+150", -40 stays "-40", and
            // 0 prints as "0".
            String format = offset > 0 ? "%+d" : "%d";
            String s2 = String.format(format, Arrays.copyOf(objArr, 1));
            NullChecks.checkNotNull(s2, "java.lang.String.format(format, *args)");
            // The localized R.string.ms label is appended after a single space.
            s2 = s2 + " " + receiver.getString(R.string.ms);
            return s2;
        }
        // A null receiver never returns a string: if the helper returns, throw null raises a
        // NullPointerException.
        NullChecks.throwParameterIsNull("$this$formatAudioOffset");
        throw null;
    }

    public static final void startAudioOffsetActivity(Fragment receiver, long offset, List<AudioSink> audioSinks, int sinkIndex) {
        if (receiver == null) {
            NullChecks.throwParameterIsNull("$this$startAudioOffsetActivity");
            throw null;
        } else if (audioSinks == null) {
            NullChecks.throwParameterIsNull("_audioSinks");
            throw null;
        } else {
            // The fields are written before startActivity, so they hold this call's values when
            // the activity starts. A later call overwrites them.
            AudioOffsets.offset = offset;
            AudioOffsets.audioSinks = audioSinks;
            AudioOffsets.sinkIndex = sinkIndex;

            Intent intent = new Intent(receiver.getContext(), AudioOffsetActivity.class);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(receiver.getActivity());
            receiver.startActivity(intent, options.toBundle());
        }
    }
}
