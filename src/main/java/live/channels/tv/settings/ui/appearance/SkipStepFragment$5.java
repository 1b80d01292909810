/*
 * A single shared Kotlin function reference that wraps CommonUtilsKt.f127 as a one-argument
 * Function1. Both the argument and the result are boxed.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$5 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$5 INSTANCE = new SkipStepFragment$5();

   public SkipStepFragment$5() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The value is narrowed to int, so 9.9 becomes 9 and large Long values wrap. A null or
      // non-Number argument throws.
      return CommonUtilsKt.f127(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f127";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f127(I)I";
   }
}
