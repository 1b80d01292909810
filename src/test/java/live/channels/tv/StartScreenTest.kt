/*
 * Robolectric test that starts the guide with native graphics and saves a picture of the whole
 * window. It waits for the guide to settle, idles the main looper one more second, then draws the
 * decor view into a bitmap and writes it as PNG. It passes if the written file is not empty.
 */
package live.channels.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import live.channels.tv.commons.ui.view.ProgramTextView
import live.channels.tv.tvguide.*
import live.channels.tv.tvguide.ui.addPlaylistWithEpg
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.idleUntil
import java.io.File
import java.time.Duration

/** The README's start command: MainActivity as a TV, after adding the M3U that property "m3u" names, drawn to target/screens/start.png. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenTest {
    @Test
    fun writesAPictureOfTheStart() {
        // A blank or absent property adds nothing, so the guide starts with the app's current
        // data.
        System.getProperty("m3u")?.takeIf { it.isNotBlank() }?.let { addPlaylistWithEpg(it) }
        val activity = startGuide()
        val window = activity.window.decorView
        // The guide is there once the channels or the empty state show, and every programme has its title.
        runCatching { idleUntil {
            // Kotlin binds && before ||, so the title check applies only when the grid has
            // children.
            activity.findViewById<View>(R.id.layoutEmpty).isShown || grid(activity).childCount > 0 &&
                views(window).filterIsInstance<ProgramTextView>().all { it.text.isNotEmpty() }
        } }
        // Runs work posted to the main looper within the next second before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val file = File("target/screens/start.png")
        // !! holds because a relative path with a directory always has a parent.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }

    /**
     * Depth first, each view before its children, the given view first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
