package live.channels.tv.player.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.PlayerState

class PlayerViewModel : ViewModel() {
    /** The channel chosen to play: the one playing, or one the user has moved to with the remote. */
    @JvmField
    val selection = MutableLiveData<PlayerState.Selection>()
}
