/*
 * Plays one channel's stream through a PlaybackEngine and drives the overlay, the control and info
 * panels, and the floating menus on top of it. playSelection fetches the channel on the IO
 * dispatcher. start then resets the per-channel state and opens the stream URL on the single
 * engine, which is created on first use and released in onDestroyView; the engine's listener keeps
 * playerState and the watch-time count current. Channel, group and browse steps find neighbours in
 * repository lists and feed back into playSelection. The panel and overlay methods read the
 * channel, playing, program, browsed and openPanel fields, and the companion statics forward
 * callbacks into instance methods.
 */
package live.channels.tv.player.ui

import android.app.PictureInPictureParams
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import ar.tvplayer.core.ui.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.channels.tv.R
import live.channels.tv.commons.ui.ProgramInfoFragment
import live.channels.tv.commons.ui.view.FloatingMenu
import live.channels.tv.player.engine.PlaybackEngine
import live.channels.tv.settings.ui.appearance.PlayerMenuPositionsFragment
import live.channels.tv.settings.ui.playlists.CatchupTimeOffsetFragment
import unnamed.*
import unnamed.PlayerState.Selection
import java.io.IOException

/** The statics are the forms the app's callbacks call; in a WithDefaults one a set mask bit gives a parameter its default. */
class PlayerFragment : BaseFragment(R.layout.fragment_player) {
    /**
     * MENU goes to the host's floating menu and is never stored in openPanel; the other two show
     * views inside this layout.
     */
    enum class Panel { MENU, PLAYER_CONTROL, INFO }

    /**
     * Carries the on-air program from loadProgram to the main thread. applyControlsUpdate keeps
     * the current program when this is null.
     */
    class ControlsUpdate(val program: Program?)

    /**
     * Both playSelection and browse write its selection, so it follows the browsed channel before
     * playback switches.
     */
    val viewModel: PlayerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    /**
     * Reset to an empty state on each start and replaced with the selected video track's format on
     * every track change. updateInfo and setDisplayMode read its videoFormat.
     */
    @JvmField var playerState: PlayerState? = null
    /**
     * Only updateInfo reads it, for the decoder name; nothing in this class assigns it.
     */
    @JvmField var videoRendererState: VideoRendererState? = null
    /** -1 until the stream gives one. */
    @JvmField var frameRateOverride = -1f
    /**
     * Both flags are set by showPanel and cleared together by hidePanel.
     */
    @JvmField var controlPanelVisible = false
    @JvmField var infoPanelVisible = false
    /**
     * playRecent does nothing until this is true.
     */
    var recentChannelsLoaded = false

    /**
     * One engine per view: start creates it on first use, onDestroyView releases and clears it,
     * and most methods return early while it is null.
     */
    private var engine: PlaybackEngine? = null
    private var channel: Channel? = null
    /**
     * The channel stepped to by browse while its playback is still delayed; start clears it.
     */
    private var browsed: Channel? = null
    /**
     * Selection of the stream now open. A non-null source marks catch-up playback, which streamUrl
     * turns into time parameters.
     */
    private var playing = Selection(0, null, null)
    /**
     * For catch-up this is the source's program; for live playback it is filled in later by
     * applyControlsUpdate.
     */
    private var program: Program? = null
    /**
     * The program after the one on air, appended to the info panel when the preference allows.
     */
    private var nextProgram: Program? = null
    /**
     * Chooses between the add and remove titles in the menu; onFlagChanged updates it.
     */
    private var favorite = false
    private var openPanel: Panel? = null
    /**
     * False mutes the engine, and start reapplies this volume to each new stream.
     */
    private var enabled = true
    /**
     * Index into DISPLAY_MODES: 0 follows the video's own aspect, 1 forces 16:9, 2 forces 4:3 and
     * 3 sets no ratio.
     */
    private var displayMode = 0
    /**
     * The elapsedRealtime at which the current stretch of playback began; 0 means nothing is being
     * counted.
     */
    private var watchStart = 0L
    /**
     * Channel ids, most recent first, with no duplicates and at most RECENT_SIZE entries.
     */
    private val recent = ArrayList<Long>()

    /**
     * Each runnable is kept in a field because removeCallbacks only cancels the same instance that
     * was posted.
     */
    private val hideOverlay = Runnable { PlayerFragmentAction(1, this).invoke() }
    private val hidePanelsLater = Runnable { PlayerFragmentAction(3, this).invoke() }
    private val playBrowsed = Runnable { PlayerFragmentActions(24, this).invoke() }
    /**
     * Posted by the sleep timer; it pauses whichever engine exists when it fires.
     */
    private val sleep = Runnable { engine?.pause() }

