/*
 * Creates the SQLite schema and hands out one shared open helper. The schema holds playlists,
 * their groups and channels, option tables per channel, group and playlist, EPG sources with
 * programs and icons, and watch time per channel. get() and release() are synchronized and share
 * the cached instance. get reopens the helper when the application context has changed. release
 * closes it so the file can be copied or replaced, and the next get opens it again. readAll drains
 * a cursor into a list and closes it.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Schema version 1; SQLiteOpenHelper calls onCreate only when the database file does not exist
 * yet.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, url TEXT NOT NULL, " +
                "epg_source_id INTEGER, position INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE channel_groups (id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER NOT NULL, " +
                "name TEXT NOT NULL, position INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE channels (id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER NOT NULL, " +
                "group_id INTEGER NOT NULL, number INTEGER NOT NULL, name TEXT NOT NULL, url TEXT NOT NULL, " +
                "epg_id TEXT, logo TEXT, favorite INTEGER NOT NULL DEFAULT 0, vod INTEGER NOT NULL DEFAULT 0)"
        )
        // The composite key allows each channel at most one value per option name, and the same
        // holds for groups and playlists below.
        db.execSQL(
            "CREATE TABLE channel_options (channel_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT, " +
                "PRIMARY KEY (channel_id, name))"
        )
        db.execSQL(
            "CREATE TABLE group_options (group_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT, " +
                "PRIMARY KEY (group_id, name))"
        )
        db.execSQL(
            "CREATE TABLE playlist_options (playlist_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT, " +
                "PRIMARY KEY (playlist_id, name))"
        )
        db.execSQL("CREATE TABLE epg_sources (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE programs (source_id INTEGER NOT NULL, epg_id TEXT NOT NULL, start INTEGER NOT NULL, " +
                "stop INTEGER NOT NULL, title TEXT NOT NULL, description TEXT)"
        )
        db.execSQL("CREATE TABLE icons (source_id INTEGER NOT NULL, epg_id TEXT NOT NULL, src TEXT NOT NULL)")
        // Lets program lookups by epg_id that are ordered or limited by start use the index
        // instead of a table scan.
        db.execSQL("CREATE INDEX programs_by_channel ON programs (epg_id, start)")
        db.execSQL("CREATE TABLE watch_time (channel_id INTEGER PRIMARY KEY, millis INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val NAME = "channels.db"

        private var instance: AppDatabase? = null
        private var context: Context? = null

        /** The running app's database; a new app (each test starts one) opens its own, not the last one's. */
        @JvmStatic
        @Synchronized
        fun get(): AppDatabase {
            val current = AppContextHolder.getContext()
            // Compared by identity, so a different Context object causes the old helper to be
            // closed and a new one opened.
            if (instance == null || current !== context) {
                instance?.close()
                instance = AppDatabase(current)
                context = current
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        fun release() {
            instance?.close()
            instance = null
        }
    }
}

/**
 * use closes the cursor even when read throws. count only presizes the list, and moveToNext starts
 * before the first row, so a fresh cursor is read whole and an empty one gives an empty list.
 */
internal fun <T> Cursor.readAll(read: (Cursor) -> T): List<T> = use {
    val rows = ArrayList<T>(count)
    while (moveToNext()) rows.add(read(this))
    rows
}
