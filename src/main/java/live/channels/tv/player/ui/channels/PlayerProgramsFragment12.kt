package live.channels.tv.player.ui.channels

import ar.tvplayer.core.util.f8

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Stateless reference to f8 taking and returning Int. Its name, signature and owner must match
 * that function.
 */
object PlayerProgramsFragment12 : FunctionReference(1), (Int) -> Any? {

    override operator fun invoke(p1: Int): Int {
        return f8(p1)
    }

    /**
     * JVM descriptor: one Int parameter, Int result.
     */
    override fun getSignature(): String = "f8(I)I"
    override val name: String
        get() = "f8"
    // The file facade class of the top-level function is not visible from Kotlin source
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.tvplayer.core.util.CommonUtilsKt"), "core_release")
}
