/*
 * Maps a numeric index to the list element at that position, then returns what the transform gives
 * for it; with the NoOpHandler transform the result is always null.
 */
package app.callbacks;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemMapper extends Lambda implements Function1 {
   public final Function1 transform;
   public final List items;

   public IndexedItemMapper(List items, NoOpHandler transform) {
      super(1);
      this.transform = transform;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value) {
      // Any Number is accepted and truncated to int; an index outside the list makes List.get
      // throw.
      int index = ((Number) value).intValue();
      return this.transform.invoke(this.items.get(index));
   }
}
