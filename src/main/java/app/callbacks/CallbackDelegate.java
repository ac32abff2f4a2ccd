package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class CallbackDelegate implements OnSuccessListener {
   public final int kind;
   public final Function1 callback;

   /**
    * The callback is invoked without a null check, so it must be non-null.
    */
   public CallbackDelegate(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      // Every kind forwards the result to the callback the same way
      this.callback.invoke(result);
   }
}
