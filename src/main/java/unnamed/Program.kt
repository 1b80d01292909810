package unnamed

/** A programme of an EPG source; times are epoch milliseconds. */
data class Program(
    val epgId: String,
    val start: Long,
    val stop: Long,
    val title: String,
    val description: String?,
)
