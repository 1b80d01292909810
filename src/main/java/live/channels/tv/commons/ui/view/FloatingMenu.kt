/*
 * A vertical list of focusable text rows built from Item values. Clicking a row passes its Item to
 * onItemChosen, which by default runs the item's action.
 */
package live.channels.tv.commons.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import live.channels.tv.R

class FloatingMenu(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Item(val title: CharSequence, val checked: Boolean = false, val enabled: Boolean = true, val action: () -> Any?)

    /**
     * Each row reads this field when clicked rather than capturing it, so replacing it changes
     * what every existing row does.
     */
    var onItemChosen: (Item) -> Unit = { it.action() }

    fun setItems(items: List<Item>) {
        removeAllViews()
        // Padding is 12dp horizontally and 6dp vertically, converted to pixels; for example, 24
        // and 12 at density 2.
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (item in items) {
            addView(TextView(context).apply {
                // Checked rows get a tick prefix and the activated state.
                text = if (item.checked) "✓ ${item.title}" else item.title
                isActivated = item.checked
                isEnabled = item.enabled
                isFocusable = true
                setBackgroundResource(R.drawable.bg_guide_item)
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { onItemChosen(item) }
            })
        }
    }

    /**
     * Disabled rows are still focusable, so this picks the first enabled row as the focus target,
     * or null when there is none.
     */
    fun getFirstEnabledItemView(): View? = (0 until childCount).map(::getChildAt).firstOrNull { it.isEnabled }
}
