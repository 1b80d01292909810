package unnamed

import live.channels.tv.player.engine.PlaybackEngine

/** What the player knows of its stream: the video format playing, null until the stream's tracks are read. */
class PlayerState(@JvmField val videoFormat: VideoFormat?) {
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
