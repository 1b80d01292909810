/*
 * Reads TV guide programmes from the app database's programs table by EPG channel id, optional
 * source and time. The private query builds the usual WHERE clause and maps rows through
 * readProgram in COLUMNS order. The public readers layer caching rules, source reloading and
 * channel time shifts on top of it. fetchPrograms first reloads sources through EpgRepository,
 * then queries, both on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProgramRepository {
    /**
     * readProgram reads these by index 0 to 4, so their order must match it.
     */
    private const val COLUMNS = "epg_id, start, stop, title, description"

    /**
     * With no since limit, past programmes are included; an empty result becomes null.
     */
    fun getCachedPrograms(epgId: String, sourceId: Long?): List<Program>? =
        query(epgId, sourceId, null).ifEmpty { null }

    suspend fun fetchPrograms(epgId: String, sourceId: Long?, since: Long?): List<Program> =
        withContext(Dispatchers.IO) {
            // With a source id only that source is reloaded; without one, every source
            // EpgRepository lists is.
            EpgRepository.loadSources(sourceId?.let(::listOf) ?: EpgRepository.sources().map { it.id })
            query(epgId, sourceId, since)
        }

    /**
     * Searches all channels and sources; of the rows covering time, the latest start wins, e.g. at
     * 10:30 a 10:00–11:00 show beats a 9:00–12:00 one.
     */
    fun getProgramTitleForTime(time: Long): String? =
        AppDatabase.get().readableDatabase.rawQuery(
            "SELECT title FROM programs WHERE start <= ? AND stop > ? ORDER BY start DESC LIMIT 1",
            arrayOf(time.toString(), time.toString()),
        ).use { if (it.moveToFirst()) it.getString(0) else null }

    fun getProgramTitleForTime(start: ProgramStart): String? =
        (start.time - start.offset).let { time -> query(start.epgId, start.sourceId, time).lastOrNull { it.start <= time }?.title }

    fun onAir(channel: Channel): Program? {
        val now = System.currentTimeMillis()
        // A channel without an EPG id gives null at once; otherwise programmes are shifted by the
        // channel's offset before being checked against now.
        return getCachedPrograms(channel.epgId ?: return null, channel.sourceId())?.shiftedFor(channel)
            ?.firstOrNull { it.start <= now && now < it.stop }
    }

    fun epgChannelIds(sourceId: Long?): List<String> {
        // With no source the clause is empty and the argument array null, which rawQuery accepts
        // when the SQL has no placeholder.
        val where = if (sourceId == null) "" else "WHERE source_id = ?"
        return AppDatabase.get().readableDatabase.rawQuery(
            "SELECT DISTINCT epg_id FROM programs $where ORDER BY epg_id", sourceId?.let { arrayOf(it.toString()) },
        ).readAll { it.getString(0) }
    }

    fun search(query: String): List<Program> =
        AppDatabase.get().readableDatabase.rawQuery(
            "SELECT $COLUMNS FROM programs WHERE title LIKE ? ORDER BY start", arrayOf("%$query%"),
        ).readAll(::readProgram)

    private fun query(epgId: String, sourceId: Long?, since: Long?): List<Program> {
        val where = StringBuilder("epg_id = ? AND stop > ?")
        // A null since becomes Long.MIN_VALUE, so one clause serves both cases; with since set,
        // only programmes ending after it remain.
        val args = arrayListOf(epgId, (since ?: Long.MIN_VALUE).toString())
        if (sourceId != null) {
            where.append(" AND source_id = ?")
            args.add(sourceId.toString())
        }
        return AppDatabase.get().readableDatabase.rawQuery(
            "SELECT $COLUMNS FROM programs WHERE $where ORDER BY start", args.toTypedArray(),
        ).readAll(::readProgram)
    }

    private fun readProgram(c: android.database.Cursor) =
        Program(c.getString(0), c.getLong(1), c.getLong(2), c.getString(3), c.getString(4))
}

/** [time] is moved by the channel's [offset]; the EPG's own start is time - offset. */
class ProgramStart(val epgId: String, val sourceId: Long?, val time: Long, val offset: Long = 0)

fun List<Program>.shiftedFor(channel: Channel): List<Program> {
    /**
     * The option is in minutes: 90 gives 5,400,000 ms, moving a 20:00–21:00 entry to 21:30–22:30.
     */
    val offset = ChannelOptions.tvGuideTimeOffset(channel.id) * 60_000L
    return map { it.copy(start = it.start + offset, stop = it.stop + offset) }
}
