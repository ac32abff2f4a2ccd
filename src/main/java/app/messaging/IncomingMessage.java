/*
 * Parcelable holder of an Intent that is written to a parcel as field 1, with a lookup of the
 * message id in the intent's extras.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import d8.a_2;

public final class IncomingMessage extends a_2 {
    public static final Parcelable.Creator<IncomingMessage> CREATOR = new IntentCreator();
    public final Intent intent;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to the closing call after the intent is written.
        int headerPosition = l8.a_2.y0(20293, parcel);
        l8.a_2.q0(parcel, 1, this.intent, flags, false);
        l8.a_2.A0(headerPosition, parcel);
    }

    public IncomingMessage(Intent intent) {
        this.intent = intent;
    }

    /**
     * Prefers "google.message_id" and falls back to "message_id"; returns null when neither extra
     * is present.
     */
    public final String getMessageId() {
        Intent intent = this.intent;
        String stringExtra = intent.getStringExtra("google.message_id");
        return stringExtra == null ? intent.getStringExtra("message_id") : stringExtra;
    }
}
