/*
 * Small value types for player state: a selection of a channel with an optional group and source,
 * and a video format. VideoRendererState records the last applied frame rate and format and passes
 * the rate on to the engine.
 */
package unnamed

import live.channels.tv.player.engine.PlaybackEngine

class PlayerState(@JvmField val videoFormat: VideoFormat?) {
    class Selection(
        @JvmField val channelId: Long,
        @JvmField val group: ChannelGroupData?,
        @JvmField val source: PlaybackSource?,
    )
}

class VideoFormat(@JvmField val id: Int, @JvmField val width: Int, @JvmField val height: Int, @JvmField val frameRate: Float)

class VideoRendererState(private val engine: PlaybackEngine, val decoderName: String) {
    /**
     * -1 until the first setFrameRate call.
     */
    var frameRate = -1f
        private set
    var formatId = 0
        private set

    fun setFrameRate(fps: Float, formatId: Int) {
        frameRate = fps
        this.formatId = formatId
        engine.outputFrameRate = fps
    }
}
