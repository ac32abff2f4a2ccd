/*
 * A one-argument function that ignores its input and always returns null, with one shared instance
 * for reuse.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda implements Function1 {
   public static final NoOpHandler instance = new NoOpHandler();

   public NoOpHandler() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      return null;
   }
}
