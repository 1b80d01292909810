/*
 * A single shared Kotlin function reference that wraps CommonUtilsKt.f124 as a Function1. It turns
 * a boxed number into a boxed result.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$2 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$2 INSTANCE = new SkipStepFragment$2();

   public SkipStepFragment$2() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The argument must be a Number and is narrowed to int, so 7.8 arrives as 7. A null or
      // another type throws before f124 runs.
      return CommonUtilsKt.f124(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f124";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f124(I)I";
   }
}