    /**
     * The root view; setEnabled makes it unfocusable when playback is disabled.
     */
    val focusTarget: View? get() = view
    val channelSelection: Selection get() = playing
    val channelId: Long? get() = channel?.id
    /**
     * Null when the parent is not a PlayerHostFragment, which turns every host call here into a
     * no-op.
     */
    private val playerHost: PlayerHostFragment? get() = parentFragment as? PlayerHostFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keys go to the host. With no host the listener returns false, and the key is handled
        // normally.
        view.setOnKeyListener { _, _, event -> playerHost?.dispatchKeyEvent(event) ?: false }
        view.findViewById<FloatingMenu>(R.id.controlButtons).setItems(controlItems())
        view.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags are forwarded, so progress set by updateControls does not trigger
            // seeks. The bar counts whole seconds, hence the factor of 1000.
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) PlayerLongBooleanLambda(this@PlayerFragment).invoke(progress * 1000L, false)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                // Releasing the thumb passes the final position, in milliseconds, to the seek
                // action.
                PlayerSeekAction(0, this@PlayerFragment).invoke(bar.progress * 1000L)
            }
        })
        // Cleared first so a recreated view does not add the saved ids twice.
        recent.clear()
        // Pieces that do not parse are dropped. For example, "5,12,x" gives [5, 12], and the empty
        // default gives an empty list.
        prefs().getString(RECENT_KEY, "")!!.split(',').mapNotNullTo(recent, String::toLongOrNull)
        // Runs in the view's lifecycle scope, so it is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch { onRecentChannelsLoaded(this@PlayerFragment) }
        view.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so an offset changed in the audio offset screen applies on return.
        engine?.audioDelayMs = audioSinks().first().offset(requireContext())
        // Without a clock view, the rest of the clock set-up is skipped.
        val clock = findCachedView(R.id.clock) as TextView? ?: return
        val position = prefs().getString("player_clock_position", "top_right")!!
        clock.visibility = if (prefs().getBoolean("player_clock", false)) View.VISIBLE else View.GONE
        clock.layoutParams = (clock.layoutParams as FrameLayout.LayoutParams).apply {
            // The position names a vertical and a horizontal side: "top_right" gives TOP|END and
            // "bottom_left" gives BOTTOM|START. Any value not starting with top counts as bottom,
            // and any not ending with left counts as end.
            gravity = (if (position.startsWith("top")) Gravity.TOP else Gravity.BOTTOM) or if (position.endsWith("left")) Gravity.START else Gravity.END
        }
        // 16sp plus 8 for each step in size_values, so the second entry gives 24sp. A value
        // missing from the array has index -1 and gives 8sp.
        clock.textSize = 16f + 8 * resources.getStringArray(R.array.size_values).indexOf(prefs().getString("player_clock_size", "medium"))
        // The preference is a percentage of transparency; for example, "30" gives alpha 0.7.
        clock.alpha = 1 - prefs().getString("player_clock_transparency", "0")!!.toInt() / 100f
    }

    override fun onStop() {
        super.onStop()
        // Saves the watch time counted so far when the screen stops.
        recordWatchTime()
    }

    override fun onDestroyView() {
        // Watch time is recorded before release because recordWatchTime reads the engine's playing
        // state.
        recordWatchTime()
        engine?.release()
        engine = null
        super.onDestroyView()
    }

    /** [startPosition] is in seconds. */
    fun playSelection(selection: Selection, startPosition: Int = 0, forceReload: Boolean = false) {
        // Published at once, before the channel is fetched.
        viewModel.selection.value = selection
        // An explicit choice cancels any browsed channel that was about to play.
        view?.removeCallbacks(playBrowsed)
        // Computed before the coroutine runs, against the selection playing at call time. The same
        // channel and source with an engine already open keep the stream and only refresh program
        // data.
        val same = !forceReload && engine != null && selection.channelId == playing.channelId && selection.source == playing.source
        lifecycleScope.launch {
            // A channel no longer in the repository ends the call quietly.
            val channel = withContext(Dispatchers.IO, ChannelFetchBlock(selection.channelId)) ?: return@launch
            if (!same) return@launch start(channel, selection, startPosition)
            playerHost?.programsFragment?.loadPrograms(true)
            // Only live playback looks up the on-air program, since catch-up already has it.
            if (selection.source == null) loadProgram(channel)
        }
    }

    private fun start(channel: Channel, selection: Selection, startPosition: Int) {
        // Must run before channel and watchStart change, so the old channel gets its time.
        recordWatchTime()
        // recordWatchTime restarts the count when the old stream is still playing. Zeroing it lets
        // the new stream's first play event start a fresh count.
        watchStart = 0
        // A reload or catch-up on the same channel does not reorder the recent list.
        if (channel.id != this.channel?.id) remember(channel.id)
        this.channel = channel
        browsed = null
        playing = selection
        program = selection.source?.program
        nextProgram = null
        frameRateOverride = -1f
        favorite = channel.favorite
        val engine = engine ?: createPlayer()
        playerState = PlayerState(null)
        engine.videoDecoderPriority = ChannelOptions.videoDecoderPriority(channel.id)
        engine.audioDecoderPriority = ChannelOptions.audioDecoderPriority(channel.id)
        // Engine settings are reread from preferences on every start, so changes apply on the next
        // channel switch or reload.
        engine.bufferMs = prefs().getString("player_buffer_size", "3000")!!.toInt()
        engine.shieldFix = prefs().getBoolean("shield_fix", false)
        engine.amlogicFix = prefs().getBoolean("amlogic_fix", false)
        engine.open(streamUrl(channel, selection.source))
        engine.play()
        // startPosition is in seconds, so 90 seeks to 90000 ms.
        if (startPosition > 0) engine.seekTo(startPosition * 1000L)
        engine.volume = if (enabled) 1f else 0f
        // Hides any error shown for the previous stream.
        findCachedView(R.id.tvError)?.visibility = View.GONE
        PlayerFragmentAction(0, this).invoke()
        // Catch-up has already set program from its source, so only live playback loads it.
        if (program == null) lifecycleScope.launch { loadProgram(channel) }
    }

    private fun createPlayer(): PlaybackEngine = PlaybackEngine().also {
        it.listener = object : PlaybackEngine.Listener {
            // Pausing saves the watch time; playing starts a count only when none is running.
            override fun onStateChanged(playing: Boolean) {
                if (!playing) recordWatchTime() else if (watchStart == 0L) watchStart = SystemClock.elapsedRealtime()
                PlayerFragmentActions(if (playing) 19 else 21, this@PlayerFragment).invoke()
            }

            override fun onTracksChanged() {
                val video = it.selectedTrack(PlaybackEngine.TRACK_VIDEO)
                // With no selected video track the format is null, and updateInfo then shows empty
                // text.
                val format = video?.let { track -> VideoFormat(track.id, track.width, track.height, track.frameRate) }
                playerState = PlayerState(format)
                updateControls(null)
            }

            override fun onError(error: IOException) {
                (findCachedView(R.id.tvError) as TextView?)?.let { text ->
                    text.text = getString(R.string.player_error, error.message)
                    // The message stays until the next start hides it.
                    text.visibility = View.VISIBLE
                }
            }
        }
        it.rendererListener = VideoRendererListener(this, it)
        it.frameRateListener = PlayerFrameRateOwner(this)
        // Takes the offset from the first sink, as onResume does later.
        it.audioDelayMs = audioSinks().first().offset(requireContext())
        // Stores itself so that start's local variable and the field refer to the same engine.
        engine = it
    }

    /** Playlists here carry no catch-up URL template, so both catch-up types add the start and the present time to the live URL. */
    private fun streamUrl(channel: Channel, source: PlaybackSource?): String {
        // Live playback uses the channel URL unchanged.
        source ?: return channel.url
        // The playlist's offset preference is in hours; for example, 2 adds 7200000 ms to the
        // program start.
        val offset = PlaylistPreferences(channel.playlistId).getInt(CatchupTimeOffsetFragment.OFFSET_KEY, 0) * DateUtils.HOUR_IN_MILLIS
        val separator = if ('?' in channel.url) '&' else '?'
        // Both values are epoch seconds. A start of 1700000000000 ms with a 2-hour offset gives
        // utc=1700007200, joined with & when the URL already has a query and with ? otherwise.
        return "${channel.url}${separator}utc=${(source.program.start + offset) / 1000}&lutc=${System.currentTimeMillis() / 1000}"
    }

    private suspend fun loadProgram(channel: Channel) {
        // A channel without an EPG id has no program to load.
        val epgId = channel.epgId ?: return
        val now = System.currentTimeMillis()
        val programs = withContext(Dispatchers.IO) {
            ProgramRepository.getCachedPrograms(epgId, channel.sourceId())?.shiftedFor(channel).orEmpty()
        }
        // A program is on air when now falls within [start, stop).
        val onAir = programs.firstOrNull { it.start <= now && now < it.stop }
        // The next program is the first one starting at or after the on-air program's stop, or at
        // or after now when nothing is on air. For example, with 20:00–21:00 on air, it picks the
        // first program starting at 21:00 or later.
        nextProgram = programs.firstOrNull { it.start >= (onAir?.stop ?: now) }
        val update = ControlsUpdate(onAir)
        // Posted to the view, so the update is dropped if the view is gone by the time loading
        // ends.
        view?.post { PlayerControlsUpdateAction(this, update).invoke() }
    }

    private fun recordWatchTime() {
        // Nothing is recorded without a channel or while no count is running.
        val channel = channel ?: return
        if (watchStart == 0L) return
        val millis = SystemClock.elapsedRealtime() - watchStart
        // A still-playing engine starts a new stretch now, so the same time is not counted twice;
        // otherwise counting stops.
        watchStart = if (engine?.isPlaying == true) SystemClock.elapsedRealtime() else 0
        // GlobalScope lets the write finish after the fragment is gone, as when this is called
        // from onDestroyView.
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) { PlaylistRepository.addWatchTime(channel.id, millis) }
    }

    private fun remember(channelId: Long) {
        // Moves the id to the front without duplicates; for example, [3, 7, 9] with 7 gives [7, 3,
        // 9]. Ids beyond RECENT_SIZE fall off the end.
        recent.remove(channelId)
        recent.add(0, channelId)
        while (recent.size > RECENT_SIZE) recent.removeAt(recent.lastIndex)
        prefs().edit().putString(RECENT_KEY, recent.joinToString(",")).apply()
    }

    fun playRecent() {
        if (!recentChannelsLoaded) return
        // Plays the most recent channel other than the current one, as live playback with no
        // group.
        recent.firstOrNull { it != channel?.id }?.let { playSelection(Selection(it, null, null)) }
    }

    private suspend fun neighbourOf(channelId: Long, next: Boolean) = withContext(Dispatchers.IO) {
        // Neighbours come from the channel's own group; an unknown channel gives an empty list.
        val channels = PlaylistRepository.channel(channelId)?.let { PlaylistRepository.channels(it.groupId) }.orEmpty()
        // A channel that is not found gives index -1, so neighbour returns null.
        neighbour(channels, channels.indexOfFirst { it.id == channelId }, next)
    }

    fun playNeighbour(channelId: Long, next: Boolean) = lifecycleScope.launch {
        // With no neighbour, nothing happens.
        playSelection(selectionOf(neighbourOf(channelId, next) ?: return@launch))
    }

    private fun switchGroup(next: Boolean) = lifecycleScope.launch {
        val current = channel ?: return@launch
        val target = withContext(Dispatchers.IO) {
            // Hidden groups are skipped, but the current group is kept even when hidden so its
            // index can be found.
            val groups = PlaylistRepository.groups(current.playlistId)
                .filter { it.id == current.groupId || !ChannelOptions.isGroupHidden(it.id) }
            // The target is the first channel of the neighbouring group; an empty group ends the
            // switch.
            neighbour(groups, groups.indexOfFirst { it.id == current.groupId }, next)
                ?.let { PlaylistRepository.channels(it.id).firstOrNull() }
        } ?: return@launch
        playSelection(selectionOf(target))
    }

    fun browse(next: Boolean) = lifecycleScope.launch {
        // Steps from the channel already browsed to, so repeated presses keep moving away from the
        // playing one.
        val target = neighbourOf((browsed ?: channel ?: return@launch).id, next) ?: return@launch
        browsed = target
        viewModel.selection.value = selectionOf(target)
        setOverlayVisible(true)
        view?.removeCallbacks(playBrowsed)
        // Each step restarts the delay, so only the channel where stepping pauses for BROWSE_DELAY
        // gets played.
        view?.postDelayed(playBrowsed, BROWSE_DELAY)
    }

    /**
     * Stepping back onto the playing channel does not count as browsing.
     */
    private fun isBrowsing() = browsed != null && browsed?.id != channel?.id

    fun isPlaying() = engine?.isPlaying == true

    /**
     * The host's floating menu counts as an open panel too.
     */
    fun isPanelOpen() = openPanel != null || playerHost?.isFloatingMenuShown() == true

    fun isControlPanelShown() = openPanel == Panel.PLAYER_CONTROL

    fun showPanel(panel: Panel?) {
        // With no panel given, the control panel is the default, but nothing opens while browsing.
        val target = panel ?: if (isBrowsing()) return else Panel.PLAYER_CONTROL
        if (target == Panel.MENU) {
            playerHost?.showMenu(menuItems())
            return
        }
        // Switching panels hides the other one first, without moving focus.
        if (openPanel != target) hidePanel(false)
        openPanel = target
        if (target == Panel.PLAYER_CONTROL) {
            controlPanelVisible = true
            findCachedView(R.id.controlPanel)?.visibility = View.VISIBLE
            updateControls(null)
        } else {
            infoPanelVisible = true
            findCachedView(R.id.infoPanel)?.let {
                it.visibility = View.VISIBLE
                updateInfo(it)
                // The info panel view is a text view. The next program's time and title are
                // appended after the format line when the preference, on by default, allows.
                nextProgram?.takeIf { prefs().getBoolean("info_panel_next_program", true) }?.let { next ->
                    (it as TextView).append("\n" + timeAndTitle(next))
                }
            }
        }
        view?.removeCallbacks(hidePanelsLater)
        // Each show restarts the auto-hide timer, so panels close PANEL_TIMEOUT after the last
        // show.
        view?.postDelayed(hidePanelsLater, PANEL_TIMEOUT)
    }

    fun hidePanel(restoreFocus: Boolean = true) {
        if (playerHost?.isFloatingMenuShown() == true) playerHost?.hideMenu()
        controlPanelVisible = false
        infoPanelVisible = false
        findCachedView(R.id.controlPanel)?.visibility = View.GONE
        findCachedView(R.id.infoPanel)?.visibility = View.GONE
        openPanel = null
        view?.removeCallbacks(hidePanelsLater)
        // hasFocus is true while focus is anywhere inside the root, such as on a panel button, so
        // focus is pulled back to the root instead of staying on a hidden view.
        if (restoreFocus && view?.hasFocus() == true) view?.requestFocus()
    }

    /**
     * Whichever panel is asked for, focus goes to the first enabled control button.
     */
    fun focusPanel(panel: Panel) {
        if (openPanel != panel) showPanel(panel)
        (findCachedView(R.id.controlButtons) as FloatingMenu?)?.getFirstEnabledItemView()?.requestFocus()
    }

    private fun setOverlayVisible(visible: Boolean) {
        val overlay = findCachedView(R.id.overlay) ?: return
        // Any pending hide is cancelled first, so an earlier timer cannot cut a fresh showing
        // short; showing rearms it for OVERLAY_TIMEOUT.
        view?.removeCallbacks(hideOverlay)
        overlay.visibility = if (visible) View.VISIBLE else View.GONE
        updateOverlay()
        if (visible) view?.postDelayed(hideOverlay, OVERLAY_TIMEOUT)
    }

    private fun updateOverlay() {
        // The browsed channel takes precedence over the playing one. The program title is added
        // only when the shown channel is the playing one, since program belongs to it; the result
        // is, for example, "12  News" with the title on a second line.
        val shown = browsed ?: channel ?: return
        (findCachedView(R.id.overlay) as TextView?)?.text =
            listOfNotNull(if (prefs().getBoolean("player_show_channel_number", true)) "${shown.number}  ${shown.name}" else shown.name, program?.title?.takeIf { shown === channel }).joinToString("\n")
    }

    fun updateControls(playing: Boolean?) {
        val panel = findCachedView(R.id.controlPanel) ?: return
        val engine = engine ?: return
        // A non-null playing argument is shown instead of the engine's own state.
        showPosition(engine.currentPosition, playing ?: engine.isPlaying)
        panel.findViewById<SeekBar>(R.id.seekBar).apply {
            // The maximum is the larger of duration and position, in seconds. For a live stream,
            // whose duration is negative, the bar ends at the current position; at 125000 ms both
            // max and progress are 125.
            max = (maxOf(engine.duration, engine.currentPosition) / 1000).toInt()
            progress = (engine.currentPosition / 1000).toInt()
        }
        // The audio label gets the formatted offset only when the offset is not zero.
        val offset = engine.audioDelayMs.takeIf { it != 0L }?.let { " (${AudioOffsets.formatAudioOffset(this, it.toInt())})" }
        val audio = (engine.selectedTrack(PlaybackEngine.TRACK_AUDIO)?.label ?: "-") + offset.orEmpty()
        // With no text track selected, subtitles show as off.
        val text = engine.selectedTrack(PlaybackEngine.TRACK_TEXT)?.label ?: getString(R.string.player_off)
        panel.findViewById<TextView>(R.id.tvTracks).text = getString(R.string.player_tracks, audio, text)
        updateInfo(panel.findViewById(R.id.info))
        panel.findViewById<TextView>(R.id.tvCurrentProgramDetails).text = program?.let(::timeAndTitle)
    }

    private fun timeAndTitle(program: Program) =
        "${DateUtils.formatDateTime(context, program.start, DateUtils.FORMAT_SHOW_TIME)}  ${program.title}"

    private fun showPosition(positionMs: Long, playing: Boolean) {
        val engine = engine ?: return
        // A negative duration marks live playback; at 125000 ms the text reads "▶ 02:05 / "
        // followed by the live label.
        val length = if (engine.duration >= 0) DateUtils.formatElapsedTime(engine.duration / 1000) else getString(R.string.player_live)
        (findCachedView(R.id.tvPosition) as TextView?)?.text =
            "${if (playing) "▶" else "❚❚"} ${DateUtils.formatElapsedTime(positionMs / 1000)} / $length"
    }

    fun updateInfo(view: View) {
        // A null format leaves the text empty.
        val format = playerState?.videoFormat
        (view as TextView).text = format?.let {
            // A track without a frame rate uses frameRateOverride. When neither is positive, the
            // format without fps is used.
            val fps = if (it.frameRate > 0) it.frameRate else frameRateOverride
            val decoder = videoRendererState?.decoderName.orEmpty()
            if (fps > 0) getString(R.string.player_info_format, it.width, it.height, fps, decoder)
            else getString(R.string.player_info_format_no_fps, it.width, it.height, decoder)
        }
    }

    fun applyFrameRate() {
        // Applies only when the auto frame rate preference is on and an activity is attached.
        val window = activity?.window?.takeIf { prefs().getBoolean("auto_frame_rate", false) } ?: return
        window.attributes = window.attributes.apply { preferredRefreshRate = frameRateOverride }
    }

    @JvmOverloads
    fun seekTo(positionMs: Long, showControls: Boolean = true, resume: Boolean = false) {
        val engine = engine ?: return
        // For live streams the end is the current position, so a seek cannot pass it; at 60000 ms,
        // a request for 90000 lands on 60000.
        val end = if (engine.duration >= 0) engine.duration else engine.currentPosition
        engine.seekTo(positionMs.coerceIn(0, end))
        if (resume) engine.play()
        if (showControls) showPanel(Panel.PLAYER_CONTROL)
        updateControls(null)
    }

    fun seek(positionMs: Long, commit: Boolean) {
        // An uncommitted move only previews the position text.
        if (commit) seekTo(positionMs) else showPosition(positionMs, isPlaying())
    }

    fun togglePlayback() {
        val engine = engine ?: return
        if (engine.isPlaying) engine.pause() else engine.play()
    }

    /**
     * Seeks to the beginning, resumes and shows the controls.
     */
    fun restartPlayback() = seekTo(0, resume = true)

    fun onFlagChanged(favorite: Boolean?): Any {
        // Null leaves the flag unchanged and shows no toast.
        if (favorite != null) {
            this.favorite = favorite
            val message = if (favorite) R.string.tv_guide_channel_added_to_favorites else R.string.tv_guide_channel_removed_from_favorites
            Toast.makeText(requireContext(), getString(message, channel?.name), Toast.LENGTH_SHORT).show()
        }
        // Returns Unit as Any for callers that expect a value.
        return Unit
    }

    fun enterPipMode() {
        requireActivity().enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    private fun toggleFavorite() {
        val channel = channel ?: return
        // The new value is computed before launching, from the flag at the moment of the tap.
        val favorite = !favorite
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, FavoriteToggleCoroutine(channel.id, favorite, null) as suspend CoroutineScope.() -> Any)
            PlayerBooleanLambda(this@PlayerFragment).invoke(favorite)
        }
    }

    private fun chooseTrack(type: Int) {
        val engine = engine ?: return
        // Items are marked checked by identity with the selected track.
        val items = engine.tracks.filter { it.type == type }.map { track ->
            FloatingMenu.Item(track.label, engine.selectedTrack(type) === track) { engine.selectTrack(type, track) }
        }
        val off = FloatingMenu.Item(getString(R.string.player_off), engine.selectedTrack(type) == null) {
            engine.selectTrack(type, null)
        }
        // Only subtitles get an off entry, and it is placed first.
        playerHost?.showMenu(if (type == PlaybackEngine.TRACK_TEXT) listOf(off) + items else items)
    }

    private fun chooseDisplayMode() {
        playerHost?.showMenu(DISPLAY_MODES.mapIndexed { index, title ->
            FloatingMenu.Item(getString(title), index == displayMode) { setDisplayMode(index) }
        })
    }

    private fun setDisplayMode(mode: Int) {
        // The mode is stored before the early return for a missing surface.
        displayMode = mode
        val surface = findCachedView(R.id.videoSurface) ?: return
        val format = playerState?.videoFormat?.takeIf { it.width > 0 && it.height > 0 }
        surface.layoutParams = (surface.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = when (mode) {
                // Mode 0 uses the video's size as the ratio, so 1920x1080 gives "1920:1080"; with
                // no known size it sets no ratio, like mode 3.
                0 -> format?.let { "${it.width}:${it.height}" }
                1 -> "16:9"
                2 -> "4:3"
                else -> null
            }
        }
    }

    private fun chooseSleepTimer() {
        playerHost?.showMenu(SLEEP_MINUTES.map { minutes ->
            val title = if (minutes == 0) getString(R.string.player_off) else getString(R.string.player_timer_minutes, minutes)
            FloatingMenu.Item(title) {
                // Any choice cancels the running timer. 0 turns it off, and 30, for example,
                // pauses playback after 1800000 ms.
                view?.removeCallbacks(sleep)
                if (minutes > 0) view?.postDelayed(sleep, minutes * DateUtils.MINUTE_IN_MILLIS)
            }
        })
    }

    private fun showDetails() {
        // Without a program there is no details screen.
        val program = program ?: return
        childFragmentManager.beginTransaction()
            .replace(R.id.programInfoContainer, ProgramInfoFragment.newInstance(program))
            .commit()
    }

    private fun menuItems(): List<FloatingMenu.Item> {
        // The audio offset entry shows the first sink's current offset in its title.
        val offset = audioSinks().first().offset(requireContext())
        val titles = resources.getStringArray(R.array.player_menu_items).asList()
        // The saved order lists menu titles; without it the resource order stands.
        val order = prefs().getString(PlayerMenuPositionsFragment.ORDER_KEY, null)?.split(',') ?: titles
        // Items are matched to titles by position, so this list must follow player_menu_items.
        // Each item is sorted by where its title sits in the saved order, and titles missing from
        // the order get -1 and come first. For example, titles A, B, C with order "C,A" give B, C,
        // A.
        return listOf(
            item(R.string.player_controls, PlayerFragmentActions(11, this)),
            item(R.string.player_channels, PlayerChannelsListClickedReference(this)),
            item(R.string.player_tv_guide, PlayerOpenTvGuideLambda(this, false)),
            item(R.string.player_groups, PlayerOpenTvGuideLambda(this, true)),
            item(R.string.tv_guide_search, PlayerSearchClickReference(this)),
            item(R.string.player_audio, PlayerAudioTracksClickReference(this)),
            item(R.string.player_subtitles, PlayerClosedCaptionsClickedReference(this)),
            item(R.string.player_video, PlayerFragmentActions(6, this)),
            item(R.string.player_display_mode, PlayerDisplayModeClickedReference(this)),
            FloatingMenu.Item(
                getString(R.string.player_audio_offset) + ": " + AudioOffsets.formatAudioOffset(this, offset.toInt()),
                action = AudioOffsetClickAction(this),
            ),
            item(if (favorite) R.string.player_remove_favorite else R.string.player_add_favorite, ToggleFavoriteFunction(this)),
            item(R.string.player_timer, PlayerFragmentActions(17, this)),
            item(R.string.player_multi_view, PlayerMultiViewClickReference(this)),
            item(R.string.player_pip, PlayerEnterPipModeReference(this)),
            item(R.string.player_settings, PlayerSettingsClickedReference(this)),
        ).withIndex().sortedBy { order.indexOf(titles[it.index]) }.map { it.value }
    }

    /**
     * Built once in onViewCreated; rewind and forward move by SEEK_STEP in either direction.
     */
    private fun controlItems(): List<FloatingMenu.Item> = listOf(
        item(R.string.player_previous, PlayerFragmentActions(1, this)),
        item(R.string.player_play_pause, PlayerFragmentActions(13, this)),
        item(R.string.player_next, PlayerFragmentActions(2, this)),
        item(R.string.player_rewind) { PlayerSeekAction(1, this).invoke(-SEEK_STEP) },
        item(R.string.player_forward) { PlayerSeekAction(1, this).invoke(SEEK_STEP) },
        item(R.string.player_to_start, PlayerFragmentAction(2, this)),
        item(R.string.settings_restart, PlayerFragmentActions(15, this)),
        item(R.string.player_next_group, PlayerFragmentActions(18, this)),
        item(R.string.player_channels, PlayerFragmentActions(0, this)),
        item(R.string.player_programs, PlayerFragmentActions(3, this)),
        item(R.string.player_audio, PlayerFragmentActions(4, this)),
        item(R.string.player_subtitles, PlayerFragmentActions(5, this)),
        item(R.string.player_video, PlayerFragmentActions(6, this)),
        item(R.string.player_display_mode, PlayerFragmentActions(7, this)),
        item(R.string.player_info, PlayerFragmentActions(14, this)),
        item(R.string.player_details, PlayerFragmentActions(20, this)),
        item(R.string.player_reload, PlayerFragmentActions(16, this)),
        item(R.string.player_timer, PlayerFragmentActions(17, this)),
        item(R.string.player_fullscreen, PlayerFragmentActions(22, this)),
        item(R.string.player_menu, PlayerFragmentActions(9, this)),
        item(R.string.player_settings, PlayerFragmentActions(8, this)),
    )

    private fun item(title: Int, action: () -> Any?) = FloatingMenu.Item(getString(title), action = action)

    /**
     * Only the first sink's offset is used in this class.
     */
    private fun audioSinks() = AudioSink.all(requireContext())

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(requireContext())

    companion object {
        // Times are in milliseconds: a 10 s seek step, the overlay hides after 4 s, panels hide
        // after 10 s, and a browsed channel plays after a 2 s pause.
        private const val SEEK_STEP = 10_000L
        private const val OVERLAY_TIMEOUT = 4_000L
        private const val PANEL_TIMEOUT = 10_000L
        private const val BROWSE_DELAY = 2_000L
        private const val RECENT_KEY = "recent_channels"
        private const val RECENT_SIZE = 10
        private val DISPLAY_MODES = listOf(R.string.player_display_auto, R.string.player_display_16_9,
            R.string.player_display_4_3, R.string.player_display_fill)
        // Sleep timer choices in minutes; 0 stands for off.
        private val SLEEP_MINUTES = listOf(0, 30, 60, 90)

        // Wraps around: adding size - 1 steps back without going negative. With 5 items, the
        // previous of 0 is 4 and the next of 4 is 0. Index -1 gives null, and since indexOfFirst
        // on an empty list gives -1, no modulo by zero happens.
        private fun <T> neighbour(items: List<T>, index: Int, next: Boolean): T? =
            if (index < 0) null else items[(index + if (next) 1 else items.size - 1) % items.size]

        // Builds a live selection with the channel's playlist and group.
        private fun selectionOf(channel: Channel) =
            Selection(channel.id, ChannelGroupData(channel.playlistId, channel.groupId), null)

        @JvmStatic fun viewModelOf(fragment: PlayerFragment) = fragment.viewModel

        // True only when an engine exists and is in the ready state.
        @JvmStatic fun isPlayerReady(fragment: PlayerFragment) = fragment.engine?.state == PlaybackEngine.STATE_READY

        @JvmStatic fun onAudioOffsetClicked(fragment: PlayerFragment) {
            val sinks = fragment.audioSinks()
            // Opens the offset screen with the first sink's offset, all sinks and index 0.
            AudioOffsets.startAudioOffsetActivity(fragment, sinks[0].offset(fragment.requireContext()), sinks, 0)
        }

        @JvmStatic fun onAudioTracksClicked(fragment: PlayerFragment) = fragment.chooseTrack(PlaybackEngine.TRACK_AUDIO)

        @JvmStatic fun onAudioClicked(fragment: PlayerFragment) = onAudioTracksClicked(fragment)

        @JvmStatic fun onClosedCaptionsClicked(fragment: PlayerFragment) = fragment.chooseTrack(PlaybackEngine.TRACK_TEXT)

        @JvmStatic fun onSubtitlesClicked(fragment: PlayerFragment) = onClosedCaptionsClicked(fragment)

        @JvmStatic fun onVideoClicked(fragment: PlayerFragment) = fragment.chooseTrack(PlaybackEngine.TRACK_VIDEO)

        @JvmStatic fun onDisplayModeClicked(fragment: PlayerFragment) = fragment.chooseDisplayMode()

        // Cycles the display mode through 0, 1, 2, 3 and back to 0.
        @JvmStatic fun onAspectClicked(fragment: PlayerFragment) =
            fragment.setDisplayMode((fragment.displayMode + 1) % DISPLAY_MODES.size)

        @JvmStatic fun onChannelsListClicked(fragment: PlayerFragment) {
            fragment.playerHost?.showChannels()
        }

        @JvmStatic fun onChannelsClicked(fragment: PlayerFragment) = onChannelsListClicked(fragment)

        @JvmStatic fun onGuideClicked(fragment: PlayerFragment) {
            fragment.playerHost?.showPrograms()
        }

        @JvmStatic fun onMultiViewClicked(fragment: PlayerFragment) {
            fragment.playerHost?.enterMultiView()
        }

        @JvmStatic fun onSettingsClicked(fragment: PlayerFragment) = AppContainer.navigator.openSettings(fragment)

        @JvmStatic fun onSearchClicked(fragment: PlayerFragment) = AppContainer.navigator.openSearch(fragment.activity)

        @JvmStatic fun onToggleFavoriteClicked(fragment: PlayerFragment) = fragment.toggleFavorite()

        @JvmStatic fun onInfoClicked(fragment: PlayerFragment) {
            if (fragment.openPanel == Panel.INFO) fragment.hidePanel() else fragment.showPanel(Panel.INFO)
        }

        @JvmStatic fun onReloadClicked(fragment: PlayerFragment) {
            // Calls start directly, skipping playSelection's same-stream check, so the stream
            // always reopens, with no start position.
            fragment.channel?.let { fragment.start(it, fragment.playing, 0) }
        }

        @JvmStatic fun onTimerClicked(fragment: PlayerFragment) = fragment.chooseSleepTimer()

        @JvmStatic fun onDetailsClicked(fragment: PlayerFragment) = fragment.showDetails()

        @JvmStatic fun onFullscreenClicked(fragment: PlayerFragment) {
            // Flips the host's expanded state.
            fragment.playerHost?.let { it.setExpanded(!it.isExpanded()) }
        }

        @JvmStatic fun setEnabled(fragment: PlayerFragment, enabled: Boolean) {
            fragment.enabled = enabled
            fragment.engine?.volume = if (enabled) 1f else 0f
            // Only disabling changes focusability; enabling restores the volume alone.
            if (!enabled) fragment.focusTarget?.let { FocusUtils.setFocusable(it, false) }
        }

        @JvmStatic fun setOverlayVisible(fragment: PlayerFragment, visible: Boolean) = fragment.setOverlayVisible(visible)

        @JvmStatic fun switchChannel(fragment: PlayerFragment, next: Boolean) {
            fragment.channel?.let { fragment.playNeighbour(it.id, next) }
        }

        @JvmStatic fun switchGroup(fragment: PlayerFragment, next: Boolean) {
            fragment.switchGroup(next)
        }

        @JvmStatic fun showPanel(fragment: PlayerFragment, panel: Panel?) = fragment.showPanel(panel)

        // Mask bit 1 stands in for panel's default of null, which showPanel treats as the control
        // panel unless browsing.
        @JvmStatic fun showPanelWithDefaults(fragment: PlayerFragment, panel: Panel?, mask: Int) =
            fragment.showPanel(if (mask and 1 != 0) null else panel)

        @JvmStatic fun hidePanels(fragment: PlayerFragment) {
            fragment.hidePanel()
            fragment.setOverlayVisible(false)
        }

        // Bit 1 gives restoreFocus its default of true.
        @JvmStatic fun hidePanelWithDefaults(fragment: PlayerFragment, restoreFocus: Boolean, mask: Int) =
            fragment.hidePanel(mask and 1 != 0 || restoreFocus)

        // Bit 1 gives playing its default of null, so updateControls shows the engine's own state.
        @JvmStatic fun updateControlsWithDefaults(
            fragment: PlayerFragment,
            playing: Boolean?,
            position: Boolean,
            tracks: Boolean,
            info: Boolean,
            program: Boolean,
            mask: Int,
        ) = fragment.updateControls(if (mask and 1 != 0) null else playing)

        @JvmStatic fun applyControlsUpdate(fragment: PlayerFragment, update: ControlsUpdate) {
            // A null program keeps the one already shown; the overlay and controls are then
            // refreshed.
            if (update.program != null) fragment.program = update.program
            fragment.updateOverlay()
            fragment.updateControls(null)
        }

        // Bit 2 resets startPosition to 0 and bit 4 resets forceReload to false, so mask 6 plays
        // from the start without forcing a reload.
        @JvmStatic fun playSelectionWithDefaults(
            fragment: PlayerFragment, selection: Selection, startPosition: Int, forceReload: Boolean, mask: Int,
        ) =
            fragment.playSelection(selection, if (mask and 2 != 0) 0 else startPosition, mask and 4 == 0 && forceReload)

        @JvmStatic fun seek(fragment: PlayerFragment, positionMs: Long, commit: Boolean) = fragment.seek(positionMs, commit)

        // Bit 2 makes the move a commit.
        @JvmStatic fun seekWithDefaults(fragment: PlayerFragment, positionMs: Long, commit: Boolean, mask: Int) =
            fragment.seek(positionMs, mask and 2 != 0 || commit)

        // Bit 2 gives showControls true and bit 4 gives resume false, matching seekTo's defaults.
        @JvmStatic fun seekToWithDefaults(
            fragment: PlayerFragment, positionMs: Long, showControls: Boolean, resume: Boolean, silent: Boolean, mask: Int,
        ) =
            fragment.seekTo(
                positionMs,
                mask and 2 != 0 || showControls,
                mask and 4 == 0 && resume,
            )

        @JvmStatic fun seekBy(fragment: PlayerFragment, deltaMs: Long) {
            // Moves relative to the current position, and seekTo clamps the result; -10000 at 4000
            // ms lands at 0.
            fragment.engine?.let { fragment.seekTo(it.currentPosition + deltaMs) }
        }
    }
}
