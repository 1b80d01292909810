/*
 * Robolectric tests of the channel guide in MainActivity, run with the television qualifiers of
 * TV. Most tests start with guideWithChannels: it writes a playlist and an EPG timed around the
 * current clock into the app's files directory, adds the playlist through addPlaylistWithEpg and
 * starts the activity. It then waits until the guide shows its first programmes and the view model
 * is idle. Each test then drives the guide with clicks, remote keys, popup menus and dialogs, and
 * checks the views as well as the data read back from PlaylistRepository. The database is released
 * after every test.
 */
package live.channels.tv.tvguide

import android.app.AlertDialog
import android.os.Looper
import android.view.*
import android.widget.EditText
import android.widget.TextView
import ar.tvplayer.core.ui.view.CustomConstraintLayout
import live.channels.tv.R
import live.channels.tv.tvguide.ui.*
import live.channels.tv.ui.MainActivity
import org.junit.After
import org.junit.Assert.*
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.BaseGridView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import unnamed.*
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class TvGuideTest {
    /**
     * Playlist, EPG and logo files are written here, and their paths are put into the playlists
     * and the EPG.
     */
    private val dir: File = AppContextHolder.getContext().filesDir
    private lateinit var playlist: String
    /**
     * The id that addPlaylistWithEpg returned; groups and per-playlist preferences are looked up
     * with it.
     */
    private var playlistId = 0L
    private lateinit var activity: MainActivity

    @After
    fun closeDatabase() = AppDatabase.release()

    private fun guideWithChannels() {
        playlist = writeGuideData(dir)
        playlistId = addPlaylistWithEpg(playlist)
        activity = startGuide()
        // In the EPG the programme "Now on Two" runs from 10 minutes ago to 50 minutes from now on
        // two.tv. When it shows in row 1, both the channels and the programmes have loaded.
        idleUntil { programme(activity, 1, 0) == "Now on Two" }
        // Waiting until the view model is no longer busy keeps a test's first action from
        // overlapping the initial load.
        idleUntil { !viewModel().isBusy }
    }

    /**
     * The view model is reached through the fragment that owns the channel grid.
     */
    private fun viewModel() = FragmentManager.findFragment<TvGuideChannelsListFragment>(grid(activity)).viewModel

    private fun view(id: Int): View = activity.findViewById(id)

    private fun details(position: Int) = row(activity, position)!!.findViewById<View>(R.id.programDetails)

    /**
     * Runs the action of the item at this index in the latest popup menu, as if the user had
     * chosen it.
     */
    private fun chooseFromMenu(position: Int) = ShadowPopupMenu.getLatestPopupMenu().menu.let {
        it.performIdentifierAction(it.getItem(position).itemId, 0)
    }

    private fun addInDialog(location: String) {
        view(R.id.btnAddPlaylist).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(location)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Advances the paused main looper's clock by the given time and runs every task that comes
     * due, which covers the guide's delayed steps.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun startShowsTheGroupsAndTheChannelsWithTheProgrammeOnAir() {
        guideWithChannels()
        assertEquals(listOf("Favourites", "News", "Movies", "playlist"), texts(activity.findViewById(R.id.vgvGroups)))
        // Row 0 is channel 1, "One HD", and its first cell holds the programme running from 30
        // minutes ago to 30 minutes from now.
        assertEquals(listOf("1", "One HD", "Now on One"), listOf(rowText(activity, 0, R.id.tvNumber), rowText(activity, 0), programme(activity, 0, 0)))
    }

    @Test
    fun upAndDownMoveTheSelectionAndHeldKeysRepeat() {
        guideWithChannels()
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        idleUntil { grid(activity).selectedPosition == 1 }
        press(activity, KeyEvent.KEYCODE_DPAD_UP, repeat = 1)
        assertEquals(0, grid(activity).selectedPosition)
    }

    @Test
    fun reloadAndRefreshReadTheChannelsAndTheProgrammesAgain() {
        guideWithChannels()
        // Only the EPG changes here; the playlist stays the same, so the new title can only come
        // from reading the programmes again.
        writeGuideData(dir, titleOnOne = "Later on One")
        val states = ArrayList<Boolean>()
        // observeForever records each value, so a true that was set and cleared again during the
        // refresh is still seen.
        viewModel().refreshing.observeForever { states.add(it) }
        view(R.id.btnRefresh).performClick()
        assertTrue(states.contains(true))
        idleUntil { programme(activity, 0, 0) == "Later on One" }

        val news = PlaylistRepository.channels(PlaylistRepository.groups(playlistId)[0].id)
        news.forEach { PlaylistRepository.setFavorite(it.id, true) }
        PlaylistRepository.setChannelOption(news[1].id, ChannelOptions.USE_EXTERNAL_PLAYER, "true")
        PlaylistRepository.addWatchTime(news[0].id, 5_000)
        File(playlist).appendText("#EXTINF:-1 group-title=\"News\",Four\nhttp://localhost/four.m3u8\n")
        // After these edits News holds One HD, Two Plus and the new Four. Favourites, the external
        // player option and the 5000 of watch time must survive the reload on the channels that
        // existed before.
        File(playlist).writeText(File(playlist).readText().replace(",Two", ",Two Plus"))
        view(R.id.btnReload).performClick()
        idleUntil { rowText(activity, 2) == "Four" }
        assertEquals("Two Plus", rowText(activity, 1))
        assertFalse(view(R.id.tvRefreshing).isShown)
        // The two existing News channels were marked favourite and the new channel Four was not,
        // which gives true, true, false.
        assertEquals(listOf(true, true, false), PlaylistRepository.channels(news[0].groupId).map { it.favorite })
        assertEquals("true", PlaylistRepository.channelOption(news[1].id, ChannelOptions.USE_EXTERNAL_PLAYER))
        assertEquals(5_000, PlaylistRepository.watchTime(news[0].id))
    }

    @Test
    fun selectLastReturnsToTheLastChosenChannel() {
        guideWithChannels()
        row(activity, 0)!!.performClick()
        idleUntil { activity.playerFragment?.channelId != null }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { row(activity, 0)!!.isActivated }
        // Right after returning from the player a DOWN press leaves the selection on row 0; after
        // another 600 ms the same press moves it to row 1.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, repeat = 1)
        assertEquals(0, grid(activity).selectedPosition)
        later(600)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, repeat = 1)
        assertEquals(1, grid(activity).selectedPosition)
        // LAST_CHANNEL has to bring the selection back to row 0, the channel that was played.
        press(activity, KeyEvent.KEYCODE_LAST_CHANNEL)
        idleUntil { grid(activity).selectedPosition == 0 }
    }

    @Test
    fun withoutPlaylistsTheEmptyStateOffersSettingsAndAddPlaylistWhichTheGuideThenShows() {
        activity = startGuide()
        idleUntil { view(R.id.layoutEmpty).isShown }
        assertEquals(activity.getString(R.string.tv_guide_empty), (view(R.id.tvEmpty) as TextView).text)
        assertTrue(view(R.id.btnAddPlaylist).hasFocus())
        assertFalse(view(R.id.vgvGroups).isShown)
        File(dir, "empty.m3u").writeText("#EXTM3U\n")
        addInDialog(File(dir, "empty.m3u").path)
        // A playlist with only its header adds no channels, so a toast is expected and no playlist
        // is stored.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.tv_guide_playlist_not_read) }
        assertTrue(PlaylistRepository.playlists().isEmpty())
        addInDialog(writeGuideData(dir))
        idleUntil { programme(activity, 0, 0) == "Now on One" }
        assertTrue(view(R.id.vgvGroups).isShown)
        view(R.id.btnSettings).performClick()
        // Only the class name of the next started intent is checked; that activity is not actually
        // run.
        assertEquals("live.channels.tv.settings.ui.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun longPressOffersTheChannelOptionsAndTheFavourite() {
        guideWithChannels()
        row(activity, 0)!!.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // chooseFromMenu uses this order: 0 opens the channel options, 1 adds the favourite, 2
        // assigns a TV guide id.
        assertEquals(listOf("Channel options", "Add to favourites", "Assign TV guide id"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        chooseFromMenu(0)
        assertEquals("live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        row(activity, 0)!!.performLongClick()
        chooseFromMenu(1)
        idleUntil { PlaylistRepository.favorites().map { it.name } == listOf("One HD") }
    }

    @Test
    fun assignTvGuideIdWithSearchStoresTheChosenId() {
        guideWithChannels()
        row(activity, 0)!!.performLongClick()
        chooseFromMenu(2)
        // Draining the looper once lets the assignment screen attach before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val ids = activity.findViewById<ViewGroup>(R.id.vgvTvgChannels)
        idleUntil { texts(ids) == listOf("one.tv", "two.tv") }
        assertFalse(activity.tvGuideFragment!!.isOpen)
        view(R.id.btnSearch).performClick()
        (view(R.id.etSearch) as EditText).setText("TWO")
        idleUntil { texts(ids) == listOf("two.tv") }
        ids.getChildAt(0).performClick()
        view(R.id.btnAssign).performClick()
        idleUntil { programme(activity, 0, 0) == "Now on Two" }
        val news = PlaylistRepository.groups(playlistId)[0]
        // The first News channel now has two.tv as its EPG id, which is why row 0 shows "Now on
        // Two".
        assertEquals("two.tv", PlaylistRepository.channels(news.id)[0].epgId)
        assertTrue(activity.tvGuideFragment!!.isOpen)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun notATvShowsTheNotSupportedScreenAndCloseFinishes() {
        // Without the television qualifier the guide fragment is never created, and only the
        // not-supported screen with its close button is shown.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(activity.tvGuideFragment)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFocusedRowUnfoldsWithItsLayoutLockedUntilTheFadeEnds() {
        guideWithChannels()
        // The event is built with down and event times of 0 and a repeat count of 1, and is sent
        // to the activity without draining the looper, so the state mid-move can be checked.
        activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 1))
        val heading = row(activity, 1)!!.findViewById<CustomConstraintLayout>(R.id.heading)
        val programmes = row(activity, 1)!!.findViewById<ProgramsRecyclerView>(R.id.rvPrograms)
        assertTrue(heading.isLayoutLocked && programmes.drawDivider)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(details(0).visibility, details(1).visibility))
        later(300)
        // After 300 ms the heading's layout lock and the divider must both be off again.
        assertFalse(heading.isLayoutLocked || programmes.drawDivider)
    }

    @Test
    fun rowsKeepTheirStateWhileTheGuideIsHidden() {
        guideWithChannels()
        activity.setTvGuideVisible(false)
        // While the guide is hidden, focus is suppressed: row 0 loses focus but its details stay
        // visible.
        assertTrue(FocusState.suppressed)
        assertFalse(row(activity, 0)!!.hasFocus())
        assertEquals(View.VISIBLE, details(0).visibility)
        activity.setTvGuideVisible(true)
        assertFalse(FocusState.suppressed)
        idleUntil { row(activity, 0)!!.hasFocus() }
    }

    @Test
    fun anUnreadablePlaylistShowsTheErrorAndTryAgainShowsTheStoredChannels() {
        guideWithChannels()
        // With the file gone the reload fails and the error screen appears. Retry then has to show
        // the channels stored by the first load.
        File(playlist).delete()
        view(R.id.btnReload).performClick()
        idleUntil { view(R.id.layoutError).isShown }
        assertTrue(view(R.id.btnRetry).hasFocus())
        view(R.id.btnRetry).performClick()
        idleUntil { rowText(activity, 0) == "One HD" }
    }

    @Test
    fun noFavouritesLeadsBackToAllChannelsAndBackGoesToTheGroups() {
        guideWithChannels()
        val groups = activity.findViewById<ViewGroup>(R.id.vgvGroups)
        // The first group is Favourites, and guideWithChannels marks no channel as favourite, so
        // its empty state is expected.
        groups.getChildAt(0).performClick()
        idleUntil { view(R.id.layoutEmpty).isShown }
        assertEquals(activity.getString(R.string.tv_guide_no_favorites), (view(R.id.tvEmpty) as TextView).text)
        view(R.id.btnChannels).performClick()
        idleUntil { rowText(activity, 0) == "One HD" }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(groups.hasFocus())
        // The first BACK returns focus to the groups and the second finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aChannelsTimeOffsetMovesItsProgrammesInTheGuideAndThePlayerButNotItsNeighbours() {
        guideWithChannels()
        val one = PlaylistRepository.channelsWithEpgId("one.tv")[0].id
        // "Next on One" runs from 30 to 90 minutes from now. Shifted by -60 minutes it runs from
        // -30 to 30, so it becomes the programme on air for One while row 1 stays on "Now on Two".
        PlaylistRepository.setChannelOption(one, ChannelOptions.TV_GUIDE_TIME_OFFSET, "-60")
        view(R.id.btnRefresh).performClick()
        idleUntil { programme(activity, 0, 0) == "Next on One" && programme(activity, 1, 0) == "Now on Two" }
        row(activity, 0)!!.performClick()
        idleUntil { activity.playerFragment?.channelId != null }
        later(600)
        press(activity, KeyEvent.KEYCODE_GUIDE)
        val programmes = activity.findViewById<BaseGridView>(R.id.vgvPrograms)
        // The player's guide lists One's three entries, and the selected one has to be the shifted
        // programme on air.
        idleUntil { texts(programmes).size == 3 }
        assertTrue(texts(programmes)[programmes.selectedPosition].endsWith("Next on One"))
        repeat(2) { press(activity, KeyEvent.KEYCODE_BACK) }
        // With the offset cleared, the player's overlay and its selected entry return to "Now on
        // One".
        PlaylistRepository.setChannelOption(one, ChannelOptions.TV_GUIDE_TIME_OFFSET, null)
        row(activity, 0)!!.performClick()
        later(600)
        press(activity, KeyEvent.KEYCODE_GUIDE)
        idleUntil { activity.findViewById<TextView>(R.id.overlay).text.endsWith("Now on One") }
        later(300)
        idleUntil { texts(programmes)[programmes.selectedPosition].endsWith("Now on One") }
    }

    @Test
    fun theSwitchesShowOrHideTheChannelNumbersAndTheFavouritesGroup() {
        guideWithChannels()
        val groups = view(R.id.vgvGroups) as ViewGroup
        // Making One a favourite gives the Favourites group a channel, so it is still listed when
        // the switch is on.
        PlaylistRepository.setFavorite(PlaylistRepository.channelsWithEpgId("one.tv")[0].id, true)
        groups.getChildAt(0).performClick()
        idleUntil { !viewModel().isBusy }
        for (on in listOf(false, true)) {
            setting("tv_guide_channel_numbers" to on, "groups_show_favorites" to on)
            view(R.id.btnReload).performClick()
            idleUntil { texts(groups).contains("Favourites") == on && row(activity, 0)?.findViewById<View>(R.id.tvNumber)?.isShown == on }
            // In both passes some group must still be marked activated after the reload.
            assertTrue((0 until groups.childCount).any { groups.getChildAt(it).isActivated })
        }
    }

    @Test
    fun okShowsTheProgrammeOnAirOrPlaysAsTheSettingSays() {
        guideWithChannels()
        setting("remote_tv_guide_ok" to "program")
        // With "program", OK opens the programme on air, and BACK or OK closes it and returns
        // focus to the row. No player is started, so playerHostFragment stays null.
        for (close in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER)) {
            row(activity, 0)!!.performClick()
            idleUntil { activity.findViewById<TextView>(R.id.tvProgramTitle)?.text?.toString() == "Now on One" }
            press(activity, close)
            idleUntil { activity.findViewById<View>(R.id.tvProgramTitle) == null }
            assertTrue(row(activity, 0)!!.hasFocus())
        }
        assertNull(activity.playerHostFragment)
        setting("remote_tv_guide_ok" to "play")
        row(activity, 0)!!.performClick()
        idleUntil { activity.playerHostFragment != null }
    }

    @Test
    fun logosShowThePlaylistsImageOrTheGuidesIconAsThePrioritySaysOrNone() {
        val png = { size: Int -> ByteArrayOutputStream().also { ImageIO.write(BufferedImage(size, size, 1), "png", it) }.toByteArray() }
        // Port 0 binds any free port, which is then read back from server.address and used in
        // Two's logo URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/two.png") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(png(3)) } }
        server.start()
        File(dir, "one.png").writeBytes(png(2))
        File(dir, "icon.png").writeBytes(png(4))
        writeEpg(dir, "<channel id=\"one.tv\"><icon src=\"$dir/icon.png\"/></channel>")
        File(dir, "logos.m3u").writeText("#EXTM3U url-tvg=\"$dir/epg.xml\"\n#EXTINF:-1 tvg-id=\"one.tv\" tvg-logo=\"$dir/one.png\",One\nhttp://localhost/1\n" +
            "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:${server.address.port}/two.png\",Two\nhttp://localhost/2\n")
        playlistId = addPlaylistWithEpg(File(dir, "logos.m3u").path)
        activity = startGuide()
        val logo = { position: Int -> row(activity, position)?.findViewById<ImageView>(R.id.ivLogo) }
        val widths = { listOf(0, 1).map { ((logo(it)?.drawable as? BitmapDrawable)?.bitmap?.width) } }
        // The widths tell the logo sources apart: 2 comes from One's playlist logo, 3 from Two's
        // HTTP logo and 4 from the EPG icon. Two has only its playlist logo, so it stays 3
        // throughout.
        idleUntil { widths() == listOf(2, 3) }
        setting("logos_priority" to "tv_guide")
        view(R.id.btnReload).performClick()
        idleUntil { widths() == listOf(4, 3) }
        // The playlist's own LOGOS_PRIORITY of "playlist" must win over the app-wide "tv_guide",
        // bringing One back to width 2.
        PlaylistPreferences(playlistId).putString(ChannelOptions.LOGOS_PRIORITY, "playlist")
        view(R.id.btnReload).performClick()
        idleUntil { widths() == listOf(2, 3) }
        setting("logos_show" to false)
        view(R.id.btnReload).performClick()
        idleUntil { logo(0)?.visibility == View.GONE }
        server.stop(0)
    }
}
