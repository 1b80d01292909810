package unnamed;

import androidx.fragment.app.FragmentActivity;

/** The base of the app's activities. */
public abstract class BaseActivity extends FragmentActivity {
}
