package unnamed

import androidx.preference.PreferenceManager

/**
 * The options that channel and group options set, as the player and the guide read them: the channel's, group's
 * or playlist's own value where one is set, else the app's setting under the same key (res/xml/settings.xml),
 * else that setting's default.
 */
object ChannelOptions {
    const val VIDEO_DECODER_PRIORITY = "video_decoder_priority"
    const val AUDIO_DECODER_PRIORITY = "audio_decoder_priority"
    const val USE_EXTERNAL_PLAYER = "use_external_player"
    const val TV_GUIDE_TIME_OFFSET = "tv_guide_time_offset"
    const val CHANNELS_SORTING = "channels_sorting"
    const val GROUPS_SORTING = "groups_sorting"

    /** A group option, "true" while the group is left out of the guide. */
    const val HIDDEN = "hidden"

    private val settings get() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    /** "hardware" or "software": which video decoders the player tries first for the channel. */
    @JvmStatic
    fun videoDecoderPriority(channelId: Long): String =
        PlaylistRepository.channelOption(channelId, VIDEO_DECODER_PRIORITY)
            ?: settings.getString(VIDEO_DECODER_PRIORITY, "hardware")!!

    /** "hardware" or "software": which audio decoders the player tries first for the channel. */
    @JvmStatic
    fun audioDecoderPriority(channelId: Long): String =
        PlaylistRepository.channelOption(channelId, AUDIO_DECODER_PRIORITY)
            ?: settings.getString(AUDIO_DECODER_PRIORITY, "hardware")!!

    /** Whether the channel plays in an external player: the channel's choice, else its group's, else the app's. */
    @JvmStatic
    fun useExternalPlayer(channelId: Long): Boolean {
        val choice = PlaylistRepository.channelOption(channelId, USE_EXTERNAL_PLAYER)
            ?: PlaylistRepository.channel(channelId)?.let { PlaylistRepository.groupOption(it.groupId, USE_EXTERNAL_PLAYER) }
        return choice?.toBoolean() ?: settings.getBoolean(USE_EXTERNAL_PLAYER, false)
    }

    /** Minutes to add to the times of the channel's programmes in the guide. */
    @JvmStatic
    fun tvGuideTimeOffset(channelId: Long): Int =
        PlaylistRepository.channelOption(channelId, TV_GUIDE_TIME_OFFSET)?.toInt() ?: 0

    /** "playlist", "name" or "number": the order of the group's channels. */
    @JvmStatic
    fun channelsSorting(groupId: Long): String =
        PlaylistRepository.groupOption(groupId, CHANNELS_SORTING) ?: settings.getString(CHANNELS_SORTING, "playlist")!!

    /** "playlist", "name" or "number": the order of the playlist's groups. */
    @JvmStatic
    fun groupsSorting(playlistId: Long): String =
        PlaylistRepository.playlistOption(playlistId, GROUPS_SORTING) ?: settings.getString(GROUPS_SORTING, "playlist")!!

    @JvmStatic
    fun isGroupHidden(groupId: Long): Boolean = PlaylistRepository.groupOption(groupId, HIDDEN).toBoolean()
}
