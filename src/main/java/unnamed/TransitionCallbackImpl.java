package unnamed;

import androidx.transition.Fade;

/** The search screen's enter transition: it fades in. */
public final class TransitionCallbackImpl extends Fade {
}
