/*
 * Tests search over the TV guide and over the player. start() writes guide data, adds its
 * playlist, checks that searching One HD yields exactly one channel of that playlist, and opens
 * the guide. find() types a query, fires the IME search action and waits for channel results. The
 * search fragment is looked up by its tag on each call, so null means search is closed.
 */
package live.channels.tv.search

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import live.channels.tv.R
import live.channels.tv.search.ui.SearchFragment
import live.channels.tv.tvguide.TV
import live.channels.tv.tvguide.startGuide
import live.channels.tv.tvguide.texts
import live.channels.tv.tvguide.ui.addPlaylistWithEpg
import live.channels.tv.tvguide.writeGuideData
import live.channels.tv.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import unnamed.*

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class SearchTest {
    private lateinit var activity: MainActivity
    private lateinit var one: Channel

    @After
    fun closeDatabase() = AppDatabase.release()

    private fun start() {
        val playlist = addPlaylistWithEpg(writeGuideData(AppContextHolder.getContext().filesDir))
        // single() throws unless exactly one channel matches.
        one = PlaylistRepository.searchChannels("One HD").single()
        assertEquals(playlist, one.playlistId)
        activity = startGuide()
        idleUntil { activity.tvGuideFragment?.channelsList()?.view?.isShown == true }
    }

    private fun search() = activity.supportFragmentManager.findFragmentByTag("search") as SearchFragment?

    private fun <T : View> list(id: Int): T = search()!!.requireView().findViewById(id)

    private fun find(query: String) {
        // The search view must exist first, because the field is found inside it through
        // requireView.
        idleUntil { search()?.view != null }
        list<EditText>(R.id.etSearch).let { it.setText(query); it.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        idleUntil { list<ViewGroup>(R.id.hgvChannels).childCount > 0 }
    }

    @Test
    fun searchOverTheGuideFindsChannelsAndProgrammesAndAProgrammePlaysOnAChannelThatCarriesIt() {
        start()
        activity.findViewById<View>(R.id.btnOpenSearch).performClick()
        find("one")
        assertEquals(listOf("One HD"), texts(list<ViewGroup>(R.id.hgvChannels)))
        // The text before the first two spaces of each programme row is cut off, so only titles
        // are compared.
        idleUntil { texts(list<ViewGroup>(R.id.vgvPrograms)).map { it.substringAfter("  ") } == listOf("Now on One", "Next on One") }
        // Clicking a programme lists the one channel carrying it; clicking that channel plays One
        // and closes search.
        list<ViewGroup>(R.id.vgvPrograms).getChildAt(0).performClick()
        idleUntil { list<ViewGroup>(R.id.vgvChannelsForPrograms).childCount == 1 }
        assertEquals(View.VISIBLE, list<View>(R.id.layoutChannelsAndPrograms).visibility)
        list<ViewGroup>(R.id.vgvChannelsForPrograms).getChildAt(0).performClick()
        idleUntil { activity.playerFragment?.channelId == one.id }
        idleUntil { search() == null }
    }

    @Test
    fun searchOverThePlayerPlaysTheChosenChannelItsMenuTogglesTheFavouriteAndBackCloses() {
        start()
        // One is opened directly, then search is opened from the player.
        AppContainer.navigator.openChannel(activity, one.id, ChannelGroupData(one.playlistId, one.groupId), null)
        idleUntil { activity.playerFragment?.channelId == one.id }
        PlayerSearchClickReference(activity.playerFragment!!).invoke()
        find("two")
        // On a long click, popup item 1 adds Two to favourites and item 2 plays it.
        list<ViewGroup>(R.id.hgvChannels).getChildAt(0).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        assertEquals("Two added to favourites", ShadowToast.getTextOfLatestToast())
        idleUntil { PlaylistRepository.favorites().map { it.name } == listOf("Two") }
        list<ViewGroup>(R.id.hgvChannels).getChildAt(0).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        idleUntil { activity.playerFragment?.channelId == PlaylistRepository.searchChannels("Two").single().id }
        idleUntil { search() == null }

        PlayerSearchClickReference(activity.playerFragment!!).invoke()
        idleUntil { search()?.view != null }
        // BACK closes a freshly opened search, and a plain click on a result then plays One.
        press(activity, KeyEvent.KEYCODE_BACK)
        idleUntil { search() == null }
        PlayerSearchClickReference(activity.playerFragment!!).invoke()
        find("one")
        list<ViewGroup>(R.id.hgvChannels).getChildAt(0).performClick()
        idleUntil { activity.playerFragment?.channelId == one.id }
        idleUntil { search() == null }
    }
}
