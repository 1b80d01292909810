/*
 * Shows a programme in a list as its local start day and time, two spaces, then its title.
 */
package unnamed

import android.text.format.DateFormat

class SearchItem(val program: Program) {
    override fun toString() = "${DateFormat.format("dd.MM HH:mm", program.start)}  ${program.title}"
}
