/*
 * Immutable channel row read from a query that joins channels as c with playlists as p; read
 * depends on the column order given in COLUMNS.
 */
package unnamed;

import android.database.Cursor;

/** Java, so that callers can read id as a field, id() and getId(). */
public final class Channel {
    /**
     * Positions must match the indexes used by read: 0 is c.id, 8 and 9 are the integer flags, and
     * 10 is the playlist's EPG source.
     */
    static final String COLUMNS = "c.id, c.playlist_id, c.group_id, c.number, c.name, c.url, c.epg_id, c.logo, "
            + "c.favorite, c.vod, p.epg_source_id";

    public final long id;
    public final long playlistId;
    public final long groupId;
    public final int number;
    public final String name;
    public final String url;
    public final String epgId;
    public final String logo;
    public final boolean favorite;
    public final boolean isVod;
    public final Long epgSourceId;

    public Channel(long id, long playlistId, long groupId, int number, String name, String url, String epgId,
            String logo, boolean favorite, boolean isVod, Long epgSourceId) {
        this.id = id;
        this.playlistId = playlistId;
        this.groupId = groupId;
        this.number = number;
        this.name = name;
        this.url = url;
        this.epgId = epgId;
        this.logo = logo;
        this.favorite = favorite;
        this.isVod = isVod;
        this.epgSourceId = epgSourceId;
    }

    /**
     * A flag is true for any non-zero value. The EPG source is checked with isNull because getLong
     * cannot report NULL, so a missing source stays null rather than becoming 0.
     */
    static Channel read(Cursor c) {
        return new Channel(c.getLong(0), c.getLong(1), c.getLong(2), c.getInt(3), c.getString(4), c.getString(5),
                c.getString(6), c.getString(7), c.getInt(8) != 0, c.getInt(9) != 0,
                c.isNull(10) ? null : c.getLong(10));
    }

    public long getId() {
        return id;
    }

    public long id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String name() {
        return name;
    }

    public Long sourceId() {
        return epgSourceId;
    }
}
