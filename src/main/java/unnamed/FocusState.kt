package unnamed

/** Whether the TV guide's rows ignore focus changes: set while the guide is hidden, so they keep their state. */
object FocusState {
    @JvmField
    var suppressed = false
}
