/*
 * One guide entry for an EPG channel id, with start and stop in epoch milliseconds.
 */
package unnamed

data class Program(
    val epgId: String,
    val start: Long,
    val stop: Long,
    val title: String,
    val description: String?,
)
