package live.channels.tv.player.ui.channels

import ar.tvplayer.core.util.f121
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Reflection

// The owner is the file facade class of CommonUtils.kt, which Kotlin code cannot name directly
class ChannelsListRef9 : FunctionReferenceImpl(1, Reflection.getOrCreateKotlinPackage(Class.forName("ar.tvplayer.core.util.CommonUtilsKt"), "core_release"), "f121", "f121(I)I"), (Int) -> Any? {
    /**
     * Arity 1 and the descriptor "f121(I)I" above must stay in step with this one-Int call.
     */
    override operator fun invoke(p0: Int): Int = f121(p0)

    companion object {
        // Exposed as a static field; one stateless shared instance.
        @JvmField
        val INSTANCE = ChannelsListRef9()
    }
}
