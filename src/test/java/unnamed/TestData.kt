package unnamed

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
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

/** Writes the player's test streams and playlist into [dir] and adds the playlist; returns its id. */
fun addPlayerPlaylist(dir: File): Long {
    for (name in listOf("vod.m3u8", "live.m3u8")) File(dir, name).writeText(resource("player/$name"))
    File(dir, "playlist.m3u").writeText(resource("player/playlist.m3u").replace("DIR", dir.path))
    return PlaylistRepository.addPlaylist("Test", File(dir, "playlist.m3u").path)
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

/** Presses and releases the remote's key through the window ([repeat] > 0: a held key's repeat), then runs main-looper tasks. */
@JvmOverloads
fun press(activity: Activity, code: Int, repeat: Int = 0) {
    val window = activity.window.decorView.viewRootImpl
    if (!activity.hasWindowFocus()) window.windowFocusChanged(true)
    window.dispatchInputEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, repeat))
    window.dispatchInputEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
