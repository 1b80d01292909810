/*
 * Backs a preference screen's string field with one TV guide source's URL, and loads that source
 * on request. Reading returns the stored URL or the default; writing stores the value at once on
 * the calling thread, a null as empty. load runs on IO and posts "Updated", or on IOException the
 * failure's message, to result.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class TvGuideSourceSettingsViewModel(private val sourceId: Long) : ViewModel() {

    val result = MutableLiveData<String>()

    val settings = object : PreferenceDataStore() {
        override fun getString(key: String, defaultValue: String?): String? = EpgRepository.source(sourceId)?.url ?: defaultValue

        override fun putString(key: String, value: String?) {
            EpgRepository.updateSource(sourceId, value.orEmpty())
        }
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                EpgRepository.loadSource(sourceId)
                result.postValue("Updated")
            } catch (e: IOException) {
                // A null message is posted as it is.
                result.postValue(e.message)
            }
        }
    }
}
