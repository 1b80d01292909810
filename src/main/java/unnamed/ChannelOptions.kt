/*
 * Resolves playback and display options from PlaylistRepository options, PlaylistPreferences and
 * the default shared preferences. Each method has its own fallback chain and default.
 */
package unnamed

import androidx.preference.PreferenceManager

/** An option is the channel's, group's or playlist's own value, else the app's setting of the same key, else its default. */
object ChannelOptions {
    const val VIDEO_DECODER_PRIORITY = "video_decoder_priority"
    const val AUDIO_DECODER_PRIORITY = "audio_decoder_priority"
    const val USE_EXTERNAL_PLAYER = "use_external_player"
    const val TV_GUIDE_TIME_OFFSET = "tv_guide_time_offset"
    const val CHANNELS_SORTING = "channels_sorting"
    const val GROUPS_SORTING = "groups_sorting"
    const val LOGOS_PRIORITY = "logos_priority"

    const val HIDDEN = "hidden"

    /**
     * Read on every access, so it follows whatever context AppContextHolder holds at that moment.
     */
    private val settings get() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    @JvmStatic
    fun videoDecoderPriority(channelId: Long): String =
        PlaylistRepository.channelOption(channelId, VIDEO_DECODER_PRIORITY)
            ?: settings.getString(VIDEO_DECODER_PRIORITY, "hardware")!!

    @JvmStatic
    fun audioDecoderPriority(channelId: Long): String =
        PlaylistRepository.channelOption(channelId, AUDIO_DECODER_PRIORITY)
            ?: settings.getString(AUDIO_DECODER_PRIORITY, "hardware")!!

    @JvmStatic
    fun useExternalPlayer(channelId: Long): Boolean {
        // The channel's own value comes first, then its group's; a channel that is not found skips
        // the group step.
        val choice = PlaylistRepository.channelOption(channelId, USE_EXTERNAL_PLAYER)
            ?: PlaylistRepository.channel(channelId)?.let { PlaylistRepository.groupOption(it.groupId, USE_EXTERNAL_PLAYER) }
        // toBoolean is true only for "true" in any letter case, so any other stored text counts as
        // false rather than as missing.
        return choice?.toBoolean() ?: settings.getBoolean(USE_EXTERNAL_PLAYER, false)
    }

    @JvmStatic
    fun tvGuideTimeOffset(channelId: Long): Int =
        PlaylistRepository.channelOption(channelId, TV_GUIDE_TIME_OFFSET)?.toInt() ?: 0

    @JvmStatic
    fun channelsSorting(groupId: Long): String =
        PlaylistRepository.groupOption(groupId, CHANNELS_SORTING) ?: settings.getString(CHANNELS_SORTING, "playlist")!!

    @JvmStatic
    fun groupsSorting(playlistId: Long): String =
        PlaylistRepository.playlistOption(playlistId, GROUPS_SORTING) ?: settings.getString(GROUPS_SORTING, "playlist")!!

    @JvmStatic
    fun logosPriority(playlistId: Long): String =
        PlaylistPreferences(playlistId).getString(LOGOS_PRIORITY, null) ?: settings.getString(LOGOS_PRIORITY, "playlist")!!

    @JvmStatic
    fun isOn(key: String): Boolean = settings.getBoolean(key, true)

    @JvmStatic
    fun isGroupHidden(groupId: Long): Boolean = PlaylistRepository.groupOption(groupId, HIDDEN).toBoolean()
}
