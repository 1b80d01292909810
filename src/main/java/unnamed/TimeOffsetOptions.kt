package unnamed

import androidx.leanback.widget.picker.PickerColumn
import java.util.Locale

/**
 * One column of a time-offset picker: the steps [first] to [last], each [minutesPerStep] minutes long. A step's
 * label is [format] applied to the step and to its minutes ("%+d h", "%2$d min").
 */
class TimeOffsetOptions(
    private val first: Int,
    private val last: Int,
    private val minutesPerStep: Int,
    private val format: String,
) {
    fun column(): PickerColumn = PickerColumn().apply {
        minValue = 0
        maxValue = last - first
        staticLabels = Array(last - first + 1) { String.format(Locale.ROOT, format, first + it, (first + it) * minutesPerStep) }
    }

    /** The column value of the step of [minutes]. */
    fun value(minutes: Int): Int = minutes / minutesPerStep - first

    /** The minutes of the step the column shows. */
    fun minutes(column: PickerColumn): Int = (first + column.currentValue) * minutesPerStep
}
