package unnamed

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Writes the test playlist (its url-tvg pointing at the test EPG file) into [dir]; returns its path. */
fun writePlaylist(dir: File): String {
    val epg = File(dir, "epg.xml")
    epg.writeText(resource("epg.xml"))
    val playlist = File(dir, "playlist.m3u")
    playlist.writeText(resource("playlist.m3u").replace("EPG_PATH", epg.path))
    return playlist.path
}

fun resource(name: String): String = object {}.javaClass.classLoader!!.getResource(name)!!.readText()

/** Runs main-looper tasks until [done] holds, while work on other threads goes on; fails after 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
