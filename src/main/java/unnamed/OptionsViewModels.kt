package unnamed

import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceDataStore

/** The model of an options screen: the heading it shows and the store its preferences read and write. */
abstract class OptionsViewModel : ViewModel() {
    /** The channel's or the group's name. */
    abstract val heading: String

    abstract val store: PreferenceDataStore
}

/**
 * One channel's options for its option screens: each preference of a screen reads and stores the option named by
 * its key for this channel only ("" for "as in the settings").
 */
open class ChannelOptionsViewModel(channelId: Long) : OptionsViewModel() {
    override val heading = PlaylistRepository.channel(channelId)?.name.orEmpty()

    override val store: PreferenceDataStore = object : PreferenceDataStore() {
        override fun getString(key: String, defValue: String?) = PlaylistRepository.channelOption(channelId, key) ?: defValue

        override fun putString(key: String, value: String?) = PlaylistRepository.setChannelOption(channelId, key, value)
    }
}

class AudioDecoderPriorityViewModel(channelId: Long) : ChannelOptionsViewModel(channelId)

class VideoDecoderPriorityViewModel(channelId: Long) : ChannelOptionsViewModel(channelId)

class UseExternalPlayerViewModel(channelId: Long) : ChannelOptionsViewModel(channelId)

/** One group's options, the same way; groups sorting is stored for the group's playlist. */
open class GroupOptionsViewModel(groupId: Long) : OptionsViewModel() {
    constructor(group: ChannelGroupData) : this(group.groupId)

    private val group = PlaylistRepository.group(groupId)

    override val heading = group?.name.orEmpty()

    override val store: PreferenceDataStore = object : PreferenceDataStore() {
        override fun getString(key: String, defValue: String?) =
            (if (key == ChannelOptions.GROUPS_SORTING) PlaylistRepository.playlistOption(playlistId(), key)
            else PlaylistRepository.groupOption(groupId, key)) ?: defValue

        override fun putString(key: String, value: String?) =
            if (key == ChannelOptions.GROUPS_SORTING) PlaylistRepository.setPlaylistOption(playlistId(), key, value)
            else PlaylistRepository.setGroupOption(groupId, key, value)
    }

    private fun playlistId() = group?.playlistId ?: -1
}

class ChannelsSortingViewModel(group: ChannelGroupData) : GroupOptionsViewModel(group)

class GroupOptionsExternalPlayerViewModel(group: ChannelGroupData) : GroupOptionsViewModel(group)

class GroupsSortingViewModel(groupId: Long) : GroupOptionsViewModel(groupId)

/** The groups of the group's playlist, each shown in the guide or hidden. */
class ManageGroupsViewModel(group: ChannelGroupData) : GroupOptionsViewModel(group) {
    @JvmField val groups: List<ChannelGroup> = PlaylistRepository.groups(group.playlistId)

    fun isHidden(group: ChannelGroup) = ChannelOptions.isGroupHidden(group.id)

    fun setHidden(group: ChannelGroup, hidden: Boolean) =
        PlaylistRepository.setGroupOption(group.id, ChannelOptions.HIDDEN, if (hidden) "true" else null)
}
