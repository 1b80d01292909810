package live.channels.tv.player.ui.channels

import ar.tvplayer.core.util.f123

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Stateless reference to f123 taking and returning Int. Its name, signature and owner must match
 * that function.
 */
object PlayerProgramsFragment14 : FunctionReference(1), (Int) -> Any? {

    override operator fun invoke(p1: Int): Int {
        return f123(p1)
    }

    /**
     * JVM descriptor: one Int parameter, Int result.
     */
    override fun getSignature(): String = "f123(I)I"
    override val name: String
        get() = "f123"
    // The file facade class of the top-level function is not visible from Kotlin source
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.tvplayer.core.util.CommonUtilsKt"), "core_release")

}
