package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException

/** One EPG source: its stored address, and loading its programmes off the main thread. */
class TvGuideSourceSettingsViewModel(private val sourceId: Long) : ViewModel() {
    // Work started here ends with the view model (viewModelScope is not visible to Kotlin in this build).
    private val scope = MainScope().also { scope -> addCloseable { scope.cancel() } }

    /** What the last load gave. */
    val result = MutableLiveData<String>()

    val settings = object : PreferenceDataStore() {
        override fun getString(key: String, defaultValue: String?): String? = EpgRepository.source(sourceId)?.url ?: defaultValue

        override fun putString(key: String, value: String?) {
            EpgRepository.updateSource(sourceId, value.orEmpty())
        }
    }

    fun load() {
        scope.launch(Dispatchers.IO) {
            try {
                EpgRepository.loadSource(sourceId)
                result.postValue("Updated")
            } catch (e: IOException) {
                result.postValue(e.message)
            }
        }
    }
}
