/*
 * Scales the font of every activity built on it by the font_size preference, before its resources
 * are used.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import java.util.Arrays;

import live.channels.tv.R;

public abstract class BaseActivity extends FragmentActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration font = new Configuration();
        String size = PreferenceManager.getDefaultSharedPreferences(base).getString("font_size", "medium");
        // The scale is 0.85 plus 0.15 per index in size_values, so indexes 0, 1 and 2 give 0.85,
        // 1.0 and 1.15; a value missing from the array gives index -1 and 0.70.
        font.fontScale = 0.85f + 0.15f * Arrays.asList(base.getResources().getStringArray(R.array.size_values)).indexOf(size);
        applyOverrideConfiguration(font);
    }
}
