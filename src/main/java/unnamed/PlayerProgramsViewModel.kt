/*
 * Loads the program list for the player's channel and publishes it, together with the channel and
 * its number, through programsData. Each loadPrograms call cancels the previous job, so at most
 * one load runs, and a repeat call for the same channel is ignored unless forced.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerProgramsViewModel : ViewModel() {

    data class ProgramsData(
        val number: Int,
        val channel: Channel,
        val programs: List<Program>
    )

    val programsData: LiveData<ProgramsData> = MutableLiveData<ProgramsData>()
    val channelNumber = ChannelNumberSource.numberLiveData()

    private var loadJob: Job? = null
    private var currentChannel: Channel? = null

    init {
        channelNumber.observeForever(ChannelNumberObserver)
    }

    /**
     * Called only from the load coroutine on the main dispatcher, so setting value directly is
     * allowed.
     */
    private fun postPrograms(number: Int, channel: Channel, programs: List<Program>) {
        (programsData as MutableLiveData<ProgramsData>).value = ProgramsData(number, channel, programs.shiftedFor(channel))
    }

    fun loadPrograms(number: Int, channel: Channel, withDelay: Boolean, forceReload: Boolean) {
        // The same channel is already loaded; reload only when forced
        if (currentChannel?.let { it.groupId == channel.groupId && it.name() == channel.name() && it.id() == channel.id() } == true && !forceReload) {
            return
        }
        // Recorded before the load starts, so a later call for this channel is skipped even if
        // this load is cancelled.
        currentChannel = channel

        loadJob?.cancel()
        loadJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            // The 200 ms pause applies only once something is already shown; the first load never
            // waits.
            if (withDelay && programsData.value != null)
                delay(200)

            val epgId = channel.epgId
            if (epgId == null) {
                postPrograms(number, channel, emptyList())
                return@launch
            }
            // A cache hit is published at once with no fetch.
            val cached = ProgramRepository.getCachedPrograms(epgId, channel.sourceId())
            if (cached != null) {
                postPrograms(number, channel, cached)
                return@launch
            }
            val programs = ProgramRepository.fetchPrograms(epgId, channel.sourceId(), null)
            // A job cancelled by a newer call drops its result here, so stale programs never
            // replace newer ones.
            if (!isActive) return@launch
            postPrograms(number, channel, programs)
        }
    }

    override fun onCleared() {
        loadJob?.cancel()
    }
}
