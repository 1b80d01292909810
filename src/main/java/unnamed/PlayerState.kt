package unnamed

import live.channels.tv.player.engine.PlaybackEngine

/** What the player reports about its stream: the engine's state, its tracks and the video format playing. */
data class PlayerState(
    @JvmField val status: Int = PlaybackEngine.STATE_IDLE,
    @JvmField val playing: Boolean = false,
    @JvmField val tracks: List<PlaybackEngine.Track> = emptyList(),
    @JvmField val videoFormat: VideoFormat? = null,
    @JvmField val error: String? = null,
) {
    /** What a player plays or is about to play: a channel of a group, live or (with a source) from the archive. */
    class Selection(
        @JvmField val channelId: Long,
        @JvmField val group: ChannelGroupData?,
        @JvmField val source: PlaybackSource?,
    )
}

/** A video format of the stream; frameRate is -1 when the stream does not say. */
class VideoFormat(@JvmField val id: Int, @JvmField val width: Int, @JvmField val height: Int, @JvmField val frameRate: Float)

/** The video renderer as it reported itself: its decoder, and the frame rate its output is set to. */
class VideoRendererState(private val engine: PlaybackEngine, val decoderName: String) {
    var frameRate = -1f
        private set
    var formatId = 0
        private set

    /** Sets the output to the frame rate chosen for the video format with this id. */
    fun setFrameRate(fps: Float, formatId: Int) {
        frameRate = fps
        this.formatId = formatId
        engine.outputFrameRate = fps
    }
}
