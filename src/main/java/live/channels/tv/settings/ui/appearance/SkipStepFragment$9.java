package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

/**
 * Stateless one-argument function wrapping CommonUtilsKt.f127, shared through INSTANCE.
 */
public final class SkipStepFragment$9 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$9 INSTANCE = new SkipStepFragment$9();

   public SkipStepFragment$9() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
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
