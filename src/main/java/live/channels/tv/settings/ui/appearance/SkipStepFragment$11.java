/*
 * A single shared Kotlin function reference that wraps CommonUtilsKt.f123 as a one-argument
 * Function1. Its input and result are boxed.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$11 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$11 INSTANCE = new SkipStepFragment$11();

   public SkipStepFragment$11() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // intValue() truncates wider numbers, so 2.9 is passed as 2. A null argument throws
      // NullPointerException and a non-Number argument throws ClassCastException.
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
