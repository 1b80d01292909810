package live.channels.tv.tvguide

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import live.channels.tv.R
import live.channels.tv.commons.ui.view.CustomVerticalGridView
import live.channels.tv.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import unnamed.AppContextHolder
import unnamed.writePlaylist
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A TV's screen: the UI mode type television, 960 by 540. */
const val TV = "w960dp-h540dp-land-television"

/** An XMLTV programme of [channel] from [from] to [to] minutes from now. */
fun xmltv(channel: String, from: Int, to: Int, title: String): String {
    val format = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
    val at = { minutes: Int -> format.format(Date(System.currentTimeMillis() + minutes * 60_000L)) }
    return "<programme start=\"${at(from)}\" stop=\"${at(to)}\" channel=\"$channel\"><title>$title</title><desc>About $title</desc></programme>"
}

fun writeEpg(dir: File, vararg programmes: String) = File(dir, "epg.xml").writeText("<tv>${programmes.joinToString("")}</tv>")

/** Writes the test playlist with an EPG whose programmes run around now; returns the playlist's path. */
fun writeGuideData(dir: File, titleOnOne: String = "Now on One"): String {
    val playlist = writePlaylist(dir)
    writeEpg(dir, xmltv("one.tv", -30, 30, titleOnOne), xmltv("one.tv", 30, 90, "Next on One"), xmltv("two.tv", -10, 50, "Now on Two"))
    return playlist
}

lateinit var controller: ActivityController<MainActivity>

/** Starts the app as on a TV: driven by the remote's keys, not in touch mode. */
fun startGuide(): MainActivity {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    return controller.get()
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

/** Sets app settings as their settings screens store them. */
fun setting(vararg values: Pair<String, Any>) = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).edit()
    .apply { for ((key, value) in values) if (value is Boolean) putBoolean(key, value) else putString(key, "$value") }.apply()
