/*
 * Java helpers for views. showKeyboard focuses an EditText and asks the input method to show for
 * it. refresh clears a TextView's selected state, then sets it again after a delay on the view's
 * thread and runs an optional action. refreshWithDefaults reads a Kotlin-style default mask: value
 * 1 zeroes the delay, value 2 drops the action.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class ViewExtensions {
    private ViewExtensions() {
    }

    public static void showKeyboard(EditText editText) {
        // Focus comes first, since the input method is shown for the focused view.
        editText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void refresh(TextView textView, long delayMs, Function0<?> endAction) {
        textView.setSelected(false);
        textView.postDelayed(() -> {
            textView.setSelected(true);
            if (endAction != null) {
                endAction.invoke();
            }
        }, delayMs);
    }

    public static void refreshWithDefaults(TextView textView, long delayMs, Function0<?> endAction, int mask) {
        // E.g. mask 3 calls refresh(textView, 0, null), while mask 0 passes both values unchanged.
        refresh(textView, (mask & 1) != 0 ? 0 : delayMs, (mask & 2) != 0 ? null : endAction);
    }
}
