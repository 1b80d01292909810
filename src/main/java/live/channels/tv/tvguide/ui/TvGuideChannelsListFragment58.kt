/*
 * Exposes CommonUtilsKt.f8 as a singleton (Int) -> Any? function object whose name, owner and
 * signature let Kotlin reflection identify the target.
 */
package live.channels.tv.tvguide.ui

import ar.tvplayer.core.util.CommonUtilsKt
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object TvGuideChannelsListFragment58 : FunctionReference(1), (Int) -> Any? {

    override val name: String
        get() = "f8"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(CommonUtilsKt::class.java, "core_release")

    override fun getSignature(): String = "f8(I)I"

    override fun invoke(p1: Int): Any {
        return CommonUtilsKt.f8(p1)
    }
}
