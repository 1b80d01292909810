/*
 * View models for option screens. Each gives a heading and a PreferenceDataStore that maps
 * preference keys onto PlaylistRepository option rows for one channel or one group. The heading is
 * read once, at construction, and is empty when the row is gone. Most subclasses add nothing and
 * inherit the store unchanged.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceDataStore

abstract class OptionsViewModel : ViewModel() {
    abstract val heading: String

    abstract val store: PreferenceDataStore
}

open class ChannelOptionsViewModel(channelId: Long) : OptionsViewModel() {
    override val heading = PlaylistRepository.channel(channelId)?.name.orEmpty()

    override val store: PreferenceDataStore = object : PreferenceDataStore() {
        // A key with no stored row returns defValue.
        override fun getString(key: String, defValue: String?) = PlaylistRepository.channelOption(channelId, key) ?: defValue

        // A null or empty value deletes the option row, so later reads get the default again.
        override fun putString(key: String, value: String?) = PlaylistRepository.setChannelOption(channelId, key, value)
    }
}

class AudioDecoderPriorityViewModel(channelId: Long) : ChannelOptionsViewModel(channelId)

class VideoDecoderPriorityViewModel(channelId: Long) : ChannelOptionsViewModel(channelId)

class UseExternalPlayerViewModel(channelId: Long) : ChannelOptionsViewModel(channelId)

open class GroupOptionsViewModel(groupId: Long) : OptionsViewModel() {
    constructor(group: ChannelGroupData) : this(group.groupId)

    private val group = PlaylistRepository.group(groupId)

    override val heading = group?.name.orEmpty()

    override val store: PreferenceDataStore = object : PreferenceDataStore() {
        // The groups sorting key is read and written in the options of the group's playlist; every
        // other key stays with the group itself.
        override fun getString(key: String, defValue: String?) =
            (if (key == ChannelOptions.GROUPS_SORTING) PlaylistRepository.playlistOption(playlistId(), key)
            else PlaylistRepository.groupOption(groupId, key)) ?: defValue

        override fun putString(key: String, value: String?) =
            if (key == ChannelOptions.GROUPS_SORTING) PlaylistRepository.setPlaylistOption(playlistId(), key, value)
            else PlaylistRepository.setGroupOption(groupId, key, value)
    }

    /**
     * -1 when the group row no longer exists.
     */
    private fun playlistId() = group?.playlistId ?: -1
}

class ChannelsSortingViewModel(group: ChannelGroupData) : GroupOptionsViewModel(group)

class GroupOptionsExternalPlayerViewModel(group: ChannelGroupData) : GroupOptionsViewModel(group)

class GroupsSortingViewModel(groupId: Long) : GroupOptionsViewModel(groupId)

class ManageGroupsViewModel(group: ChannelGroupData) : GroupOptionsViewModel(group) {
    @JvmField val groups: List<ChannelGroup> = PlaylistRepository.groups(group.playlistId)

    fun isHidden(group: ChannelGroup) = ChannelOptions.isGroupHidden(group.id)

    /**
     * Hiding stores "true"; unhiding passes null, which deletes the option row.
     */
    fun setHidden(group: ChannelGroup, hidden: Boolean) =
        PlaylistRepository.setGroupOption(group.id, ChannelOptions.HIDDEN, if (hidden) "true" else null)
}
