/*
 * Reads an M3U playlist line by line into entries of name, stream URL, EPG id, logo and group,
 * plus the EPG URL from the #EXTM3U header. An #EXTINF line is held until the next line that is
 * neither blank nor a comment, and entry turns that pair into an Entry. attributes pulls
 * key="value" pairs from either kind of line.
 */
package unnamed

import java.io.InputStream

class M3uPlaylist(val epgUrl: String?, val entries: List<Entry>) {
    class Entry(
        val name: String,
        val url: String,
        val epgId: String?,
        val logo: String?,
        val group: String,
    )
}

object M3uParser {
    private val ATTRIBUTE = Regex("""([A-Za-z0-9-]+)="([^"]*)"""")
    private val VOD_EXTENSIONS = listOf(".mp4", ".mkv", ".avi", ".mov")

    fun parse(input: InputStream): M3uPlaylist {
        var epgUrl: String? = null
        val entries = ArrayList<M3uPlaylist.Entry>()
        var info: String? = null
        input.bufferedReader().useLines { lines ->
            for (raw in lines) {
                val line = raw.trim()
                when {
                    line.isEmpty() -> {}
                    line.startsWith("#EXTM3U") -> {
                        val header = attributes(line)
                        // url-tvg wins over x-tvg-url. Each header line overwrites the value, so
                        // the last header counts.
                        epgUrl = header["url-tvg"] ?: header["x-tvg-url"]
                    }
                    line.startsWith("#EXTINF:") -> info = line
                    // Other directives between #EXTINF and its URL are skipped without dropping
                    // the held #EXTINF.
                    line.startsWith("#") -> {}
                    else -> {
                        // A URL counts only right after its #EXTINF line; a stray line is skipped.
                        info?.let { entry(it, line) }?.let(entries::add)
                        info = null
                    }
                }
            }
        }
        // A blank EPG URL is reported as null.
        return M3uPlaylist(epgUrl?.takeIf { it.isNotBlank() }, entries)
    }

    /**
     * The query string is cut first, so a URL ending in film.MKV?t=1 counts as VOD because
     * film.MKV ends with .mkv, ignoring case.
     */
    fun isVod(url: String): Boolean = VOD_EXTENSIONS.any { url.substringBefore('?').endsWith(it, ignoreCase = true) }

    private fun entry(info: String, url: String): M3uPlaylist.Entry? {
        // Lines without a scheme separator give no entry.
        if (!url.contains("://")) return null
        // The display name follows the first comma outside the quoted attribute values.
        var quoted = false
        // For #EXTINF:-1 tvg-name="A, B",News the comma inside the quotes is passed over and the
        // name is News.
        val comma = info.indices.firstOrNull { i ->
            if (info[i] == '"') quoted = !quoted
            info[i] == ',' && !quoted
        } ?: return null
        val attributes = attributes(info.substring(0, comma))
        // An empty display name falls back to tvg-name; with neither, the entry is dropped.
        val name = info.substring(comma + 1).trim().ifEmpty { attributes["tvg-name"] } ?: return null
        return M3uPlaylist.Entry(
            name = name,
            url = url,
            epgId = attributes["tvg-id"]?.takeIf { it.isNotBlank() },
            logo = attributes["tvg-logo"]?.takeIf { it.isNotBlank() },
            group = attributes["group-title"].orEmpty(),
        )
    }

    private fun attributes(line: String): Map<String, String> =
        ATTRIBUTE.findAll(line).associate { it.groupValues[1] to it.groupValues[2] }
}
