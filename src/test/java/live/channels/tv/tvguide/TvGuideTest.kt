package live.channels.tv.tvguide

import android.app.AlertDialog
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import ar.tvplayer.core.ui.view.CustomConstraintLayout
import live.channels.tv.R
import live.channels.tv.tvguide.ui.ProgramsRecyclerView
import live.channels.tv.tvguide.ui.addPlaylistWithEpg
import live.channels.tv.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.fragment.app.FragmentManager
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.AppContextHolder
import unnamed.AppDatabase
import unnamed.FocusState
import unnamed.PlaylistRepository
import unnamed.idleUntil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class TvGuideTest {
    private val dir: File = AppContextHolder.getContext().filesDir
    private lateinit var playlist: String
    private var playlistId = 0L

    @After
    fun closeDatabase() = AppDatabase.release()

    /** Adds the test playlist and EPG, starts the app and waits for the rows with their programmes. */
    private fun guideWithChannels(): MainActivity {
        playlist = writeGuideData(dir)
        playlistId = addPlaylistWithEpg(playlist)
        val activity = startGuide()
        idleUntil { programme(activity, 1, 0) == "Now on Two" }
        // Reload and refresh are dropped while a load still runs.
        idleUntil { !FragmentManager.findFragment<TvGuideChannelsListFragment>(grid(activity)).viewModel.isBusy }
        return activity
    }

    private fun view(activity: MainActivity, id: Int): View = activity.findViewById(id)

    private fun details(activity: MainActivity, position: Int) = row(activity, position)!!.findViewById<View>(R.id.programDetails)

    private fun chooseFromMenu(position: Int) = ShadowPopupMenu.getLatestPopupMenu().menu.let {
        it.performIdentifierAction(it.getItem(position).itemId, 0)
    }

    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun startShowsTheGroupsAndTheChannelsWithTheProgrammeOnAir() {
        val activity = guideWithChannels()
        assertEquals(listOf("Favourites", "News", "Movies", "playlist"), texts(activity.findViewById(R.id.vgvGroups)))
        assertEquals(listOf("1", "One HD", "3", "Two"), listOf(rowText(activity, 0, R.id.tvNumber), rowText(activity, 0),
            rowText(activity, 1, R.id.tvNumber), rowText(activity, 1)))
        assertEquals(listOf("Now on One", "Next on One"), listOf(programme(activity, 0, 0), programme(activity, 0, 1)))
    }

    @Test
    fun upAndDownMoveTheSelectionAndHeldKeysRepeat() {
        val activity = guideWithChannels()
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        idleUntil { grid(activity).selectedPosition == 1 }
        press(activity, KeyEvent.KEYCODE_DPAD_UP, repeat = 1)
        assertEquals(0, grid(activity).selectedPosition)
    }

    @Test
    fun reloadAndRefreshReadTheChannelsAndTheProgrammesAgain() {
        val activity = guideWithChannels()
        writeGuideData(dir, titleOnOne = "Later on One")
        // A quick read may end before the click returns: watch the refreshing state, do not sample it.
        val states = ArrayList<Boolean>()
        FragmentManager.findFragment<TvGuideChannelsListFragment>(grid(activity)).viewModel.refreshing.observeForever { states.add(it) }
        view(activity, R.id.btnRefresh).performClick()
        assertTrue(states.contains(true))
        idleUntil { programme(activity, 0, 0) == "Later on One" }

        File(playlist).writeText(File(playlist).readText().replace(",Two", ",Two Plus"))
        view(activity, R.id.btnReload).performClick()
        idleUntil { rowText(activity, 1) == "Two Plus" }
        assertFalse(view(activity, R.id.tvRefreshing).isShown)
    }

    @Test
    fun selectLastReturnsToTheLastChosenChannel() {
        val activity = guideWithChannels()
        row(activity, 0)!!.performClick()
        // The choice plays in the player; BACK returns to the guide, where its row is marked.
        idleUntil { activity.playerFragment?.channelId != null }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { row(activity, 0)!!.isActivated }
        // Just after a choice, the row keeps the selection for a moment.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, repeat = 1)
        assertEquals(0, grid(activity).selectedPosition)
        later(600)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, repeat = 1)
        assertEquals(1, grid(activity).selectedPosition)
        press(activity, KeyEvent.KEYCODE_LAST_CHANNEL)
        idleUntil { grid(activity).selectedPosition == 0 }
    }

    @Test
    fun withoutPlaylistsTheEmptyStateOffersSettingsAndAddPlaylistWhichTheGuideThenShows() {
        val activity = startGuide()
        idleUntil { view(activity, R.id.layoutEmpty).isShown }
        assertEquals(activity.getString(R.string.tv_guide_empty), (view(activity, R.id.tvEmpty) as TextView).text)
        assertTrue(view(activity, R.id.btnAddPlaylist).hasFocus())
        assertFalse(view(activity, R.id.vgvGroups).isShown)
        view(activity, R.id.btnAddPlaylist).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(writeGuideData(dir))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { programme(activity, 0, 0) == "Now on One" }
        assertTrue(view(activity, R.id.vgvGroups).isShown)
        view(activity, R.id.btnSettings).performClick()
        assertEquals("live.channels.tv.settings.ui.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun longPressOffersTheChannelOptionsAndTheFavourite() {
        val activity = guideWithChannels()
        row(activity, 0)!!.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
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
        val activity = guideWithChannels()
        row(activity, 0)!!.performLongClick()
        chooseFromMenu(2)
        shadowOf(Looper.getMainLooper()).idle()
        val ids = activity.findViewById<ViewGroup>(R.id.vgvTvgChannels)
        idleUntil { texts(ids) == listOf("one.tv", "two.tv") }
        assertFalse(activity.tvGuideFragment!!.isOpen)
        view(activity, R.id.btnSearch).performClick()
        (view(activity, R.id.etSearch) as EditText).setText("TWO")
        idleUntil { texts(ids) == listOf("two.tv") }
        ids.getChildAt(0).performClick()
        view(activity, R.id.btnAssign).performClick()
        idleUntil { programme(activity, 0, 0) == "Now on Two" }
        val news = PlaylistRepository.groups(playlistId)[0]
        assertEquals("two.tv", PlaylistRepository.channels(news.id)[0].epgId)
        assertTrue(activity.tvGuideFragment!!.isOpen)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun notATvShowsTheNotSupportedScreenAndCloseFinishes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(activity.tvGuideFragment)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFocusedRowUnfoldsWithItsLayoutLockedUntilTheFadeEnds() {
        val activity = guideWithChannels()
        activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 1))
        val heading = row(activity, 1)!!.findViewById<CustomConstraintLayout>(R.id.heading)
        val programmes = row(activity, 1)!!.findViewById<ProgramsRecyclerView>(R.id.rvPrograms)
        assertTrue(heading.isLayoutLocked && programmes.drawDivider)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(details(activity, 0).visibility, details(activity, 1).visibility))
        later(300)
        assertFalse(heading.isLayoutLocked || programmes.drawDivider)
    }

    @Test
    fun rowsKeepTheirStateWhileTheGuideIsHidden() {
        val activity = guideWithChannels()
        activity.setTvGuideVisible(false)
        assertTrue(FocusState.suppressed)
        assertFalse(row(activity, 0)!!.hasFocus())
        assertEquals(View.VISIBLE, details(activity, 0).visibility)
        activity.setTvGuideVisible(true)
        assertFalse(FocusState.suppressed)
        idleUntil { row(activity, 0)!!.hasFocus() }
    }

    @Test
    fun anUnreadablePlaylistShowsTheErrorAndTryAgainShowsTheStoredChannels() {
        val activity = guideWithChannels()
        File(playlist).delete()
        view(activity, R.id.btnReload).performClick()
        idleUntil { view(activity, R.id.layoutError).isShown }
        assertTrue(view(activity, R.id.btnRetry).hasFocus())
        view(activity, R.id.btnRetry).performClick()
        idleUntil { rowText(activity, 0) == "One HD" }
    }

    @Test
    fun noFavouritesLeadsBackToAllChannelsAndBackGoesToTheGroups() {
        val activity = guideWithChannels()
        val groups = activity.findViewById<ViewGroup>(R.id.vgvGroups)
        groups.getChildAt(0).performClick()
        idleUntil { view(activity, R.id.layoutEmpty).isShown }
        assertEquals(activity.getString(R.string.tv_guide_no_favorites), (view(activity, R.id.tvEmpty) as TextView).text)
        view(activity, R.id.btnChannels).performClick()
        idleUntil { rowText(activity, 0) == "One HD" }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(groups.hasFocus())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
