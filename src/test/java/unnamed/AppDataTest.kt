/*
 * Exercises the data layer against files written into the app's files directory. It covers
 * playlist import and reload through PlaylistRepository, XMLTV loading and time parsing, the
 * programme view model's caching and the group-name lookup. Most tests start with addMine, whose
 * playlist writePlaylist links to the test EPG file, so the expected names, numbers and titles
 * come from those two resource files. AppDatabase.release runs after every test.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class AppDataTest {
    private val dir: File = AppContextHolder.getContext().filesDir

    @After
    fun closeDatabase() = AppDatabase.release()

    @Test
    fun playlistFromFileGivesItsChannelsInOrderAndSkipsBadEntries() {
        val id = addMine()
        val groups = PlaylistRepository.groups(id)
        // Groups come back in playlist order, and the channel with no group lands in a group whose
        // name is empty.
        assertEquals(listOf("News", "Movies", ""), groups.map { it.name })
        val news = PlaylistRepository.channels(groups[0].id)
        assertEquals(listOf("One HD", "Two"), news.map { it.name })
        // News holds numbers 1 and 3 while the ungrouped channel has 4, so numbering is not
        // restarted per group.
        assertEquals(listOf(1, 3), news.map { it.number })
        assertEquals(listOf("one.tv", "two.tv"), news.map { it.epgId })
        assertEquals(listOf("http://localhost/one.m3u8", "http://localhost/one.png"), listOf(news[0].url, news[0].logo))
        val film = PlaylistRepository.channels(groups[1].id).single()
        // A comma and escaped quotes inside the title survive parsing intact.
        assertEquals("Film, the \"best\"", film.name)
        assertNull(film.epgId)
        // The film has no EPG id and is marked as video on demand.
        assertTrue(film.isVod)
        assertEquals(4, PlaylistRepository.channels(groups[2].id).single().number)
    }

    @Test
    fun unreadableSourceIsReportedAndChangesNothing() {
        val id = addMine()
        // Deleting the stored source file makes the later reload of this playlist fail.
        File(PlaylistRepository.playlist(id)!!.url).delete()
        assertThrows(IOException::class.java) { PlaylistRepository.addPlaylist("Gone", File(dir, "missing.m3u").path) }
        assertThrows(IOException::class.java) { PlaylistRepository.reloadPlaylist(id) }
        File(dir, "empty.m3u").writeText("#EXTM3U\n")
        // A file with only the header line holds no channels and is refused as well.
        assertThrows(IOException::class.java) { PlaylistRepository.addPlaylist("Empty", File(dir, "empty.m3u").path) }
        // None of the three failures added a playlist or altered the three groups of Mine.
        assertEquals(listOf("Mine"), PlaylistRepository.playlists().map { it.name })
        assertEquals(3, PlaylistRepository.groups(id).size)
    }

    @Test
    fun xmltvSourceGivesEachChannelsProgrammesAndTheTitleOnAir() {
        val playlist = PlaylistRepository.playlist(addMine())!!
        EpgRepository.loadSource(playlist.epgSourceId!!)
        val one = ProgramRepository.getCachedPrograms("one.tv", playlist.epgSourceId)!!
        assertEquals(listOf("Morning News", "Weather"), one.map { it.title })
        assertEquals("The news.", one[0].description)
        assertEquals(listOf("Talk"), ProgramRepository.getCachedPrograms("two.tv", null)!!.map { it.title })
        // A channel with no programmes gives null, not an empty list.
        assertNull(ProgramRepository.getCachedPrograms("three.tv", null))
        // At 10:30 UTC Weather is on air; at 13:00 UTC nothing is.
        assertEquals("Weather", ProgramRepository.getProgramTitleForTime(utc("20260101103000")))
        assertNull(ProgramRepository.getProgramTitleForTime(utc("20260101130000")))
    }

    @Test
    fun xmltvTimesTakeTheirOffsets() {
        // The offset is subtracted: 10:00 at +0100 is 09:00 UTC, and 11:00 at -0030 is 11:30 UTC.
        // A text without the compact digit form gives null.
        assertEquals(utc("20260101090000"), XmltvParser.parseTime("20260101100000 +0100"))
        assertEquals(utc("20260101113000"), XmltvParser.parseTime("20260101110000 -0030"))
        assertNull(XmltvParser.parseTime("2026-01-01"))
    }

    @Test
    fun playerProgramsViewModelPostsFetchedThenCachedProgrammesAndSkipsTheSameChannel() {
        val id = addMine()
        val groups = PlaylistRepository.groups(id)
        val one = PlaylistRepository.channels(groups[0].id)[0]
        val film = PlaylistRepository.channels(groups[1].id)[0]
        val model = PlayerProgramsViewModel()

        model.loadPrograms(1, one, false, false)
        // The first call fetches off the main thread and posts later, hence the wait.
        idleUntil { model.programsData.value != null }
        val fetched = model.programsData.value!!
        assertEquals(listOf("Morning News", "Weather"), fetched.programs.map { it.title })

        model.loadPrograms(1, one, false, false)
        // Repeating the same call for the same channel posts nothing, so the value is still the
        // same object.
        assertTrue(fetched === model.programsData.value)
        model.loadPrograms(1, one, false, true)
        // With the last argument true, a new value is posted anyway, holding programmes equal to
        // the ones already fetched.
        assertTrue(fetched !== model.programsData.value)
        assertEquals(fetched.programs, model.programsData.value!!.programs)

        model.loadPrograms(2, film, false, false)
        idleUntil { model.programsData.value!!.channel === film }
        // The film has no EPG id, so its posted value carries an empty list rather than null.
        assertEquals(emptyList<Program>(), model.programsData.value!!.programs)
    }

    @Test
    fun playlistAndGroupNamesForAStoredGroup() {
        val id = addMine()
        // Calls the suspending lookup with runBlocking's scope and the current continuation, so
        // the pair comes back as a plain value.
        val names = { group: Long ->
            runBlocking { suspendCoroutineUninterceptedOrReturn { ChannelGroupsFragmentKt.getPlaylistAndGroupNameForGroup(this, AppContextHolder.getContext(), ChannelGroupData(id, group), it) } }
        }
        assertEquals("Mine" to "Movies", names(PlaylistRepository.groups(id)[1].id))
        // An unknown group id gives null.
        assertNull(names(99))
    }

    private fun addMine() = PlaylistRepository.addPlaylist("Mine", writePlaylist(dir))

    private fun utc(text: String): Long = XmltvParser.parseTime(text)!!
}
