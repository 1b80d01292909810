package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

@Throws(IOException::class)
fun openSource(location: String): InputStream {
    if (location.startsWith("http://") || location.startsWith("https://")) {
        val connection = URL(location).openConnection() as HttpURLConnection
        // 15 s to connect and 30 s of waiting for each read.
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        // Any status but 200 disconnects and throws an IOException naming the code.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            throw IOException("HTTP ${connection.responseCode} for $location")
        }
        return connection.inputStream
    }
    // A missing file throws FileNotFoundException, which callers catch as an IOException.
    return FileInputStream(File(location.removePrefix("file://")))
}
