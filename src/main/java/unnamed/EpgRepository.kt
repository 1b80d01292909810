/*
 * Stores EPG sources and loads their programmes and channel icons into SQLite. loadSource opens a
 * source URL and parses it fully into memory with XmltvParser. Only after that does it replace
 * that source's rows, all in one transaction, so a read or parse failure leaves the stored rows as
 * they were. loadSources calls loadSource for each id and logs IOExceptions, so one unreadable
 * source does not stop the rest. The internal addSource overload lets a caller insert a source on
 * its own database handle, inside its own transaction.
 */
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

    fun icon(epgId: String, sourceId: Long?): String? {
        // With a source id the lookup is limited to that source: sourceId 3 appends " AND
        // source_id = ?" and binds [epgId, "3"]. With null, an icon from any source may match, and
        // the first row read is returned.
        val where = if (sourceId == null) "" else " AND source_id = ?"
        return db.rawQuery("SELECT src FROM icons WHERE epg_id = ?$where", listOfNotNull(epgId, sourceId?.toString()).toTypedArray())
            .use { if (it.moveToFirst()) it.getString(0) else null }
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
        // A source whose row no longer exists is skipped without error.
        val source = source(sourceId) ?: return
        val programs = ArrayList<Program>()
        // Keyed by EPG id, so a later icon for the same id in the document overwrites the earlier
        // one.
        val icons = HashMap<String, String>()
        try {
            openSource(source.url).use { XmltvParser.parse(it, programs::add) { epgId, src -> icons[epgId] = src } }
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            // Wrapping the parser error as IOException lets loadSources log it and go on with the
            // next source.
            throw IOException("Not an XMLTV document: ${source.url}", e)
        }
        val db = db
        db.beginTransaction()
        try {
            db.delete("programs", "source_id = ?", arrayOf(sourceId.toString()))
            db.delete("icons", "source_id = ?", arrayOf(sourceId.toString()))
            for ((epgId, src) in icons) {
                db.insert("icons", null, ContentValues().apply { put("source_id", sourceId); put("epg_id", epgId); put("src", src) })
            }
            val insert = db.compileStatement(
                "INSERT INTO programs (source_id, epg_id, start, stop, title, description) VALUES (?, ?, ?, ?, ?, ?)"
            )
            for (program in programs) {
                // Clearing first matters because a description is bound only when present. Without
                // it, a programme lacking one would keep the previous programme's description
                // instead of getting NULL.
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
