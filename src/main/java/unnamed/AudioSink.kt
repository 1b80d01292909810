/*
 * Stores an audio offset per output device in shared preferences, under audio_offset_ followed by
 * the device's product name, with 0 as the default.
 */
package unnamed

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.preference.PreferenceManager

class AudioSink(val name: String) {
    fun offset(context: Context): Long = prefs(context).getLong(KEY + name, 0)

    fun setOffset(context: Context, offset: Long) {
        prefs(context).edit().putLong(KEY + name, offset).apply()
    }

    companion object {
        private const val KEY = "audio_offset_"

        @JvmStatic
        fun all(context: Context): List<AudioSink> {
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val names = audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map(AudioDeviceInfo::getProductName)
            // Devices that share a product name collapse into one sink, and with no outputs the
            // list holds a single sink named default.
            return names.map { AudioSink(it.toString()) }.distinctBy { it.name }.ifEmpty { listOf(AudioSink("default")) }
        }

        private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
