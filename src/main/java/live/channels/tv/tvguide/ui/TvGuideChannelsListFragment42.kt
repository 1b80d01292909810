package live.channels.tv.tvguide.ui

import ar.tvplayer.core.util.CommonUtilsKt
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Stateless singleton reference to f123. One instance serves every caller that needs it as an
 * (Int) -> Any.
 */
object TvGuideChannelsListFragment42 : FunctionReference(1), (Int) -> Any? {

    /**
     * Reflected name. It must stay equal to the name in getSignature and the function invoke
     * calls, f123.
     */
    override val name: String
        get() = "f123"

    /**
     * Owner is the package facade of CommonUtilsKt in module core_release. Reflection looks f123 up
     * there.
     */
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(CommonUtilsKt::class.java, "core_release")

    /**
     * Descriptor means one Int in and Int out. Name, owner and this must all name f123 for
     * reflection to agree.
     */
    override fun getSignature(): String = "f123(I)I"

    /**
     * The Int returned by f123 is boxed to fit the declared Any result of this reference.
     */
    override fun invoke(p1: Int): Any {
        return CommonUtilsKt.f123(p1)
    }
}
