/*
 * A single shared Kotlin function reference that wraps CommonUtilsKt.f123 as a one-argument
 * Function1 over boxed values.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$7 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$7 INSTANCE = new SkipStepFragment$7();

   public SkipStepFragment$7() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The argument is cast to Number and narrowed to int, so 1.5 is passed as 1. A null or any
      // other type throws before the call.
      return CommonUtilsKt.f123(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f123";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f123(I)I";
   }
}
