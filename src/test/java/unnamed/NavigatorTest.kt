/*
 * Checks AppContainer.navigator against the running TV guide under the TV resource qualifier. Each
 * navigation call acts on the guide activity's screens, and then the navigator's own queries,
 * gathered by state, must report the outcome. The single test goes from the bare guide to playing
 * a channel, multi-view, a collapsed player, the guide over the player, and closing and reopening
 * the player. It then checks started activities and the group-options round trip, and ends by
 * showing that the calls do nothing inside SettingsActivity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import live.channels.tv.R
import live.channels.tv.player.ui.PlayerFragment
import live.channels.tv.settings.ui.SettingsActivity
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity
import live.channels.tv.tvguide.TV
import live.channels.tv.tvguide.startGuide
import live.channels.tv.tvguide.ui.TvGuideViewModel
import live.channels.tv.unlock.ui.UnlockPremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class NavigatorTest {
    private val nav = AppContainer.navigator

    @After
    fun closeDatabase() = AppDatabase.release()

    /**
     * Nine queries in a fixed order: guide open, guide shown for false, guide shown for true,
     * player host shown, expanded, in multi-view, playing, channel selected, and current channel
     * id.
     */
    private fun state(f: Fragment) = listOf(
        nav.isTvGuideOpen(f), nav.isTvGuideShown(f, false), nav.isTvGuideShown(f, true), nav.isPlayerHostShown(f),
        nav.isPlayerHostExpanded(f), nav.isPlayerHostInMultiView(f), nav.isPlayerPlaying(f), nav.hasChannelSelected(f),
        nav.getCurrentChannelId(f),
    )

    @Test
    fun callsActOnTheRunningScreensAndQueriesAnswerFromThem() {
        val playlist = addPlayerPlaylist(AppContextHolder.getContext().filesDir)
        val news = PlaylistRepository.groups(playlist).first()
        val one = PlaylistRepository.channels(news.id).first()
        val group = ChannelGroupData(playlist, news.id)
        val activity = startGuide()
        // The guide counts as ready once its channel list view is on screen; polling lets its data
        // load off the main thread.
        idleUntil { activity.tvGuideFragment?.channelsList()?.view?.isShown == true }
        val guide = activity.tvGuideFragment!!
        // With nothing played, the guide is open and shown for both arguments, and every player
        // query is false or null.
        assertEquals(listOf(true, true, true, false, false, false, false, false, null), state(guide))

        nav.openChannel(activity, one.id, group, null)
        idleUntil { nav.isPlayerPlaying(guide) }
        // Opening a channel hides the guide and shows the expanded player, playing that channel.
        assertEquals(listOf(false, false, false, true, true, false, true, true, one.id), state(guide))
        PlayerFragment.onMultiViewClicked(activity.playerFragment!!)
        assertEquals(true, nav.isPlayerHostInMultiView(guide))
        nav.setPlayerExpanded(activity, false)
        // With the player collapsed, openTvGuide(false, true) leaves the guide shown only for the
        // true argument; openTvGuide(true, true) then makes it shown for false as well.
        nav.openTvGuide(activity, false, true)
        idleUntil { nav.isTvGuideOpen(guide) }
        assertEquals(listOf(false, true, false), listOf(nav.isTvGuideShown(guide, false), nav.isTvGuideShown(guide, true), nav.isPlayerHostExpanded(guide)))
        nav.openTvGuide(activity, true, true)
        assertEquals(true, nav.isTvGuideShown(guide, false))
        nav.closePlayer(guide)
        nav.openPlayer(guide)
        // Closing and reopening the player leaves the host shown but clears the selected channel.
        assertEquals(listOf(true, false, null), listOf(nav.isPlayerHostShown(guide), nav.hasChannelSelected(guide), nav.getCurrentChannelId(guide)))

        nav.openSettings(guide)
        nav.openUnlockPremium(guide)
        nav.openChannelOptions(guide, one.id, group)
        val started = shadowOf(activity)
        // nextStartedActivity hands back the newest start first, so the expected list is the
        // reverse of the call order.
        assertEquals(listOf(ChannelOptionsActivity::class.java.name, UnlockPremiumActivity::class.java.name, SettingsActivity::class.java.name),
            List(3) { started.nextStartedActivity.component!!.className })

        // A long press on a group opens its options; a hidden group leaves the guide when the result comes back.
        nav.closePlayer(guide)
        // closePlayer just above returns the screen to the guide before its group list takes the
        // long press.
        activity.findViewById<ViewGroup>(R.id.vgvGroups).getChildAt(1).performLongClick()
        val request = started.nextStartedActivityForResult
        assertEquals(GroupOptionsActivity::class.java.name, request.intent.component!!.className)
        // The hidden flag is stored directly in the repository, and then the OK result is
        // delivered to the guide.
        PlaylistRepository.setGroupOption(news.id, ChannelOptions.HIDDEN, "true")
        started.receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // The guide's view model reloads its groups, and the hidden group is gone from the list.
        idleUntil { ViewModelProvider(activity)[TvGuideViewModel::class.java].groups.value!!.map { it.name } == listOf("Favourites", "Movies") }

        // Outside MainActivity, calls do nothing and queries answer false or null.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val other = settings.supportFragmentManager.fragments.first()
        nav.openChannel(settings, one.id, group, null)
        nav.openSearch(settings)
        assertEquals(listOf(false, false, false, false, false, false, false, false, null), state(other))
        // The settings activity still holds only its one fragment, so openChannel and openSearch
        // added no screen there.
        assertEquals(1, settings.supportFragmentManager.fragments.size)
    }
}
