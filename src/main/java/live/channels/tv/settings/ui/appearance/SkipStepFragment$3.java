/*
 * A single shared Kotlin function reference that exposes CommonUtilsKt.f124 as a one-argument
 * Function1 over boxed values.
 */
package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SkipStepFragment$3 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$3 INSTANCE = new SkipStepFragment$3();

   public SkipStepFragment$3() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // Narrowing to int drops fractions and high bits, so 3.5 becomes 3. Passing null or a
      // non-Number argument throws instead of calling f124.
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
