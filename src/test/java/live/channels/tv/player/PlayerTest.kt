/*
 * Drives the TV player under Robolectric. Before each test, a three-programme XMLTV guide for one
 * channel and a playlist are written to the files directory, the playlist's guide source is
 * loaded, and the first guide row is clicked until a player plays. Tests act through key presses
 * on the activity, the floating menu read as TextView children, and the player fragment's static
 * helpers. They then check cached views, repository state and started intents. The channels map,
 * activity and host are shared by all helpers, and the database is released after each test.
 */
package live.channels.tv.player

import android.os.Looper
import android.view.*
import android.widget.*
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.leanback.widget.VerticalGridView
import androidx.test.platform.app.InstrumentationRegistry
import live.channels.tv.R
import live.channels.tv.commons.ui.ProgramInfoFragment
import live.channels.tv.player.ui.*
import live.channels.tv.player.ui.channels.PlayerChannelsListFragment
import live.channels.tv.player.ui.channels.PlayerProgramsFragment
import live.channels.tv.settings.ui.appearance.PlayerMenuPositionsFragment
import live.channels.tv.tvguide.*
import live.channels.tv.ui.MainActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.*
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class PlayerTest {
    /**
     * Guide and playlist files are written here; the directory is read once, when the test
     * instance is made.
     */
    private val dir: File = AppContextHolder.getContext().filesDir
    private lateinit var channels: Map<String, Channel>
    private lateinit var activity: MainActivity
    private lateinit var host: PlayerHostFragment
    /**
     * A getter, so each use re-reads the host's fragment and follows it after a channel change or
     * multi-view; it throws if the host holds no player.
     */
    private val player get() = host.playerFragment!!

    @Before
    fun start() {
        // The programmes sit at -180..-60, -60..60 and 60..180 around now. The middle one spans
        // the present, which is why the overlay later reads Current Show and the programme list
        // can reach Past Show.
        writeEpg(dir, xmltv("one.tv", -180, -60, "Past Show"), xmltv("one.tv", -60, 60, "Current Show"), xmltv("one.tv", 60, 180, "Next Show"))
        val playlist = addPlayerPlaylist(dir)
        // The guide source is loaded before the guide opens; the two !! make setup fail at once if
        // the playlist or its source is absent.
        EpgRepository.loadSource(PlaylistRepository.playlist(playlist)!!.epgSourceId!!)
        // Keys are channel names such as One, Two, Broken and Film; if two channels share a name,
        // the last one wins.
        channels = PlaylistRepository.groups(playlist).flatMap { PlaylistRepository.channels(it.id) }.associateBy { it.name }
        startPlaying()
    }

    /**
     * Called by setup and again after settings change, so a fresh guide activity reads them. It
     * clicks the first row, waits until the activity's player plays, takes the host, then advances
     * 300 ms.
     */
    private fun startPlaying() {
        activity = startGuide()
        idleUntil { row(activity, 0) != null }
        row(activity, 0)!!.performClick()
        idleUntil { activity.playerFragment?.isPlaying() == true }
        host = activity.playerHostFragment!!
        idle(300)
    }

    @After
    fun closeDatabase() = AppDatabase.release()

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due; with the
     * default 0, only tasks already due run.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Switches channel through the player directly, not through keys, and waits until that channel
     * is both current and playing; the group data comes from the channel itself.
     */
    private fun play(name: String) {
        val channel = channels.getValue(name)
        player.playSelection(PlayerState.Selection(channel.id, ChannelGroupData(channel.playlistId, channel.groupId), null))
        idleUntil { player.channelId == channel.id && player.isPlaying() }
    }

    private fun key(code: Int) = press(activity, code)

    private fun showControls() = PlayerFragment.showPanel(player, PlayerFragment.Panel.PLAYER_CONTROL)

    /**
     * Reads a TextView of the current player; a view of another type throws ClassCastException.
     */
    private fun text(id: Int) = (player.findCachedView(id) as TextView).text.toString()

    /**
     * Each child of the floating menu is taken as a TextView, in child order.
     */
    private fun menuItems(): List<TextView> {
        val menu = host.findCachedView(R.id.floatingMenu) as ViewGroup
        return (0 until menu.childCount).map { menu.getChildAt(it) as TextView }
    }

    /**
     * Opens the menu with MENU, then clicks the first entry containing item and, if given, the
     * first containing option. It idles after each click so the submenu appears. Matching uses
     * contains, so when titles overlap the first matching entry wins.
     */
    private fun choose(item: String, option: String? = null) {
        key(KeyEvent.KEYCODE_MENU)
        for (title in listOfNotNull(item, option)) {
            menuItems().first { it.text.contains(title) }.performClick()
            idle()
        }
    }

    /**
     * Null when the player's channel id is not in the map.
     */
    private fun playingName() = channels.values.firstOrNull { it.id == player.channelId }?.name

    @Test
    fun theChannelChosenInTheGuidePlaysAndSwitchesChannelAndGroupAndShowsWhatCannotBeOpened() {
        assertEquals("One", playingName())
        assertFalse(activity.tvGuideFragment!!.isVisible)
        // BACK shrinks the player while the guide shows; DOWN and OK on the guide's second row
        // then play Two and expand the player again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(host.isExpanded())
        assertTrue(activity.tvGuideFragment!!.isVisible)
        idle(600)
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        idleUntil { playingName() == "Two" && player.isPlaying() }
        assertTrue(host.isExpanded())
        play("One")
        // The overlay reads number, two spaces, name, newline, then the current programme title.
        idleUntil { text(R.id.overlay) == "1  One\nCurrent Show" }
        key(KeyEvent.KEYCODE_MENU)
        // The first entry has focus when the menu opens, so pressing DOWN as many times as
        // Settings' index lands on Settings.
        repeat(menuItems().indexOfFirst { it.text == "Settings" }) { key(KeyEvent.KEYCODE_DPAD_DOWN) }
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("SettingsActivity"))
        // Cycles the activity through pause, stop, restart and resume; channel keys must still
        // switch afterwards.
        controller.pause().stop().restart().resume()
        idle(1_000)
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        idleUntil { playingName() == "Two" }
        // From Two, CHANNEL_UP reaches Broken, whose stream fails and shows the error text.
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        idleUntil { playingName() == "Broken" && player.findCachedView(R.id.tvError)!!.visibility == View.VISIBLE }
        assertTrue(text(R.id.tvError).startsWith("This stream cannot be opened"))
        val movies = channels.getValue("Film").groupId
        // With the Film group hidden, the group switch skips it and lands on One; after unhiding,
        // the same switch lands on Film and the error view is gone.
        PlaylistRepository.setGroupOption(movies, ChannelOptions.HIDDEN, "true")
        PlayerFragment.switchGroup(player, true)
        idleUntil { playingName() == "One" }
        PlaylistRepository.setGroupOption(movies, ChannelOptions.HIDDEN, null)
        PlayerFragment.switchGroup(player, true)
        idleUntil { playingName() == "Film" && player.isPlaying() }
        assertEquals(View.GONE, player.findCachedView(R.id.tvError)!!.visibility)
        // Two now opens in an external player: OK on it in the guide starts an activity carrying
        // Two's URL, while the built-in player keeps Film.
        PlaylistRepository.setChannelOption(channels.getValue("Two").id, ChannelOptions.USE_EXTERNAL_PLAYER, "true")
        activity.onBackPressedDispatcher.onBackPressed()
        idle(600)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(channels.getValue("Two").url, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("Film", playingName())
        // Closing removes the host fragment and leaves the guide showing.
        Helpers.closePlayer(player)
        assertEquals(null, activity.playerHostFragment)
        assertTrue(activity.tvGuideFragment!!.isVisible)
    }

    /**
     * The menu holds 15 entries with the first focused, and it sits above the first container
     * view. The focused entry's background differs from the next one's.
     */
    @Test
    fun menuChoosesTracksDisplayModeTimerAndOpensTheOtherScreens() {
        key(KeyEvent.KEYCODE_MENU)
        assertEquals(15, menuItems().size)
        assertTrue(menuItems().first().isFocused)
        assertTrue((host.findCachedView(R.id.floatingMenu)!!.parent.parent as View).z > host.containerViews()[0].z)
        assertNotEquals(menuItems()[1].background.current, menuItems()[0].background.current)
        // Clicking Audio opens its submenu, where Deutsch is then an entry.
        menuItems().first { it.text == "Audio" }.performClick()
        idle()
        menuItems().first { it.text == "Deutsch" }.performClick()
        idle()
        choose("Subtitles", "English CC")
        choose("Video", "1920x1080")
        // The controls panel lists the chosen tracks as Audio and Subtitles, and the info line
        // starts with the chosen resolution and frame rate.
        showControls()
        assertEquals("Audio: Deutsch · Subtitles: English CC", text(R.id.tvTracks))
        assertTrue(text(R.id.info).startsWith("1920×1080, 50.000 fps"))
        // A 4:3 display mode becomes the dimension ratio of the video surface's constraint layout
        // params.
        choose("Display mode", "4:3")
        assertEquals("4:3", (player.findCachedView(R.id.videoSurface)!!.layoutParams as LayoutParams).dimensionRatio)
        choose("Picture in picture")
        assertTrue(activity.isInPictureInPictureMode)
        choose("Settings")
        assertEquals("live.channels.tv.settings.ui.SettingsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        // A 30-minute timer: at 29 min playback continues, and 60 001 ms later, just past 30 min,
        // it has stopped.
        choose("Sleep timer", "30 min")
        idle(29 * 60_000)
        assertTrue(player.isPlaying())
        idle(60_001)
        assertFalse(player.isPlaying())
        choose("Controls")
        key(KeyEvent.KEYCODE_BACK)
        // The guide opens as an overlay drawn above the host. After 15 s it holds focus, and BACK
        // leaves it at z 0 with the player not expanded.
        choose("TV guide")
        val guide = activity.tvGuideFragment!!
        assertTrue(guide.isVisible && guide.overlayMode && guide.requireView().z > host.requireView().z)
        idle(15_000)
        assertTrue(guide.requireView().hasFocus())
        key(KeyEvent.KEYCODE_BACK)
        assertTrue(!host.isExpanded() && guide.requireView().z == 0f)
    }

    /**
     * The stored order puts Search first and the rest in resource order. startPlaying is rerun so
     * the new activity reads this order and the large font.
     */
    @Test
    fun menuShowsItsItemsInTheStoredOrderAndDownReachesTheLastAtLargeFont() {
        val titles = activity.resources.getStringArray(R.array.player_menu_items).asList()
        setting(PlayerMenuPositionsFragment.ORDER_KEY to (listOf("Search") + (titles - "Search")).joinToString(","), "font_size" to "large")
        startPlaying()
        key(KeyEvent.KEYCODE_MENU)
        assertEquals("Search", "${menuItems()[0].text}")
        // Fourteen DOWN presses from the first entry reach the last, which must be focused and
        // laid out with a non-zero height.
        repeat(14) { key(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertTrue(menuItems().last().isFocused && menuItems().last().height > 0)
    }

    @Test
    fun upDownKeysAndChannelNumberDoAsSet() {
        // With up/down set to list, UP opens the channels list. Set to switch with numbers off,
        // DOWN shows only the name Two in the overlay.
        setting("remote_player_up_down" to "list")
        key(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(host.isChannelsVisible())
        host.hideChannels()
        setting("remote_player_up_down" to "switch", "player_show_channel_number" to false)
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        idleUntil { text(R.id.overlay) == "Two" }
        // Two seconds pass before the test waits for Two to be playing.
        idle(2_000)
        idleUntil { playingName() == "Two" }
    }

    @Test
    fun clockIsShownAsSet() {
        // onResume re-reads these settings. bottom_left gives BOTTOM|START gravity, large gives a
        // 32 text size, and transparency 50 gives alpha 0.5. Turning the clock off makes it GONE
        // on the next resume.
        setting("player_clock" to true, "player_clock_position" to "bottom_left", "player_clock_size" to "large",
            "player_clock_transparency" to 50)
        player.onResume()
        val clock = player.findCachedView(R.id.clock) as TextClock
        assertEquals(listOf(View.VISIBLE, Gravity.BOTTOM or Gravity.START, 32f, 0.5f),
            listOf(clock.visibility, (clock.layoutParams as FrameLayout.LayoutParams).gravity, clock.textSize, clock.alpha))
        setting("player_clock" to false)
        player.onResume()
        assertEquals(View.GONE, clock.visibility)
    }

    @Test
    fun controlsPlayPauseSeekAndRestartAndTheInfoPanelShowsTheFormat() {
        // PLAY_PAUSE pauses, so after 5 s the position still reads 00:00 of the one-minute stream;
        // after 5 s of play, FAST_FORWARD shows 00:15.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        idle(5_000)
        showControls()
        assertEquals("❚❚ 00:00 / 01:00", text(R.id.tvPosition))
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        idle(5_000)
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
        assertEquals("▶ 00:15 / 01:00", text(R.id.tvPosition))
        // A restart returns the position to 00:00.
        player.restartPlayback()
        assertEquals("▶ 00:00 / 01:00", text(R.id.tvPosition))
        // The info panel first ends with the next programme. With that setting off, two INFO
        // presses leave it showing only the format.
        key(KeyEvent.KEYCODE_INFO)
        assertTrue(text(R.id.infoPanel).endsWith("  Next Show"))
        setting("info_panel_next_program" to false)
        repeat(2) { key(KeyEvent.KEYCODE_INFO) }
        assertEquals("1280×720, 25.000 fps, hardware decoder", text(R.id.infoPanel))
        // Two fullscreen clicks collapse and then expand the host; after 1 s the transition tag is
        // false again.
        PlayerFragment.onFullscreenClicked(player)
        assertFalse(host.isExpanded())
        PlayerFragment.onFullscreenClicked(player)
        idle(1_000)
        assertTrue(host.isExpanded())
        assertEquals(false, host.requireView().getTag(R.id.transition_in_progress_tag))
        choose("Controls")
        // RIGHT as the view root moves the focus, then OK on the second button.
        activity.window.decorView.findFocus().focusSearch(View.FOCUS_RIGHT).requestFocus()
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(player.isPlaying())
    }

    @Test
    fun seeksStayWithinTheStream() {
        // Seeks are clamped to the stream: -5 s gives 00:00 and 600 s gives the 01:00 end. Two is
        // live, so after 20 s of play a seek to 60 s stops at 00:20 and the length reads live.
        player.seekTo(-5_000)
        assertEquals("▶ 00:00 / 01:00", text(R.id.tvPosition))
        player.seekTo(600_000)
        assertEquals("▶ 01:00 / 01:00", text(R.id.tvPosition))
        play("Two")
        idle(20_000)
        player.seekTo(60_000)
        assertEquals("▶ 00:20 / live", text(R.id.tvPosition))
    }

    @Test
    fun defaultMasksOfThePlayerStaticsGiveTheDefaults() {
        // Each WithDefaults static is called with explicit arguments and a final int; the checks
        // that follow show what each call did.
        PlayerFragment.showPanelWithDefaults(player, PlayerFragment.Panel.INFO, 1)
        assertTrue(player.isControlPanelShown())
        PlayerFragment.hidePanelWithDefaults(player, false, 1)
        assertTrue(player.requireView().isFocused)
        // Playback is paused here, hence the ❚❚ mark on the next positions.
        player.togglePlayback()
        // Seeking to 20 s while paused keeps the pause and shows the controls.
        PlayerFragment.seekToWithDefaults(player, 20_000, false, true, true, 14)
        assertEquals("❚❚ 00:20 / 01:00", text(R.id.tvPosition))
        assertTrue(player.isControlPanelShown())
        PlayerFragment.seekWithDefaults(player, 30_000, false, 2)
        assertEquals("❚❚ 00:30 / 01:00", text(R.id.tvPosition))
        // The same selection call with last argument 6 leaves the paused 00:30, while with 2 it
        // plays again.
        PlayerFragment.playSelectionWithDefaults(player, player.channelSelection, 50, true, 6)
        idle()
        assertEquals("❚❚ 00:30 / 01:00", text(R.id.tvPosition))
        PlayerFragment.playSelectionWithDefaults(player, player.channelSelection, 50, true, 2)
        idleUntil { player.isPlaying() }
        // The refreshed controls show the restart at 00:00 and the default tracks.
        PlayerFragment.updateControlsWithDefaults(player, true, false, false, false, false, 30)
        assertEquals("▶ 00:00 / 01:00", text(R.id.tvPosition))
        assertEquals("Audio: English · Subtitles: Off", text(R.id.tvTracks))
        // The player is collapsed first; opening with Film's id then expands the host while One
        // keeps playing.
        activity.setPlayerExpanded(false)
        Helpers.openPlayerWithDefaults(player, channels.getValue("Film").id, null, true, 7, 15)
        idle()
        assertTrue(host.isExpanded())
        assertEquals("One", playingName())
    }

    @Test
    fun frameRateReportSetsTheOverrideOnlyForACommonRateOrTheStreamsOwn() {
        // Two uses the software decoder. With auto frame rate on, a detected 23 fps leaves the
        // override at -1 and the info line without a rate. A detected 30 fps sets both the
        // override and the window's preferred refresh rate to 30.
        setting("auto_frame_rate" to true, "shield_fix" to true, "amlogic_fix" to true)
        PlaylistRepository.setChannelOption(channels.getValue("Two").id, ChannelOptions.VIDEO_DECODER_PRIORITY, "software")
        play("Two")
        PlayerFrameRateOwner(player).onFrameRateDetected(23)
        idle()
        assertEquals(-1f, player.frameRateOverride)
        showControls()
        assertEquals("720×576, software decoder, Shield fix, Amlogic fix", text(R.id.info))
        PlayerFrameRateOwner(player).onFrameRateDetected(30)
        idle()
        assertEquals(30f, player.frameRateOverride)
        assertEquals(30f, activity.window.attributes.preferredRefreshRate)
        PlayerFragment.onInfoClicked(player)
        assertEquals("720×576, 30.000 fps, software decoder, Shield fix, Amlogic fix", text(R.id.infoPanel))
        // With auto frame rate off, One reporting 50 gets its own 25 as override, and the window
        // keeps 30.
        setting("auto_frame_rate" to false)
        play("One")
        PlayerFrameRateOwner(player).onFrameRateDetected(50)
        idle()
        assertEquals(25f, player.frameRateOverride)
        assertEquals(30f, activity.window.attributes.preferredRefreshRate)
    }

    @Test
    fun channelListMovesByKeysPlaysTheChosenChannelAndHidesAfterNinetySeconds() {
        // LEFT opens the three-row channels list; DOWN selects Two, and clicking position 1 plays
        // it and hides the list. Reopened, the list is still shown at 89 s and gone at 90 s.
        key(KeyEvent.KEYCODE_DPAD_LEFT)
        idleUntil { (host.findCachedView(R.id.vgvChannels) as ViewGroup).childCount == 3 }
        assertTrue(host.isChannelsVisible())
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        val list = host.childFragmentManager.findFragmentById(R.id.channelsContainer) as PlayerChannelsListFragment
        assertEquals("Two", list.selectedChannel()!!.name)
        PlayerChannelsListFragment.onItemClicked(list, null, 1)
        idleUntil { playingName() == "Two" }
        assertFalse(host.isChannelsVisible())
        key(KeyEvent.KEYCODE_DPAD_LEFT)
        idle(89_000)
        assertTrue(host.isChannelsVisible())
        idle(1_000)
        assertFalse(host.isChannelsVisible())
    }

    @Test
    fun programmeListPlaysAPastProgrammeFromTheArchiveAndDetailsShowTheProgramme() {
        // Catch-up type shift is stored for the playlist before One is replayed, so a past
        // programme can be played from the archive.
        PlaylistPreferences(channels.getValue("One").playlistId).putString(PlayerProgramsFragment.CATCHUP_TYPE, "shift")
        play("One")
        key(KeyEvent.KEYCODE_GUIDE)
        val grid = host.findCachedView(R.id.vgvPrograms) as ViewGroup
        // There are four rows: the first is not focusable and the third is Current Show. After two
        // UP presses the selection is 3, and two more presses plus OK play Past Show as the
        // selection's source.
        idleUntil { grid.childCount == 4 }
        assertEquals(listOf(false, true, true, true), (0 until 4).map { grid.getChildAt(it).isFocusable })
        assertTrue((grid.getChildAt(2) as TextView).text.endsWith("Current Show"))
        repeat(2) { key(KeyEvent.KEYCODE_DPAD_UP) }
        assertEquals(3, (grid as VerticalGridView).selectedPosition)
        repeat(2) { key(KeyEvent.KEYCODE_DPAD_UP) }
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        idleUntil { player.channelSelection.source != null && player.isPlaying() }
        assertEquals("Past Show", player.channelSelection.source!!.program.title)
        assertFalse(host.isChannelsVisible())
        // The details open a programme info fragment that shows the description and focuses its
        // focus view.
        PlayerFragment.onDetailsClicked(player)
        idle()
        val info = player.childFragmentManager.findFragmentById(R.id.programInfoContainer) as ProgramInfoFragment
        assertEquals("About Past Show", (info.requireView().findViewById<TextView>(R.id.tvProgramDescription)).text)
        assertTrue(info.getFocusView()!!.isFocused)
    }

    @Test
    fun multiViewShowsTwoPlayersAndKeepsTheChosenOne() {
        // Multi-view adds a second player fragment. RIGHT moves focus to it and makes the first
        // unfocusable, and OK keeps only the focused one, after which the hint hides and Two
        // plays.
        choose("Multi-view")
        idle(200)
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<PlayerFragment>().all { it.isPlaying() } }
        val players = host.childFragmentManager.fragments.filterIsInstance<PlayerFragment>()
        assertEquals(2, players.size)
        assertEquals(View.VISIBLE, host.findCachedView(R.id.tvMultiViewHint)!!.visibility)
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        idle(200)
        assertTrue(players[1].requireView().isFocused)
        assertFalse(players[0].requireView().isFocusable)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        idle(5_000)
        assertEquals(View.GONE, host.findCachedView(R.id.tvMultiViewHint)!!.visibility)
        assertFalse(host.isInMultiView())
        assertEquals(listOf(players[1]), host.childFragmentManager.fragments.filterIsInstance<PlayerFragment>())
        assertEquals("Two", playingName())
    }

    @Test
    fun audioOffsetIsChangedInItsActivityAndApplied() {
        // The menu entry starts AudioOffsetActivity, built here from that intent; two plus clicks
        // show +20 ms. Pausing and resuming the player applies the offset, which the tracks line
        // then shows.
        choose("Audio offset")
        val intent = shadowOf(activity).nextStartedActivity
        val offsets = Robolectric.buildActivity(AudioOffsetActivity::class.java, intent).setup().get()
        repeat(2) { offsets.findViewById<View>(R.id.btnOffsetPlus).performClick() }
        assertEquals("+20 ms", offsets.findViewById<TextView>(R.id.tvAudioOffset).text.toString())
        player.onPause()
        player.onResume()
        showControls()
        assertEquals("Audio: English (+20 ms) · Subtitles: Off", text(R.id.tvTracks))
    }

    @Test
    fun favouriteWatchTimeAndRecentChannelsAreKept() {
        // Favouriting sets the channel's flag and shows a toast. The 5 s spent watching One is
        // stored once Two plays, and LAST_CHANNEL returns to One.
        choose("Add to favourites")
        idleUntil { PlaylistRepository.channel(channels.getValue("One").id)!!.favorite }
        idle()
        assertEquals("One added to favourites", ShadowToast.getTextOfLatestToast())
        idle(5_000)
        play("Two")
        idleUntil { PlaylistRepository.watchTime(channels.getValue("One").id) >= 5_000 }
        key(KeyEvent.KEYCODE_LAST_CHANNEL)
        idleUntil { playingName() == "One" }
    }

    @Test
    fun sortingByNameOrdersTheChannelListAndTheGuideUnlessTheGroupOrThePlaylistKeepsItsOrder() {
        // With names as sort order, the list reads Broken, One, Two. With playlist order set on
        // One's group, groups by name read Favourites, Movies, News. Setting the playlist's groups
        // back to playlist order gives Favourites, News, Movies, and Favourites stays first either
        // way.
        setting(ChannelOptions.CHANNELS_SORTING to "name", ChannelOptions.GROUPS_SORTING to "name", "channels_list_numbers" to false)
        key(KeyEvent.KEYCODE_DPAD_LEFT)
        idleUntil { texts(host.findCachedView(R.id.vgvChannels) as ViewGroup) == listOf("Broken", "One", "Two") }
        val one = channels.getValue("One")
        PlaylistRepository.setGroupOption(one.groupId, ChannelOptions.CHANNELS_SORTING, "playlist")
        repeat(2) { key(KeyEvent.KEYCODE_BACK) }
        val groups = activity.findViewById<ViewGroup>(R.id.vgvGroups)
        groups.getChildAt(1).performClick()
        idleUntil { texts(groups) == listOf("Favourites", "Movies", "News") && rowText(activity, 2) == "Broken" }
        PlaylistRepository.setPlaylistOption(one.playlistId, ChannelOptions.GROUPS_SORTING, "playlist")
        groups.getChildAt(2).performClick()
        idleUntil { texts(groups) == listOf("Favourites", "News", "Movies") }
    }

    @Test
    fun withoutThePreviewTheGuideClosesThePlayer() {
        // BACK shows the guide with the player as a preview, and the focused refresh button lies
        // at or below the preview container's bottom. With the preview off, resuming the activity
        // removes the player host.
        key(KeyEvent.KEYCODE_BACK)
        idle(1_000)
        val refresh = activity.findViewById<View>(R.id.btnRefresh).apply { requestFocus() }
        idle(1_000)
        assertTrue(refresh.width > 0 && IntArray(2).also(refresh::getLocationInWindow)[1] >= host.containerViews()[0].bottom)
        setting("tv_guide_preview" to false)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        assertNull(activity.playerHostFragment)
        assertTrue(activity.tvGuideFragment!!.isVisible)
    }
}
