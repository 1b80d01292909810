package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "tvGuidePreview" screen of the settings tree. */
public final class TvGuidePreviewSettingsFragment extends SettingsFragment {
}
