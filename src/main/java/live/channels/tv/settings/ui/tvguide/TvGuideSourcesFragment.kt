/*
 * Lists the TV guide sources from EpgRepository and lets the user add one. The list is rebuilt
 * from the repository on each resume and whenever updateSource is called. Entry keys are the
 * source ids as strings, and each entry opens TvGuideSourceSettingsFragment with that id. Adding
 * stores the URL on the IO dispatcher and then calls updateSources on the main thread with the new
 * id.
 */
package live.channels.tv.settings.ui.tvguide

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.channels.tv.settings.ui.SettingsFragment
import unnamed.EpgRepository
import unnamed.updateSources

class TvGuideSourcesFragment : SettingsFragment("tvGuideSources") {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        findPreference<Preference>("addSource")!!.setOnPreferenceChangeListener { _, url ->
            lifecycleScope.launch {
                val id = withContext(Dispatchers.IO) { EpgRepository.addSource(url as String) }
                updateSources(this@TvGuideSourcesFragment, id)
            }
            // Returning false keeps the preference from persisting the typed URL itself.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        showSources()
    }

    fun updateSource(key: String) {
        showSources()
        // The key must be a source id in string form, as showSources sets it, for the scroll to
        // find the entry.
        scrollToPreference(key)
    }

    private fun showSources() {
        val list = findPreference<PreferenceCategory>("sourceList")!!
        list.removeAll()
        for (source in EpgRepository.sources()) {
            list.addPreference(Preference(requireContext()).apply {
                key = source.id.toString()
                title = source.url
                fragment = TvGuideSourceSettingsFragment::class.java.name
                extras.putLong(TvGuideSourceSettingsFragment.ARG_SOURCE_ID, source.id)
            })
        }
    }
}
