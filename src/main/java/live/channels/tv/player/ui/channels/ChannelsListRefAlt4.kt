package live.channels.tv.player.ui.channels

import ar.tvplayer.core.util.f127
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Reflection

// The owner is the file facade class of CommonUtils.kt, which Kotlin code cannot name directly
class ChannelsListRefAlt4 : FunctionReferenceImpl(1, Reflection.getOrCreateKotlinPackage(Class.forName("ar.tvplayer.core.util.CommonUtilsKt"), "core_release"), "f127", "f127(I)I"), (Int) -> Any? {
    /**
     * Arity 1 and the descriptor "f127(I)I" above must stay in step with this single Int call.
     */
    override operator fun invoke(p0: Int): Int = f127(p0)

    companion object {
        // Exposed as a static field; one stateless instance shared by callers.
        @JvmField
        val INSTANCE = ChannelsListRefAlt4()
    }
}
