/*
 * Holds the player's current channel selection as LiveData that observers can watch and set.
 */
package live.channels.tv.player.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.PlayerState

class PlayerViewModel : ViewModel() {
    @JvmField
    val selection = MutableLiveData<PlayerState.Selection>()
}
