/*
 * A Fade transition under its own class name, adding no behaviour.
 */
package unnamed;

import androidx.transition.Fade;

public final class TransitionCallbackImpl extends Fade {
}
