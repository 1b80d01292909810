/* STAND-IN for the video playback engine: opens the stream URL (a file or an http URL on this machine), reads an
 * HLS playlist's tags for tracks and duration, and reports to its listeners on the main thread. It renders nothing. */
package live.channels.tv.player.engine

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import unnamed.openSource
import java.io.IOException
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Playback state lives in this one object, shared by the loader thread and the main thread. Each
 * open or release bumps opening, so a read finishing late posts nothing once a newer call has run.
 * The position is a base value plus the realtime elapsed since playingSince while playing, clamped
 * to duration once an ENDLIST tag fixed it. After a read succeeds, the first audio and video
 * tracks are selected, and a positive frame rate of the video track reaches frameRateListener
 * rounded, here and on every video selection.
 */
class PlaybackEngine {
    class Track(
        val type: Int,
        val id: Int,
        val label: String,
        val width: Int = 0,
        val height: Int = 0,
        val frameRate: Float = -1f,
    )

    interface Listener {
        fun onStateChanged(playing: Boolean)
        fun onTracksChanged()
        fun onError(error: IOException)
    }

    fun interface RendererListener {
        fun onRendererReady(decoderName: String)
    }

    fun interface FrameRateListener {
        fun onFrameRateDetected(fps: Int)
    }

    var listener: Listener? = null
    var rendererListener: RendererListener? = null
    var frameRateListener: FrameRateListener? = null

    var state = STATE_IDLE
        private set
    private var playWhenReady = true
    var tracks: List<Track> = emptyList()
        private set
    var duration = TIME_UNSET
        private set
    var volume = 1f
    var audioDelayMs = 0L
    var outputFrameRate = 0f
    var videoDecoderPriority = "hardware"
    var audioDecoderPriority = "hardware"
    /** For the real engine. */
    var bufferMs = 3000
    var shieldFix = false
    var amlogicFix = false

    private val selected = HashMap<Int, Track?>()
    private val main = Handler(Looper.getMainLooper())
    private var opening = 0
    private var basePosition = 0L
    private var playingSince = 0L

    val isPlaying: Boolean get() = state == STATE_READY && playWhenReady

    val currentPosition: Long
        get() {
            val position = basePosition + if (isPlaying) SystemClock.elapsedRealtime() - playingSince else 0
            return if (duration >= 0) minOf(position, duration) else position
        }

    fun open(url: String) {
        val id = ++opening
        state = STATE_BUFFERING
        tracks = emptyList()
        duration = TIME_UNSET
        basePosition = 0
        listener?.onStateChanged(false)
        thread(name = "PlaybackEngine") {
            val result: Any = try {
                // A file has no query: the one a catch-up URL carries is for a server.
                val location = if (url.startsWith("http")) url else url.substringBefore('?')
                openSource(location).use { String(it.readNBytes(MAX_BYTES)) }
            } catch (e: IOException) {
                e
            }
            main.post { if (id == opening) ready(result) }
        }
    }

    private fun ready(result: Any) {
        if (result is IOException) {
            state = STATE_IDLE
            listener?.onError(result)
            listener?.onStateChanged(false)
            return
        }
        parse(result as String)
        selected.clear()
        selected[TRACK_AUDIO] = tracks.firstOrNull { it.type == TRACK_AUDIO }
        selected[TRACK_VIDEO] = tracks.firstOrNull { it.type == TRACK_VIDEO }
        state = STATE_READY
        playingSince = SystemClock.elapsedRealtime()
        listener?.onTracksChanged()
        listener?.onStateChanged(isPlaying)
        rendererListener?.onRendererReady(
            listOfNotNull("$videoDecoderPriority decoder", "Shield fix".takeIf { shieldFix }, "Amlogic fix".takeIf { amlogicFix }).joinToString(", "))
        reportFrameRate()
    }

    private fun parse(text: String) {
        val found = ArrayList<Track>()
        var seconds = 0.0
        var ended = false
        for (line in text.lineSequence().map(String::trim)) {
            val attributes = ATTRIBUTE.findAll(line.substringAfter(':')).associate {
                it.groupValues[1] to it.groupValues[2].trim('"')
            }
            when {
                line.startsWith("#EXT-X-STREAM-INF:") -> {
                    val size = attributes["RESOLUTION"]?.split('x')?.mapNotNull(String::toIntOrNull)
                    val rate = attributes["FRAME-RATE"]?.toFloatOrNull() ?: -1f
                    val label = size?.joinToString("x") ?: attributes["BANDWIDTH"].orEmpty()
                    found += Track(TRACK_VIDEO, found.size, label, size?.getOrNull(0) ?: 0, size?.getOrNull(1) ?: 0, rate)
                }
                line.startsWith("#EXT-X-MEDIA:") -> {
                    val type = if (attributes["TYPE"] == "AUDIO") TRACK_AUDIO else TRACK_TEXT
                    found += Track(type, found.size, attributes["NAME"] ?: attributes["LANGUAGE"].orEmpty())
                }
                line.startsWith("#EXTINF:") -> seconds += line.substringAfter(':').substringBefore(',').toDoubleOrNull() ?: 0.0
                line == "#EXT-X-ENDLIST" -> ended = true
            }
        }
        tracks = found
        duration = if (ended) (seconds * 1000).toLong() else TIME_UNSET
    }

    private fun reportFrameRate() {
        val rate = selected[TRACK_VIDEO]?.frameRate ?: return
        if (rate > 0) frameRateListener?.onFrameRateDetected(rate.roundToInt())
    }

    fun selectedTrack(type: Int): Track? = selected[type]

    fun selectTrack(type: Int, track: Track?) {
        selected[type] = track
        listener?.onTracksChanged()
        if (type == TRACK_VIDEO) reportFrameRate()
    }

    fun play() = setPlaying(true)

    fun pause() = setPlaying(false)

    private fun setPlaying(play: Boolean) {
        if (play == playWhenReady) return
        basePosition = currentPosition
        playingSince = SystemClock.elapsedRealtime()
        playWhenReady = play
        listener?.onStateChanged(isPlaying)
    }

    fun seekTo(positionMs: Long) {
        basePosition = if (duration >= 0) positionMs.coerceIn(0, duration) else maxOf(positionMs, 0)
        playingSince = SystemClock.elapsedRealtime()
    }

    fun release() {
        opening++
        state = STATE_IDLE
        listener = null
        rendererListener = null
        frameRateListener = null
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val TRACK_AUDIO = 1
        const val TRACK_VIDEO = 2
        const val TRACK_TEXT = 3
        const val TIME_UNSET = -1L
        private const val MAX_BYTES = 1 shl 16
        private val ATTRIBUTE = Regex("""([A-Z0-9-]+)=("[^"]*"|[^,]*)""")
    }
}
