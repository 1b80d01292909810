/*
 * Writes and reads backups. Export closes the shared database helper, writes to a plain file for
 * file URIs or through the content resolver for other URIs, and reports an IOException as false.
 * Restore reads both entries fully before changing anything. It then overwrites the database file
 * and replaces every setting.
 */
package unnamed

import android.net.Uri
import android.util.Log
import androidx.preference.PreferenceManager
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

// A backup is a zip of the database file and the settings as JSON (each value with its type).
private const val DATABASE_ENTRY = "database"
private const val SETTINGS_ENTRY = "settings.json"

object BackupRepository {
    fun exportTo(fileName: String, uri: Uri): Boolean {
        val context = AppContextHolder.getContext()
        return try {
            // For a file URI the path names a directory and fileName is the file inside it; other
            // URIs are opened as given and fileName is not used.
            val out: OutputStream = if (uri.scheme == "file") {
                FileOutputStream(File(uri.path!!, fileName))
            } else {
                context.contentResolver.openOutputStream(uri) ?: throw IOException("Cannot write to $uri")
            }
            // The shared helper is closed before its file is read; the next AppDatabase.get()
            // opens a new one.
            AppDatabase.release()
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry(DATABASE_ENTRY))
                FileInputStream(context.getDatabasePath(AppDatabase.NAME)).use { it.copyTo(zip) }
                zip.putNextEntry(ZipEntry(SETTINGS_ENTRY))
                zip.write(settingsJson().toString().toByteArray())
            }
            true
        } catch (e: IOException) {
            Log.w("BackupRepository", "Backup failed", e)
            false
        }
    }

    private fun settingsJson(): JSONObject {
        val json = JSONObject()
        val settings = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
        for ((key, value) in settings.all) {
            // The type tag lets restore call the matching setter: an Int of 5 is saved as type int
            // with value 5 and comes back through putInt.
            val type = when (value) {
                is Boolean -> "boolean"
                is Int -> "int"
                is Long -> "long"
                else -> "string"
            }
            json.put(key, JSONObject().put("type", type).put("value", value))
        }
        return json
    }
}

object FileUtils {
    fun restoreData(path: String): Boolean {
        val context = AppContextHolder.getContext()
        var database: ByteArray? = null
        var settings: JSONObject? = null
        try {
            ZipInputStream(FileInputStream(path)).use { zip ->
                while (true) {
                    // Entries with other names are skipped; if a name appears twice, the later
                    // entry wins.
                    val entry = zip.nextEntry ?: break
                    when (entry.name) {
                        DATABASE_ENTRY -> database = zip.readBytes()
                        SETTINGS_ENTRY -> settings = JSONObject(String(zip.readBytes()))
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reading, such as malformed JSON in the settings entry, returns
            // false before anything is changed.
            Log.w("FileUtils", "Not a backup: $path", e)
            return false
        }
        // Both parts must be there before anything is replaced.
        val data = database ?: return false
        val json = settings ?: return false
        // The helper is closed before its file is overwritten, so the next get() opens the
        // restored data.
        AppDatabase.release()
        context.getDatabasePath(AppDatabase.NAME).writeBytes(data)
        // clear() on the same editor removes keys the backup lacks, and the editor applies the
        // clear before the puts.
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear()
        for (key in json.keys()) {
            val item = json.getJSONObject(key)
            when (item.getString("type")) {
                "boolean" -> editor.putBoolean(key, item.getBoolean("value"))
                "int" -> editor.putInt(key, item.getInt("value"))
                "long" -> editor.putLong(key, item.getLong("value"))
                else -> editor.putString(key, item.getString("value"))
            }
        }
        // commit writes synchronously, so the settings are stored before true is returned.
        editor.commit()
        return true
    }
}
