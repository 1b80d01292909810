/*
 * Exposes one programme as LiveData, starting with the one passed in. A cached copy with the same
 * EPG id and start time, if one is stored, replaces it. The lookup runs on IO from a private
 * main-thread scope, which onCleared cancels, so a late result is dropped.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgramInfoViewModel(program: Program, epgRepository: ProgramRepository) : ViewModel() {
    val program = MutableLiveData(program)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        scope.launch {
            val stored = withContext(Dispatchers.IO) {
                // A null source id searches every source's cached programmes, and only an exact
                // start match counts.
                epgRepository.getCachedPrograms(program.epgId, null)?.firstOrNull { it.start == program.start }
            }
            // Qualified because the constructor parameter named program hides the LiveData field.
            if (stored != null) this@ProgramInfoViewModel.program.value = stored
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
