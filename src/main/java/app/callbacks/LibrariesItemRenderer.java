/*
 * Supplies a Compose lazy-list item: for each index it shows LibraryDetails for that list element,
 * together with the activity, and skips the work when the composer allows.
 */
package app.callbacks;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.about.LibraryDetailsScreenKt;
import app.booking.Library;
import com.lantarel.CitasClient.activitys.LibrariesActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class LibrariesItemRenderer extends Lambda implements Function4 {
   public final List items;
   public final LibrariesActivity activity;
   public final int flags;

   public LibrariesItemRenderer(int flags, LibrariesActivity activity, List items) {
      super(4);
      this.items = items;
      this.activity = activity;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope scope = (LazyItemScope) scopeArg;
      int index = ((Number) indexArg).intValue();
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();

      // Compose change bits: 14 covers the scope, 112 the index
      int dirty;
      if ((changed & 14) == 0) {
         dirty = (composer.changed(scope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 112) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      // 146 is 2|16|128, so under mask 731 this holds only when both scope and index were found
      // unchanged (2 and 16) and the other masked bits equal 128.
      if ((dirty & 731) == 146 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         LibraryDetailsScreenKt.LibraryDetails(
                 (Library) this.items.get(index),
                 this.activity,
                 composer, (((dirty & 14) >> 3) & 14) | (this.flags & 112)
         );
      }

      return Unit.INSTANCE;
   }
}
