package unnamed

/** Set while the guide is hidden, so that its rows keep their state. */
object FocusState {
    @JvmField
    var suppressed = false
}
