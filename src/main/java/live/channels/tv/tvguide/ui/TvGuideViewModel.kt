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

/** A line of the guide's groups panel: a playlist's group, or the favourites when [group] is null. */
class GuideGroup(val group: ChannelGroupData?, val name: String)

/**
 * The TV guide's data, shared by its fragments: the playlists' groups, the chosen group (or the favourites)
 * and its channels, read from the database on IO; and the playlists and EPG read again from their sources.
 */
class TvGuideViewModel : ViewModel() {
    val groups = MutableLiveData<List<GuideGroup>>()
    val channels = MutableLiveData<Resource.Snapshot<List<Channel>>>()

    /** True while the playlists or the EPG are read again from their sources. */
    val refreshing = MutableLiveData(false)

    /** The group whose channels are shown in [ViewMode.ALL]; null while there is none. */
    var group: ChannelGroupData? = null
        private set
    var viewMode: ViewMode = ViewMode.defaultMode()
        private set
    private var job: Job? = null

    /** True while channels are read or sources reloaded. */
    val isBusy: Boolean get() = job?.isActive == true

    /** The channel chosen last in the guide, 0 for none; kept in the settings. */
    var lastChannelId: Long
        get() = settings().getLong(LAST_CHANNEL, 0)
        set(id) = settings().edit().putLong(LAST_CHANNEL, id).apply()

    init {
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

    /** Reads the groups and the channels from the database, showing the loading state meanwhile. */
    fun load() {
        channels.value = Resource.Snapshot(Resource.Status.LOADING, null, null)
        read {}
    }

    /** Reads them again while the channels stay on screen, as after a channel changed. */
    fun update() = read {}

    /** Reads every playlist and EPG source again, then the channels; an unreadable playlist shows the error. */
    fun reloadSources() {
        refreshing.value = true
        read {
            for (playlist in PlaylistRepository.playlists()) {
                PlaylistRepository.reloadPlaylist(playlist.id)
            }
            loadEpg(EpgRepository.sources().map { it.id })
        }
    }

    /** Reads the EPG sources again; [onDone] runs once their programmes are stored. */
    fun refreshPrograms(onDone: () -> Unit) {
        job?.cancel()
        refreshing.value = true
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) { loadEpg(EpgRepository.sources().map { it.id }) }
            refreshing.value = false
            onDone()
        }
    }

    /** Adds the M3U playlist at [location] and shows its first group; [onDone] tells whether it could be read. */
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
        val wanted = group
        val mode = viewMode
        val lastChannel = lastChannelId
        job = viewModelScope.launch {
            try {
                val (groups, chosen, list) = withContext(Dispatchers.IO) {
                    before()
                    val groups = readGroups()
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
                group = chosen
                this@TvGuideViewModel.groups.value = groups
                channels.value = Resource.Snapshot(Resource.Status.SUCCESS, list, null)
            } catch (e: IOException) {
                Log.w(TAG, "The playlists could not be read again", e)
                channels.value = Resource.Snapshot(Resource.Status.ERROR, null, e)
            }
            refreshing.value = false
        }
    }

    private fun readGroups(): List<GuideGroup> {
        val playlists = PlaylistRepository.playlists()
        if (playlists.isEmpty()) return emptyList()
        val favorites = GuideGroup(null, AppContextHolder.getContext().getString(R.string.tv_guide_favorites))
        return listOf(favorites) + playlists.flatMap { playlist ->
            PlaylistRepository.groups(playlist.id).filterNot { ChannelOptions.isGroupHidden(it.id) }.map {
                GuideGroup(ChannelGroupData(playlist.id, it.id), it.name.ifEmpty { playlist.name })
            }
        }
    }
}

/** Adds the M3U playlist at [location] (a file path or URL), named after its file, and reads its EPG. */
@Throws(IOException::class)
fun addPlaylistWithEpg(location: String): Long {
    val name = location.trimEnd('/').substringAfterLast('/').substringBeforeLast('.').ifEmpty { location }
    val id = PlaylistRepository.addPlaylist(name, location)
    PlaylistRepository.playlist(id)?.epgSourceId?.let { loadEpg(listOf(it)) }
    return id
}

/** Reads these EPG sources; one that cannot be read keeps the programmes stored from it. */
private fun loadEpg(sourceIds: List<Long>) {
    for (id in sourceIds) {
        try {
            EpgRepository.loadSource(id)
        } catch (e: IOException) {
            Log.w(TAG, "EPG source $id could not be read", e)
        }
    }
}

private fun settings() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
