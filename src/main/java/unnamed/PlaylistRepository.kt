/*
 * Stores playlists, their channel groups and channels, per-owner options and watch time in SQLite.
 * addPlaylist and reloadPlaylist first read and parse the M3U source, throwing IOException when it
 * has no channels. They then write inside one transaction, where storeChannels merges the parsed
 * entries with the stored rows. The channel queries share one SELECT through queryChannels. The
 * option getters and setters share option and setOption across three tables, keyed by channel,
 * group or playlist.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import java.io.IOException

class Playlist(val id: Long, val name: String, val url: String, val epgSourceId: Long?)

class ChannelGroup(val id: Long, val playlistId: Long, val name: String)

object PlaylistRepository {
    private val db: SQLiteDatabase get() = AppDatabase.get().writableDatabase

    @Throws(IOException::class)
    fun addPlaylist(name: String, location: String): Long {
        // Parsing happens before the transaction opens, so a bad or empty source changes nothing.
        val parsed = parse(location)
        val db = db
        db.beginTransaction()
        try {
            val values = ContentValues().apply {
                put("name", name)
                put("url", location)
                // The EPG source is inserted through this same handle, so it is rolled back with
                // the playlist if a later step throws.
                put("epg_source_id", parsed.epgUrl?.let { EpgRepository.addSource(db, it) })
                // New playlists go to the end: with three stored, this one gets position 3.
                put("position", count("SELECT COUNT(*) FROM playlists"))
            }
            val id = db.insertOrThrow("playlists", null, values)
            storeChannels(db, id, parsed)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    @Throws(IOException::class)
    fun reloadPlaylist(playlistId: Long) {
        val playlist = playlist(playlistId) ?: return
        val parsed = parse(playlist.url)
        val db = db
        db.beginTransaction()
        try {
            // Links an EPG source only when the playlist has none; a stored link is kept even if
            // the header URL changed.
            if (parsed.epgUrl != null && playlist.epgSourceId == null) {
                val values = ContentValues().apply { put("epg_source_id", EpgRepository.addSource(db, parsed.epgUrl)) }
                db.update("playlists", values, "id = ?", arrayOf(playlistId.toString()))
            }
            storeChannels(db, playlistId, parsed)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    @Throws(IOException::class)
    private fun parse(location: String): M3uPlaylist =
        openSource(location).use(M3uParser::parse).takeIf { it.entries.isNotEmpty() } ?: throw IOException("No channels in $location")

    /**
     * Keeps the rows of the groups and channels still in the playlist (matched by group title and stream URL), and so
     * what the user set on them (favourites, options, order, watch time); adds the new ones and drops the ones gone.
     */
    private fun storeChannels(db: SQLiteDatabase, playlistId: Long, playlist: M3uPlaylist) {
        val ids = arrayOf(playlistId.toString())
        // Maps group name to id. Each group reused below is removed, so what remains at the end
        // are the groups no longer in the playlist.
        val oldGroups = groups(playlistId).associateTo(HashMap()) { it.name to it.id }
        // Maps stream URL to the ids of the stored channels with that URL, oldest first. A URL
        // listed twice then matches two stored rows in order, such as ids 5 and 9, and a third
        // copy becomes a new row.
        val oldChannels = db.rawQuery("SELECT url, id FROM channels WHERE playlist_id = ? ORDER BY id", ids)
            .readAll { it.getString(0) to it.getLong(1) }.groupByTo(HashMap(), { it.first }, { it.second })
        // New channels are numbered after the highest stored number: with a maximum of 40, the
        // next two get 41 and 42; with none, numbering starts at 1.
        var number = count("SELECT IFNULL(MAX(number), 0) FROM channels WHERE playlist_id = ?", *ids)
        // New groups are placed after existing ones, starting at 0 for a playlist with none.
        var position = count("SELECT IFNULL(MAX(position) + 1, 0) FROM channel_groups WHERE playlist_id = ?", *ids)
        val groups = HashMap<String, Long>()
        for (entry in playlist.entries) {
            val groupId = groups.getOrPut(entry.group) {
                oldGroups.remove(entry.group) ?: db.insertOrThrow("channel_groups", null, ContentValues().apply {
                    put("playlist_id", playlistId)
                    put("name", entry.group)
                    put("position", position++)
                })
            }
            val channel = ContentValues().apply {
                put("group_id", groupId)
                put("name", entry.name)
                put("logo", entry.logo)
                put("vod", M3uParser.isVod(entry.url))
            }
            val old = oldChannels[entry.url]?.removeFirstOrNull()
            if (old != null) {
                // A matched row keeps its id, playlist, number, URL, EPG id and any other column
                // not set here, such as the favourite flag; only group, name, logo and vod are
                // refreshed.
                db.update("channels", channel, "id = ?", arrayOf(old.toString()))
            } else {
                channel.put("playlist_id", playlistId)
                channel.put("number", ++number)
                channel.put("url", entry.url)
                channel.put("epg_id", entry.epgId)
                db.insertOrThrow("channels", null, channel)
            }
        }
        // Ids still in the lists matched no entry, so those channels are deleted together with
        // their options and watch time. Unmatched groups are deleted with their options.
        oldChannels.values.flatten().forEach { deleteRows(it, "channels" to "id", "channel_options" to "channel_id", "watch_time" to "channel_id") }
        oldGroups.values.forEach { deleteRows(it, "channel_groups" to "id", "group_options" to "group_id") }
    }

    private fun deleteRows(id: Long, vararg tables: Pair<String, String>) {
        for ((table, column) in tables) db.delete(table, "$column = ?", arrayOf(id.toString()))
    }

    fun playlists(): List<Playlist> =
        db.rawQuery("SELECT id, name, url, epg_source_id FROM playlists ORDER BY position, id", null)
            .readAll(::readPlaylist)

    fun playlist(id: Long): Playlist? =
        db.rawQuery("SELECT id, name, url, epg_source_id FROM playlists WHERE id = ?", arrayOf(id.toString()))
            .readAll(::readPlaylist).firstOrNull()

    /**
     * With sorting "name" the clause reads ORDER BY name COLLATE NOCASE, position, id; otherwise
     * it reads ORDER BY position, id.
     */
    fun groups(playlistId: Long): List<ChannelGroup> =
        db.rawQuery(
            "SELECT id, playlist_id, name FROM channel_groups WHERE playlist_id = ? " +
                "ORDER BY ${byName(ChannelOptions.groupsSorting(playlistId), "name")}position, id",
            arrayOf(playlistId.toString()),
        ).readAll { ChannelGroup(it.getLong(0), it.getLong(1), it.getString(2)) }

    fun group(groupId: Long): ChannelGroup? =
        db.rawQuery("SELECT id, playlist_id, name FROM channel_groups WHERE id = ?", arrayOf(groupId.toString()))
            .readAll { ChannelGroup(it.getLong(0), it.getLong(1), it.getString(2)) }.firstOrNull()

    fun channels(groupId: Long): List<Channel> =
        queryChannels("c.group_id = ? ORDER BY ${byName(ChannelOptions.channelsSorting(groupId), "c.name")}c.number", groupId.toString())

    /** By name first, or as the playlist (and the user's positions) gave the numbers. */
    private fun byName(sorting: String, column: String) = if (sorting == "name") "$column COLLATE NOCASE, " else ""

    fun channel(id: Long): Channel? = queryChannels("c.id = ?", id.toString()).firstOrNull()

    fun favorites(): List<Channel> = queryChannels("c.favorite = 1 ORDER BY p.position, p.id, c.number")

    /**
     * Matches the query anywhere in the name. A % or _ in the query acts as a LIKE wildcard, and
     * SQLite's LIKE ignores case for ASCII letters.
     */
    fun searchChannels(query: String): List<Channel> =
        queryChannels("c.name LIKE ? ORDER BY p.position, p.id, c.number", "%$query%")

    fun channelsWithEpgId(epgId: String): List<Channel> =
        queryChannels("c.epg_id = ? ORDER BY p.position, p.id, c.number", epgId)

    /**
     * The inner join drops any channel whose playlist row is missing, and lets callers order by
     * the playlist's position.
     */
    private fun queryChannels(where: String, vararg args: String): List<Channel> =
        db.rawQuery(
            "SELECT ${Channel.COLUMNS} FROM channels c JOIN playlists p ON p.id = c.playlist_id WHERE $where",
            args,
        ).readAll(Channel::read)

    fun setEpgSource(playlistId: Long, sourceId: Long) {
        db.execSQL("UPDATE playlists SET epg_source_id = ? WHERE id = ?", arrayOf(sourceId, playlistId))
    }

    /**
     * Each id gets its index as position: [4, 2] puts playlist 4 at 0 and playlist 2 at 1.
     */
    fun setPlaylistPositions(ids: List<Long>) {
        ids.forEachIndexed { position, id ->
            db.execSQL("UPDATE playlists SET position = ? WHERE id = ?", arrayOf(position, id))
        }
    }

    fun setChannelOrder(ids: List<Long>) {
        // Reuses the numbers the given channels already hold, sorted, and hands them out in list
        // order: ids [7, 3, 9] holding 12, 10 and 15 get 10, 12 and 15. An id with no channel
        // contributes no number, and zip stops at the shorter list, so the trailing ids are then
        // left unchanged.
        val numbers = ids.mapNotNull { channel(it)?.number }.sorted()
        ids.zip(numbers).forEach { (id, number) ->
            db.execSQL("UPDATE channels SET number = ? WHERE id = ?", arrayOf(number, id))
        }
    }

    fun setFavorite(channelId: Long, favorite: Boolean) {
        val values = ContentValues().apply { put("favorite", favorite) }
        db.update("channels", values, "id = ?", arrayOf(channelId.toString()))
    }

    fun setEpgId(channelId: Long, epgId: String) {
        val values = ContentValues().apply { put("epg_id", epgId) }
        db.update("channels", values, "id = ?", arrayOf(channelId.toString()))
    }

    fun addWatchTime(channelId: Long, millis: Long) {
        // Adds to the stored total instead of replacing it: 1000 stored plus 500 gives 1500.
        // SQLite accepts this ON CONFLICT target only if channel_id is unique in the table.
        db.execSQL(
            "INSERT INTO watch_time (channel_id, millis) VALUES (?, ?) " +
                "ON CONFLICT (channel_id) DO UPDATE SET millis = millis + excluded.millis",
            arrayOf(channelId, millis),
        )
    }

    fun watchTime(channelId: Long): Long =
        count("SELECT IFNULL(SUM(millis), 0) FROM watch_time WHERE channel_id = ?", channelId.toString())

    fun resetWatchTime() {
        db.delete("watch_time", null, null)
    }

    fun channelOption(channelId: Long, name: String): String? = option("channel_options", "channel_id", channelId, name)

    fun setChannelOption(channelId: Long, name: String, value: String?) =
        setOption("channel_options", "channel_id", channelId, name, value)

    fun groupOption(groupId: Long, name: String): String? = option("group_options", "group_id", groupId, name)

    fun setGroupOption(groupId: Long, name: String, value: String?) =
        setOption("group_options", "group_id", groupId, name, value)

    fun playlistOption(playlistId: Long, name: String): String? =
        option("playlist_options", "playlist_id", playlistId, name)

    fun setPlaylistOption(playlistId: Long, name: String, value: String?) =
        setOption("playlist_options", "playlist_id", playlistId, name, value)

    private fun option(table: String, owner: String, id: Long, name: String): String? =
        db.rawQuery("SELECT value FROM $table WHERE $owner = ? AND name = ?", arrayOf(id.toString(), name))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    private fun setOption(table: String, owner: String, id: Long, name: String, value: String?) {
        // Null or empty removes the row, so getters return null and callers fall back to their
        // defaults.
        if (value.isNullOrEmpty()) {
            db.delete(table, "$owner = ? AND name = ?", arrayOf(id.toString(), name))
        } else {
            // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
            db.execSQL("INSERT OR REPLACE INTO $table ($owner, name, value) VALUES (?, ?, ?)", arrayOf(id, name, value))
        }
    }

    /**
     * 0 when the query returns no row; the first column is read as a number.
     */
    private fun count(sql: String, vararg args: String): Long =
        db.rawQuery(sql, args).use { if (it.moveToFirst()) it.getLong(0) else 0 }

    /**
     * isNull is checked so a missing EPG source stays null instead of being read as a number.
     */
    private fun readPlaylist(c: android.database.Cursor) =
        Playlist(c.getLong(0), c.getString(1), c.getString(2), if (c.isNull(3)) null else c.getLong(3))
}
