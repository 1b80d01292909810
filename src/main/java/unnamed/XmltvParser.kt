/*
 * Reads XMLTV data from a stream with Android's pull parser, handing each complete programme and
 * each icon under a channel to callbacks as they are met. parse walks start tags. A programme tag
 * hands control to readProgram, which consumes the element up to its end tag. A channel tag sets
 * the id that later icon tags are credited to. parseTime turns XMLTV timestamps into the epoch
 * milliseconds that Program holds.
 */
package unnamed

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone

object XmltvParser {
    /** [onIcon] gets each channel's icon: a programme's own icons are read with the programme. */
    fun parse(input: InputStream, onProgram: (Program) -> Unit, onIcon: (String, String) -> Unit = { _, _ -> }) {
        val parser = Xml.newPullParser()
        // Tag and attribute names are matched as written, with no namespace handling.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A null encoding lets the parser take it from the XML declaration or detect it.
        parser.setInput(input, null)
        // Last channel id seen; an icon before any channel tag is skipped.
        var channel: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "programme" -> readProgram(parser)?.let(onProgram)
                "channel" -> channel = parser.getAttributeValue(null, "id")
                "icon" -> parser.getAttributeValue(null, "src")?.let { onIcon(channel ?: return@let, it) }
            }
        }
    }

    private fun readProgram(parser: XmlPullParser): Program? {
        val channel = parser.getAttributeValue(null, "channel")
        val start = parser.getAttributeValue(null, "start")?.let(::parseTime)
        val stop = parser.getAttributeValue(null, "stop")?.let(::parseTime)
        var title: String? = null
        var description: String? = null
        val depth = parser.depth
        // Stops only at the end tag at the programme's own depth, so nested end tags don't stop it
        // and parse resumes after the programme.
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // The first title and description count; others are translations.
            when (parser.name) {
                "title" -> parser.nextText().let { if (title == null) title = it }
                "desc" -> parser.nextText().let { if (description == null) description = it }
            }
        }
        // A programme missing its channel, a readable start or stop, or a title is dropped; the
        // description is optional.
        if (channel == null || start == null || stop == null || title == null) return null
        // title is a var written inside a lambda, so it gets no smart cast and needs !! despite
        // the check above.
        return Program(channel, start, stop, title!!, description)
    }

    /** "yyyyMMddHHmmss" with an optional " +hhmm" offset (UTC without one). */
    fun parseTime(value: String): Long? {
        val text = value.trim()
        // Null unless the text opens with 14 digits, so a 12-digit timestamp without seconds is
        // rejected.
        if (text.length < 14 || !text.substring(0, 14).all(Char::isDigit)) return null
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Drops the current time's fields, milliseconds included, so results are whole seconds.
        calendar.clear()
        // Calendar months start at 0, hence the -1.
        calendar.set(
            text.substring(0, 4).toInt(), text.substring(4, 6).toInt() - 1, text.substring(6, 8).toInt(),
            text.substring(8, 10).toInt(), text.substring(10, 12).toInt(), text.substring(12, 14).toInt(),
        )
        // Anything after the 14 digits, trimmed, is the zone; text that isn't a sign and four
        // digits leaves the time as UTC.
        val offset = text.substring(14).trim()
        var offsetMinutes = 0
        if (offset.length == 5 && (offset[0] == '+' || offset[0] == '-') && offset.substring(1).all(Char::isDigit)) {
            offsetMinutes = offset.substring(1, 3).toInt() * 60 + offset.substring(3, 5).toInt()
            if (offset[0] == '-') offsetMinutes = -offsetMinutes
        }
        // Local time minus the offset gives UTC: with "+0200", 12:00 becomes 10:00, 120 minutes
        // less.
        return calendar.timeInMillis - offsetMinutes * 60_000L
    }
}
