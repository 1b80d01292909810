package unnamed

import android.net.Uri
import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AppDataTest {
    private val dir: File = AppContextHolder.getContext().filesDir

    @After
    fun closeDatabase() = AppDatabase.release()

    @Test
    fun playlistFromFileGivesItsChannelsInOrderAndSkipsBadEntries() {
        val id = PlaylistRepository.addPlaylist("Mine", writePlaylist(dir))
        val groups = PlaylistRepository.groups(id)
        assertEquals(listOf("News", "Movies", ""), groups.map { it.name })
        val news = PlaylistRepository.channels(groups[0].id)
        assertEquals(listOf("One HD", "Two"), news.map { it.name })
        assertEquals(listOf(1, 3), news.map { it.number })
        assertEquals(listOf("one.tv", "two.tv"), news.map { it.epgId })
        assertEquals("http://localhost/one.m3u8", news[0].url)
        assertEquals("http://localhost/one.png", news[0].logo)
        val film = PlaylistRepository.channels(groups[1].id).single()
        assertEquals("Film, the \"best\"", film.name)
        assertNull(film.epgId)
        assertTrue(film.isVod)
        assertEquals(4, PlaylistRepository.channels(groups[2].id).single().number)
    }

    @Test
    fun unreadableSourceIsReportedAndChangesNothing() {
        val id = PlaylistRepository.addPlaylist("Mine", writePlaylist(dir))
        File(PlaylistRepository.playlist(id)!!.url).delete()
        for (load in listOf({ PlaylistRepository.addPlaylist("Gone", File(dir, "missing.m3u").path) },
                { PlaylistRepository.reloadPlaylist(id) })) {
            try {
                load()
                fail("no error reported")
            } catch (expected: IOException) {
            }
        }
        assertEquals(listOf("Mine"), PlaylistRepository.playlists().map { it.name })
        assertEquals(3, PlaylistRepository.groups(id).size)
    }

    @Test
    fun playlistFromLocalUrl() {
        val body = File(writePlaylist(dir)).readBytes()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/list.m3u") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val id = PlaylistRepository.addPlaylist("Web", "http://127.0.0.1:${server.address.port}/list.m3u")
            assertEquals(4, PlaylistRepository.groups(id).sumOf { PlaylistRepository.channels(it.id).size })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun xmltvSourceGivesEachChannelsProgrammesAndTheTitleOnAir() {
        val playlist = PlaylistRepository.playlist(PlaylistRepository.addPlaylist("Mine", writePlaylist(dir)))!!
        EpgRepository.loadSource(playlist.epgSourceId!!)
        val one = ProgramRepository.getCachedPrograms("one.tv", playlist.epgSourceId)!!
        assertEquals(listOf("Morning News", "Weather"), one.map { it.title })
        assertEquals("The news.", one[0].description)
        assertEquals(listOf("Talk"), ProgramRepository.getCachedPrograms("two.tv", null)!!.map { it.title })
        assertNull(ProgramRepository.getCachedPrograms("three.tv", null))
        assertEquals("Morning News", ProgramRepository.getProgramTitleForTime(utc("20260101093000")))
        assertEquals("Weather", ProgramRepository.getProgramTitleForTime(utc("20260101103000")))
        assertNull(ProgramRepository.getProgramTitleForTime(utc("20260101130000")))
    }

    @Test
    fun xmltvTimesTakeTheirOffsets() {
        assertEquals(utc("20260101090000"), XmltvParser.parseTime("20260101100000 +0100"))
        assertEquals(utc("20260101113000"), XmltvParser.parseTime("20260101110000 -0030"))
        assertNull(XmltvParser.parseTime("2026-01-01"))
    }

    @Test
    fun playerProgramsViewModelPostsFetchedThenCachedProgrammesAndSkipsTheSameChannel() {
        val id = PlaylistRepository.addPlaylist("Mine", writePlaylist(dir))
        val groups = PlaylistRepository.groups(id)
        val one = PlaylistRepository.channels(groups[0].id)[0]
        val film = PlaylistRepository.channels(groups[1].id)[0]
        val model = PlayerProgramsViewModel()

        model.loadPrograms(1, one, false, false)
        idleUntil { model.programsData.value != null }
        val fetched = model.programsData.value!!
        assertEquals(listOf("Morning News", "Weather"), fetched.programs.map { it.title })

        // The main dispatcher runs the load at once on this thread; stored programmes post without waiting.
        model.loadPrograms(1, one, false, false)
        assertTrue(fetched === model.programsData.value)
        model.loadPrograms(1, one, false, true)
        assertTrue(fetched !== model.programsData.value)
        assertEquals(fetched.programs, model.programsData.value!!.programs)

        model.loadPrograms(2, film, false, false)
        idleUntil { model.programsData.value!!.channel === film }
        assertEquals(emptyList<Program>(), model.programsData.value!!.programs)
    }

    @Test
    fun favouriteWatchTimeResetAndBackupRestoreLeaveTheStoredData() {
        val id = PlaylistRepository.addPlaylist("Mine", writePlaylist(dir))
        val channel = PlaylistRepository.channels(PlaylistRepository.groups(id)[0].id)[0]
        run(FavoriteToggleCoroutine(channel.id, true, null))
        assertTrue(PlaylistRepository.channel(channel.id)!!.favorite)

        PlaylistRepository.addWatchTime(channel.id, 1500)
        PlaylistRepository.addWatchTime(channel.id, 500)
        assertEquals(2000, PlaylistRepository.watchTime(channel.id))
        run(ResetWatchTimeAction(null))
        assertEquals(0, PlaylistRepository.watchTime(channel.id))

        val settings = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
        settings.edit().putString("pin", "1234").putBoolean("shieldFix", true).commit()
        assertTrue(BackupRepository.exportTo("backup.zip", Uri.fromFile(dir)))
        run(FavoriteToggleCoroutine(channel.id, false, null))
        PlaylistRepository.addPlaylist("Later", writePlaylist(dir))
        settings.edit().clear().putString("pin", "0000").commit()

        assertTrue(FileUtils.restoreData(File(dir, "backup.zip").path))
        assertEquals(listOf("Mine"), PlaylistRepository.playlists().map { it.name })
        assertTrue(PlaylistRepository.channel(channel.id)!!.favorite)
        assertEquals("1234", settings.getString("pin", null))
        assertTrue(settings.getBoolean("shieldFix", false))
        assertTrue(!FileUtils.restoreData(File(dir, "playlist.m3u").path))
    }

    @Test
    fun playlistAndGroupNamesForAStoredGroup() {
        val id = PlaylistRepository.addPlaylist("Mine", writePlaylist(dir))
        val group = ChannelGroupData(id, PlaylistRepository.groups(id)[1].id)
        val context = AppContextHolder.getContext()
        val names = { data: ChannelGroupData ->
            runBlocking { suspendCoroutineUninterceptedOrReturn { ChannelGroupsFragmentKt.getPlaylistAndGroupNameForGroup(this, context, data, it) } }
        }
        assertEquals("Mine" to "Movies", names(group))
        assertNull(names(ChannelGroupData(id, 99)))
    }

    /** Runs a coroutine block that the app launches, as launch would, and waits for it. */
    @Suppress("UNCHECKED_CAST")
    private fun run(block: Any) = runBlocking(block = block as suspend CoroutineScope.() -> Any?)

    private fun utc(text: String): Long = XmltvParser.parseTime(text)!!
}
