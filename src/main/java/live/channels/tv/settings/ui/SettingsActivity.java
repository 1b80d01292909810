/*
 * Hosts the settings UI: on a fresh start it adds one SettingsContainerFragment to the container
 * with id 16908290, and after recreation it relies on the fragment manager to restore it. Every
 * key event passes through dispatchKeyEvent, which finds that same container fragment and the last
 * of its child fragments. When a back-key release arrives while one of three position-editing
 * fragments has a selection, editing ends there and the default back handling is skipped.
 */
package live.channels.tv.settings.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.channels.tv.settings.ui.appearance.PlayerMenuPositionsFragment;
import live.channels.tv.settings.ui.commons.GroupPositionsFragment;
import live.channels.tv.settings.ui.playlists.PlaylistPositionsFragment;

import unnamed.BaseActivity;
import unnamed.NullChecks;

public final class SettingsActivity extends BaseActivity {
   @Override
   @SuppressLint({"RestrictedApi"})
   public boolean dispatchKeyEvent(KeyEvent event) {
      // Stays false unless a position fragment actually leaves editing, so any other back release
      // falls through to the default dispatch.
      boolean handled = false;
      if (event == null) {
         return false;
      } else {
         boolean consumed;
         // Releasing the back key first leaves position editing in the top settings fragment
         if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Uses the same container id that onCreate adds the fragment to; any other fragment
            // there, or none, gives null and skips the check.
            Fragment contentFragment = this.getSupportFragmentManager().findFragmentById(16908290);
            SettingsContainerFragment container;
            if (contentFragment instanceof SettingsContainerFragment) {
               container = (SettingsContainerFragment)contentFragment;
            } else {
               container = null;
            }

            if (container != null) {
               FragmentManager childFragmentManager = container.getChildFragmentManager();
               NullChecks.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
               List<Fragment> fragments = childFragmentManager.getFragments();
               NullChecks.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
               // The last entry of the child manager's list is treated as the top screen;
               // CollectionsKt.last throws NoSuchElementException if that list is empty.
               Fragment topFragment = CollectionsKt.last(fragments);
               if (topFragment instanceof PlaylistPositionsFragment) {
                  PlaylistPositionsFragment playlistPositions = (PlaylistPositionsFragment)topFragment;
                  // -1 marks no selection, so the back release passes on; with a selection such as
                  // 3, setEditing(false) runs and the event is consumed.
                  if (playlistPositions.selectedPosition != -1) {
                     playlistPositions.setEditing(false);
                     handled = true;
                  }
               } else if (topFragment instanceof GroupPositionsFragment) {
                  GroupPositionsFragment groupPositions = (GroupPositionsFragment)topFragment;
                  if (groupPositions.selectedPosition != -1) {
                     groupPositions.setEditing(false);
                     handled = true;
                  }
               } else if (topFragment instanceof PlayerMenuPositionsFragment) {
                  PlayerMenuPositionsFragment playerMenuPositions = (PlayerMenuPositionsFragment)topFragment;
                  if (playerMenuPositions.selectedPosition != -1) {
                     playerMenuPositions.setEditing(false);
                     handled = true;
                  }
               }

               consumed = handled;
            } else {
               consumed = false;
            }
         } else {
            consumed = false;
         }

         // Short-circuits: a consumed event never reaches the superclass, while a back ACTION_DOWN
         // and all other keys still go through normal dispatch.
         return consumed || super.dispatchKeyEvent(event);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only on a fresh start; after recreation the restored container is already present, and
      // adding again would put a second one in the container.
      if (savedInstanceState == null) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         NullChecks.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         NullChecks.checkNotNullExpressionValue(transaction, "beginTransaction()");
         transaction.add(16908290, new SettingsContainerFragment(), null);
         transaction.commit();
      }

   }
}
