/*
 * Hosts the leanback settings screens and routes navigation between them. The library calls
 * onPreferenceStartInitialScreen to show SettingsFragment first. When a PreferenceScreen is
 * opened, onPreferenceStartScreen maps its key to a dedicated fragment class, passes the key as
 * the preference root argument and pushes the fragment with startPreferenceFragment. Sections
 * behind a PIN arrive through onPinResult, where the request code picks which of three fragments
 * to push. A null argument to any of these callbacks is reported through NullChecks before any
 * navigation happens.
 */
package live.channels.tv.settings.ui;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import kotlin.Pair;

import live.channels.tv.commons.ui.PinDialog;
import live.channels.tv.settings.ui.appearance.AppearanceGroupsFragment;
import live.channels.tv.settings.ui.appearance.AppearanceLogosFragment;
import live.channels.tv.settings.ui.appearance.AppearancePlayerFragment;
import live.channels.tv.settings.ui.appearance.AppearanceTvGuideFragment;
import live.channels.tv.settings.ui.appearance.ChannelsListSettingsFragment;
import live.channels.tv.settings.ui.appearance.ChannelsSortingFragment;
import live.channels.tv.settings.ui.appearance.FontSizeFragment;
import live.channels.tv.settings.ui.appearance.GroupsSortingFragment;
import live.channels.tv.settings.ui.appearance.InfoPanelSettingsFragment;
import live.channels.tv.settings.ui.appearance.LogosPriorityFragment;
import live.channels.tv.settings.ui.appearance.PlayerClockPositionFragment;
import live.channels.tv.settings.ui.appearance.PlayerClockSettingsFragment;
import live.channels.tv.settings.ui.appearance.PlayerClockSizeFragment;
import live.channels.tv.settings.ui.appearance.PlayerClockTransparencyFragment;
import live.channels.tv.settings.ui.appearance.TvGuidePreviewSettingsFragment;
import live.channels.tv.settings.ui.parentalcontrols.DontRequirePinAfterUnlockingFragment;
import live.channels.tv.settings.ui.parentalcontrols.ParentalControlsSettingsFragment;
import live.channels.tv.settings.ui.parentalcontrols.PinInputMethodFragment;
import live.channels.tv.settings.ui.playback.AmlogicFixFragment;
import live.channels.tv.settings.ui.playback.AudioDecoderPriorityFragment;
import live.channels.tv.settings.ui.playback.AutoFrameRateFragment;
import live.channels.tv.settings.ui.playback.PlayerBufferSizeFragment;
import live.channels.tv.settings.ui.playback.ShieldFixFragment;
import live.channels.tv.settings.ui.playback.UseExternalPlayerFragment;
import live.channels.tv.settings.ui.playback.VideoDecoderPriorityFragment;
import live.channels.tv.settings.ui.playlists.PlaylistsFragment;
import live.channels.tv.settings.ui.remotecontrol.RemoteControlPlayerFragment;
import live.channels.tv.settings.ui.remotecontrol.RemoteControlTvGuideFragment;
import live.channels.tv.settings.ui.tvguide.TvGuideSettingsFragment;

import unnamed.NullChecks;

public final class SettingsContainerFragment extends LeanbackSettingsFragmentCompat implements PinDialog.Callback {
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Called back by PinDialog. requestCode 0 opens parental controls, 1 opens playlists and 2
    * opens the TV guide settings. data must be non-null, or the null branch is taken and nothing
    * is pushed.
    */
   @Override
   public void onPinResult(int requestCode, boolean success, String data) {
      if (data != null) {
         LeanbackPreferenceFragmentCompat target = null;
         switch (requestCode) {
            case 0:
               target = new ParentalControlsSettingsFragment();
               break;
            case 1:
               target = new PlaylistsFragment();
               break;
            case 2:
               target = new TvGuideSettingsFragment();
         }

         // Guards unknown codes: for example requestCode 5 leaves target null, and the current
         // screen stays.
         if (target != null) {
            this.startPreferenceFragment(target);
         }

      } else {
         NullChecks.throwParameterIsNullException("data");
         throw null;
      }
   }

   @Override
   public void onHeadersStarted() {
   }

