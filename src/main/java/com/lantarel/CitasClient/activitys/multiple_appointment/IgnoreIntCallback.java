/*
 * Singleton one-argument callback that reads its argument as a Number and returns Unit, so a
 * dialog's button result is ignored.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreIntCallback extends Lambda implements Function1 {
   public static final IgnoreIntCallback INSTANCE = new IgnoreIntCallback();

   public IgnoreIntCallback() {
      super(1);
   }


   @Override
   public final Object invoke(Object value) {
      ((Number)value).intValue();
      return Unit.INSTANCE;
   }
}
