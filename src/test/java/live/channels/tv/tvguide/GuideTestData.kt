package live.channels.tv.tvguide

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import live.channels.tv.R
import live.channels.tv.commons.ui.view.CustomVerticalGridView
import live.channels.tv.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.writePlaylist
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A TV's screen: the UI mode type television, 960 by 540. */
const val TV = "w960dp-h540dp-land-television"

/** Writes the test playlist with an EPG whose programmes run around now; returns the playlist's path. */
fun writeGuideData(dir: File, titleOnOne: String = "Now on One"): String {
    val playlist = writePlaylist(dir)
    val format = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
    val now = System.currentTimeMillis()
    fun programme(channel: String, from: Int, to: Int, title: String) =
        "<programme start=\"${format.format(Date(now + from * 60_000L))}\" " +
            "stop=\"${format.format(Date(now + to * 60_000L))}\" channel=\"$channel\"><title>$title</title></programme>"
    File(dir, "epg.xml").writeText(
        "<tv>" + programme("one.tv", -30, 30, titleOnOne) + programme("one.tv", 30, 90, "Next on One") +
            programme("two.tv", -10, 50, "Now on Two") + "</tv>"
    )
    return playlist
}

/** Starts the app as on a TV: driven by the remote's keys, not in touch mode. */
fun startGuide(): MainActivity {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun grid(activity: MainActivity): CustomVerticalGridView = activity.findViewById(R.id.vgvChannels)

fun row(activity: MainActivity, position: Int): View? = grid(activity).findViewHolderForAdapterPosition(position)?.itemView

fun rowText(activity: MainActivity, position: Int, id: Int = R.id.tvName): String? =
    row(activity, position)?.findViewById<TextView>(id)?.text?.toString()

/** The title in the row's programme cell [index], or null while there is none. */
fun programme(activity: MainActivity, position: Int, index: Int): String? {
    val programmes = row(activity, position)?.findViewById<RecyclerView>(R.id.rvPrograms) ?: return null
    return programmes.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<TextView>(R.id.tvProgram)?.text?.toString()
}

fun texts(list: ViewGroup): List<String> = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

fun press(activity: MainActivity, code: Int, repeat: Int = 0) {
    activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, repeat))
    activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
