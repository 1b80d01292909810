/*
 * A single shared Kotlin function reference that exposes CommonUtilsKt.f8 as a Function1. It takes
 * a boxed number and returns the result boxed.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$4 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$4 INSTANCE = new SkipStepFragment$4();

   public SkipStepFragment$4() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // Any Number is cut to int first, so 4.6 arrives as 4. A null or non-number argument throws
      // before f8 is reached.
      return CommonUtilsKt.f8(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f8";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f8(I)I";
   }
}
