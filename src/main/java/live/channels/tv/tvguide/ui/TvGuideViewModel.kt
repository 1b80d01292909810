/*
 * Loads the guide's group list and the channels for the selected group or for favorites from
 * PlaylistRepository on the IO dispatcher, then publishes them through LiveData. Reads and program
 * refreshes share one job slot, so starting either one cancels the one still running. The selected
 * group and view mode change only through setGroup and setViewMode, and each of these reloads; a
 * read may then replace the group with a fallback. The last channel id is kept in default shared
 * preferences and serves as one of those fallbacks. A top-level helper adds a playlist named after
 * its location and loads its EPG source.
 */
package live.channels.tv.tvguide.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.channels.tv.R
import unnamed.AppContextHolder
import unnamed.Channel
import unnamed.ChannelOptions
import unnamed.ChannelGroupData
import unnamed.EpgRepository
import unnamed.PlaylistRepository
import unnamed.Resource
import unnamed.ViewMode
import java.io.IOException

private const val TAG = "TvGuide"
private const val LAST_CHANNEL = "lastChannelId"

class GuideGroup(val group: ChannelGroupData?, val name: String)

class TvGuideViewModel : ViewModel() {
    val groups = MutableLiveData<List<GuideGroup>>()
    val channels = MutableLiveData<Resource.Snapshot<List<Channel>>>()

    /**
     * Set true by reloadSources and refreshPrograms, and set back to false when a read or refresh
     * job finishes.
     */
    val refreshing = MutableLiveData(false)

    var group: ChannelGroupData? = null
        private set
    var viewMode: ViewMode = ViewMode.defaultMode()
        private set
    private var job: Job? = null

    /**
     * Tracks only the job slot; the coroutine started by addPlaylist is not counted.
     */
    val isBusy: Boolean get() = job?.isActive == true

    /**
     * Reads as 0 when nothing has been stored.
     */
    var lastChannelId: Long
        get() = settings().getLong(LAST_CHANNEL, 0)
        set(id) = settings().edit().putLong(LAST_CHANNEL, id).apply()

    init {
        // Creating the view model starts the first read at once.
        load()
    }

    fun setGroup(group: ChannelGroupData) {
        this.group = group
        viewMode = ViewMode.ALL
        load()
    }

    fun setViewMode(mode: ViewMode) {
        viewMode = mode
        load()
    }

    fun load() {
        // Posts LOADING with no data first, so observers clear the list; update skips this step
        // and keeps the old data visible.
        channels.value = Resource.Snapshot(Resource.Status.LOADING, null, null)
        read {}
    }

    fun update() = read {}

    fun reloadSources() {
        refreshing.value = true
        // This block runs on IO inside the read job, so playlists and EPG sources are reloaded
        // before the groups are read again.
        read {
            for (playlist in PlaylistRepository.playlists()) {
                PlaylistRepository.reloadPlaylist(playlist.id)
            }
            EpgRepository.loadSources(EpgRepository.sources().map { it.id })
        }
    }

    /**
     * Shares the job slot with read, so it cancels a pending read, and a later read cancels it;
     * onDone runs on the main thread after the sources have loaded.
     */
    fun refreshPrograms(onDone: () -> Unit) {
        job?.cancel()
        refreshing.value = true
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) { EpgRepository.loadSources(EpgRepository.sources().map { it.id }) }
            refreshing.value = false
            onDone()
        }
    }

    /**
     * Selects the new playlist's first group. An IOException or a playlist without groups reports
     * false and leaves the selection unchanged.
     */
    fun addPlaylist(location: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val added = withContext(Dispatchers.IO) {
                try {
                    val id = addPlaylistWithEpg(location)
                    PlaylistRepository.groups(id).firstOrNull()?.let { ChannelGroupData(id, it.id) }
                } catch (e: IOException) {
                    Log.w(TAG, "Playlist $location could not be read", e)
                    null
                }
            }
            if (added != null) setGroup(added)
            onDone(added != null)
        }
    }

    private fun read(before: () -> Unit) {
        job?.cancel()
        // The group, mode and last channel are captured on the main thread before the switch, so
        // changes made while the read is running do not affect it.
        val wanted = group
        // With the favorites option off, any stored FAVORITES mode is dropped in favour of ALL.
        if (!ChannelOptions.isOn("groups_show_favorites")) viewMode = ViewMode.ALL
        val mode = viewMode
        val lastChannel = lastChannelId
        job = viewModelScope.launch {
            try {
                val (groups, chosen, list) = withContext(Dispatchers.IO) {
                    before()
                    val groups = readGroups()
                    // The fallback order is: the wanted group if it still exists, then the group
                    // of the last channel, then the first real group. With no playlists, this ends
                    // up null.
                    val chosen = wanted?.takeIf { g -> groups.any { it.group == g } }
                        ?: PlaylistRepository.channel(lastChannel)?.let { ChannelGroupData(it.playlistId, it.groupId) }
                        ?: groups.firstNotNullOfOrNull { it.group }
                    val list = when {
                        mode == ViewMode.FAVORITES -> PlaylistRepository.favorites()
                        chosen != null -> PlaylistRepository.channels(chosen.groupId)
                        else -> emptyList()
                    }
                    Triple(groups, chosen, list)
                }
                // May become null, or become a different group from the one that was requested.
                group = chosen
                this@TvGuideViewModel.groups.value = groups
                channels.value = Resource.Snapshot(Resource.Status.SUCCESS, list, null)
            } catch (e: IOException) {
                Log.w(TAG, "The playlists could not be read again", e)
                // On failure only the channel list shows ERROR; the groups and the group keep
                // their previous values.
                channels.value = Resource.Snapshot(Resource.Status.ERROR, null, e)
            }
            refreshing.value = false
        }
    }

    private fun readGroups(): List<GuideGroup> {
        val playlists = PlaylistRepository.playlists()
        // With no playlists even the favorites entry is left out, so the fragment hides the groups
        // column.
        if (playlists.isEmpty()) return emptyList()
        val favorites = GuideGroup(null, AppContextHolder.getContext().getString(R.string.tv_guide_favorites))
        return listOfNotNull(favorites.takeIf { ChannelOptions.isOn("groups_show_favorites") }) + playlists.flatMap { playlist ->
            PlaylistRepository.groups(playlist.id).filterNot { ChannelOptions.isGroupHidden(it.id) }.map {
                // A group with an empty name takes the playlist's name.
                GuideGroup(ChannelGroupData(playlist.id, it.id), it.name.ifEmpty { playlist.name })
            }
        }
    }
}

@Throws(IOException::class)
fun addPlaylistWithEpg(location: String): Long {
    // For example, "/sdcard/lists/tv.m3u/" loses its trailing slash, keeps "tv.m3u" and becomes
    // "tv"; a location such as "a/.m3u" would give an empty name, so the whole location is used
    // instead.
    val name = location.trimEnd('/').substringAfterLast('/').substringBeforeLast('.').ifEmpty { location }
    val id = PlaylistRepository.addPlaylist(name, location)
    // EPG data is loaded only when the new playlist has an EPG source id.
    PlaylistRepository.playlist(id)?.epgSourceId?.let { EpgRepository.loadSources(listOf(it)) }
    return id
}

private fun settings() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