   /**
    * Returning false reports the request as not handled by this host, after both arguments have
    * passed the null checks.
    */
   @Override
   public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
      if (caller == null) {
         NullChecks.throwParameterIsNullException("caller");
         throw null;
      } else if (pref == null) {
         NullChecks.throwParameterIsNullException("pref");
         throw null;
      } else {
         return false;
      }
   }

   @Override
   public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
      if (caller == null) {
         NullChecks.throwParameterIsNullException("caller");
         throw null;
      } else if (pref == null) {
         NullChecks.throwParameterIsNullException("pref");
         throw null;
      } else {
         // Keys are matched exactly and case-sensitively. A null key, or one with no case, leaves
         // the labeled block and reaches the IllegalStateException below.
         String key = pref.getKey();
         if (key != null) {
            resolve: {
               Fragment fragment;
               switch (key) {
                  case "playerBufferSize":
                     fragment = new PlayerBufferSizeFragment();
                     break;
                  case "channelsSorting":
                     fragment = new ChannelsSortingFragment();
                     break;
                  case "shieldFix":
                     fragment = new ShieldFixFragment();
                     break;
                  case "appearanceGroups":
                     fragment = new AppearanceGroupsFragment();
                     break;
                  case "appearancePlayer":
                     fragment = new AppearancePlayerFragment();
                     break;
                  case "autoFrameRate":
                     fragment = new AutoFrameRateFragment();
                     break;
                  case "tvGuidePreview":
                     fragment = new TvGuidePreviewSettingsFragment();
                     break;
                  case "playerClockPosition":
                     fragment = new PlayerClockPositionFragment();
                     break;
                  case "remoteControlTvGuide":
                     fragment = new RemoteControlTvGuideFragment();
                     break;
                  case "channelsList":
                     fragment = new ChannelsListSettingsFragment();
                     break;
                  case "amlogicFix":
                     fragment = new AmlogicFixFragment();
                     break;
                  case "playerClockTransparency":
                     fragment = new PlayerClockTransparencyFragment();
                     break;
                  case "groupsSorting":
                     fragment = new GroupsSortingFragment();
                     break;
                  case "infoPanel":
                     fragment = new InfoPanelSettingsFragment();
                     break;
                  case "playerClock":
                     fragment = new PlayerClockSettingsFragment();
                     break;
                  case "appearanceLogos":
                     fragment = new AppearanceLogosFragment();
                     break;
                  case "fontSize":
                     fragment = new FontSizeFragment();
                     break;
                  case "logosPriority":
                     fragment = new LogosPriorityFragment();
                     break;
                  case "remoteControlPlayer":
                     fragment = new RemoteControlPlayerFragment();
                     break;
                  case "useExternalPlayer":
                     fragment = new UseExternalPlayerFragment();
                     break;
                  case "videoDecoderPriority":
                     fragment = new VideoDecoderPriorityFragment();
                     break;
                  case "pinInputMethod":
                     fragment = new PinInputMethodFragment();
                     break;
                  case "audioDecoderPriority":
                     fragment = new AudioDecoderPriorityFragment();
                     break;
                  case "dontRequirePinAfterUnlocking":
                     fragment = new DontRequirePinAfterUnlockingFragment();
                     break;
                  case "appearanceTvGuide":
                     fragment = new AppearanceTvGuideFragment();
                     break;
                  case "playerClockSize":
                     fragment = new PlayerClockSizeFragment();
                     break;
                  default:
                     // break resolve exits the labeled block and skips setArguments and the push,
                     // so control reaches the throw.
                     break resolve;
               }

               // The PREFERENCE_ROOT argument reaches the preference fragment as its root key. For
               // example, key "fontSize" opens FontSizeFragment rooted at the "fontSize" screen.
               fragment.setArguments(BundleKt.bundleOf(
                  new Pair[]{new Pair<>("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", pref.getKey())}));
               this.startPreferenceFragment(fragment);
               // true tells the library that this host handled the screen change.
               return true;
            }
         }

         // Reached for a null or unmapped key; with a null key, append writes the text "null", so
         // the message ends in "key: null".
         StringBuilder message = new StringBuilder("Unhandled preference, key: ");
         message.append(pref.getKey());
         throw new IllegalStateException(message.toString());
      }
   }

   /**
    * The library calls this for the first screen, which is always a new SettingsFragment.
    */
   @Override
   public void onPreferenceStartInitialScreen() {
      this.startPreferenceFragment(new SettingsFragment());
   }
}
