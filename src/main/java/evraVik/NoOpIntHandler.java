/*
 * Function1 that casts its argument to Number, reads the int and returns Unit. A non-Number
 * argument throws ClassCastException. Used as a callback, it discards the result; the shared
 * INSTANCE avoids creating new ones.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntHandler extends Lambda implements Function1 {
  public static final NoOpIntHandler INSTANCE = new NoOpIntHandler();

  public NoOpIntHandler() {
    super(1);
  }

  @Override
  public final Object invoke(Object value) {
    ((Number)value).intValue();
    return Unit.INSTANCE;
  }
}
