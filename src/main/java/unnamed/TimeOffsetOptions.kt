/*
 * Maps picker positions 0 to last - first onto steps first to last, each minutesPerStep minutes
 * long.
 */
package unnamed

import androidx.leanback.widget.picker.PickerColumn
import java.util.Locale

class TimeOffsetOptions(
    private val first: Int,
    private val last: Int,
    private val minutesPerStep: Int,
    private val format: String,
) {
    fun column(): PickerColumn = PickerColumn().apply {
        minValue = 0
        maxValue = last - first
        // Each label formats the step and its minutes: with first -12 and 30-minute steps,
        // position 0 gets -12 and -360.
        staticLabels = Array(last - first + 1) { String.format(Locale.ROOT, format, first + it, (first + it) * minutesPerStep) }
    }

    /**
     * Inverse of minutes; division truncates, so 45 minutes in 30-minute steps with first -12
     * gives 1 + 12 = 13.
     */
    fun value(minutes: Int): Int = minutes / minutesPerStep - first

    fun minutes(column: PickerColumn): Int = (first + column.currentValue) * minutesPerStep
}
