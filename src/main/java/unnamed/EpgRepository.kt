package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.IOException

class EpgSource(val id: Long, val url: String)

object EpgRepository {
    private val db: SQLiteDatabase get() = AppDatabase.get().writableDatabase

    fun addSource(url: String): Long = addSource(db, url)

    internal fun addSource(db: SQLiteDatabase, url: String): Long =
        db.insertOrThrow("epg_sources", null, ContentValues().apply { put("url", url) })

    fun sources(): List<EpgSource> =
        db.rawQuery("SELECT id, url FROM epg_sources ORDER BY id", null).readAll { EpgSource(it.getLong(0), it.getString(1)) }

    fun source(id: Long): EpgSource? = sources().firstOrNull { it.id == id }

    fun updateSource(id: Long, url: String) {
        db.update("epg_sources", ContentValues().apply { put("url", url) }, "id = ?", arrayOf(id.toString()))
    }

    /** A source that cannot be read keeps the programmes stored from it. */
    fun loadSources(sourceIds: List<Long>) {
        for (id in sourceIds) {
            try {
                loadSource(id)
            } catch (e: IOException) {
                Log.w("EpgRepository", "EPG source $id could not be read", e)
            }
        }
    }

    @Throws(IOException::class)
    fun loadSource(sourceId: Long) {
        val source = source(sourceId) ?: return
        val programs = ArrayList<Program>()
        try {
            openSource(source.url).use { XmltvParser.parse(it, programs::add) }
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            throw IOException("Not an XMLTV document: ${source.url}", e)
        }
        val db = db
        db.beginTransaction()
        try {
            db.delete("programs", "source_id = ?", arrayOf(sourceId.toString()))
            val insert = db.compileStatement(
                "INSERT INTO programs (source_id, epg_id, start, stop, title, description) VALUES (?, ?, ?, ?, ?, ?)"
            )
            for (program in programs) {
                insert.clearBindings()
                insert.bindLong(1, sourceId)
                insert.bindString(2, program.epgId)
                insert.bindLong(3, program.start)
                insert.bindLong(4, program.stop)
                insert.bindString(5, program.title)
                program.description?.let { insert.bindString(6, it) }
                insert.executeInsert()
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
