/*
 * Exposes CommonUtilsKt.f121 as a singleton (Int) -> Any? function object whose name, owner and
 * signature let Kotlin reflection identify the target.
 */
package live.channels.tv.tvguide.ui

import ar.tvplayer.core.util.CommonUtilsKt
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object TvGuideChannelsListFragment55 : FunctionReference(1), (Int) -> Any? {

    override val name: String
        get() = "f121"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(CommonUtilsKt::class.java, "core_release")

    override fun getSignature(): String = "f121(I)I"

    override fun invoke(p1: Int): Any {
        return CommonUtilsKt.f121(p1)
    }
}
