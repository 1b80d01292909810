/*
 * Fetches activation and subscription codes as plain text from a server whose address is kept in
 * the default shared preferences. requestCode sends a GET to the address joined with the path. It
 * returns the trimmed body on a 200 reply and an empty string otherwise, and posts the matching
 * text to the given LiveData: the code, a refusal with the status, or an unreachable message.
 * start runs a request block on a new IO scope tied to no lifecycle; request blocks store results
 * in the public code fields.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A code unlocks nothing by itself (see CommonUtilsKt.isUnlockRequired). */
object UnlockManager {
    const val SERVER_ADDRESS_KEY = "unlockServerAddress"

    /**
     * Used when the preference is unset.
     */
    private const val DEFAULT_SERVER_ADDRESS = "http://localhost:8091"
    /**
     * In ms, for connecting and for each read.
     */
    private const val TIMEOUT_MS = 10_000

    /**
     * Start empty and are written by request blocks on IO threads.
     */
    @JvmField var activationCode = ""
    @JvmField var subscriptionCode = ""

    @JvmField val activationAnswer = MutableLiveData<String>()
    @JvmField val subscriptionAnswer = MutableLiveData<String>()

    fun start(request: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(block = request)
    }

    fun requestCode(path: String, answer: MutableLiveData<String>): String {
        val context = AppContextHolder.getContext()
        val address = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SERVER_ADDRESS_KEY, DEFAULT_SERVER_ADDRESS)
        var code = ""
        // The outer catch turns any failure, a malformed address included, into the unreachable
        // message.
        val text = try {
            val connection = URL("$address/$path").openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // code is set only here, so a refusal or failure leaves it empty for the
                    // caller.
                    code = connection.inputStream.bufferedReader().use { it.readText().trim() }
                    code
                } else {
                    context.getString(R.string.unlock_refused, connection.responseCode, connection.responseMessage)
                }
            } finally {
                // Runs whatever the reply, including when reading the body throws.
                connection.disconnect()
            }
        } catch (e: Exception) {
            context.getString(R.string.unlock_unreachable, e.toString())
        }
        answer.postValue(text)
        return code
    }
}
