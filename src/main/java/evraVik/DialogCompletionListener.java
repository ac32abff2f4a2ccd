/*
 * Dialog listener that reports to a Function1 callback. Kind 0 passes Boolean false. Any other
 * kind passes Integer 0, and skips the call when the callback is null.
 */
package evraVik;

import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCompletionListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Function1 completion;

  public DialogCompletionListener(int kind, Function1 completion) {
      this.kind = kind;
      this.completion = completion;
  }

  @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
        case 0:
         Function1 callback = this.completion;
         int index = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
         boolean accepted = false;
         // In case 0 a null completion fails here, before anything is invoked.
         Intrinsics.checkNotNullParameter(callback, "$completion");
         callback.invoke(accepted);
         break;
      default:
         Function1 listener = this.completion;
         if (listener != null) {
            // The value is a boxed Integer, not a Boolean as in case 0, so the callback must
            // accept a Number.
            listener.invoke(0);
         }
      }
   }
}
