package unnamed

import android.text.format.DateFormat

/** A programme found by search: its day, time and title. */
class SearchItem(val program: Program) {
    override fun toString() = "${DateFormat.format("dd.MM HH:mm", program.start)}  ${program.title}"
}
