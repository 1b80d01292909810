package live.channels.tv.settings.ui.appearance;

import ar.tvplayer.core.util.CommonUtilsKt;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

/**
 * Stateless one-argument function wrapping CommonUtilsKt.f123, shared through INSTANCE.
 */
public final class SkipStepFragment$7 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$7 INSTANCE = new SkipStepFragment$7();

   public SkipStepFragment$7() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      return CommonUtilsKt.f123(((Number) value).intValue());
   }

   /**
    * Owner, name and signature describe the call in invoke and must change together with it.
    */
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
