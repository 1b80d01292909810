/*
 * A single shared Kotlin function reference that exposes CommonUtilsKt.f123 as a Function1. It
 * takes a boxed number and returns the result boxed.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$10 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$10 INSTANCE = new SkipStepFragment$10();

   public SkipStepFragment$10() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // Any Number is narrowed to int first, so a Long loses its high bits and a Double loses its
      // fraction. A null or non-number argument throws.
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
