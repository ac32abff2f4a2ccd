/*
 * Checks the code typed into a dialog against the code stored for the selected date, and reports
 * the outcome through a callback. The input field, map, date text, callback and activity are
 * captured when the listener is built. When a dialog button is pressed, the typed text is parsed
 * as an int and compared with the map's value for that date. Any mismatch shows a centred long
 * toast on the activity. The callback then receives FALSE for a rejection and TRUE for a match.
 */
package evraVik;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import android.view.Gravity;

public final class AccessCodeConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    /**
     * Keyed by the date text; values are read as Number and compared by intValue.
     */
    public final Map accessCodes;
    public final String selectedDateText;
    public final Function1 callback;
    public final PeluqueroCitaActivity activity;

    public AccessCodeConfirmListener(EditText input, LinkedHashMap accessCodes, String selectedDateText, Function1 callback, PeluqueroCitaActivity activity) {
        this.input = input;
        this.accessCodes = accessCodes;
        this.selectedDateText = selectedDateText;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText edittext = input;
        Map dayWithAccessCode = accessCodes;
        String fechaSelecionadaText = this.selectedDateText;
        Function1 completion = callback;
        PeluqueroCitaActivity activity1 = activity;
        int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
        Intrinsics.checkNotNullParameter(edittext, "$edittext");
        Intrinsics.checkNotNullParameter(dayWithAccessCode, "$dayWithAccessCode");
        Intrinsics.checkNotNullParameter(fechaSelecionadaText, "$fechaSelecionadaText");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        String accessCode = edittext.getText().toString();
        // A date absent from the map yields null here.
        Number number = (Number) dayWithAccessCode.get(fechaSelecionadaText);
        Intrinsics.checkNotNullParameter(accessCode, "<this>");

        Boolean result;
        boolean isValid = false;
        try {
            Integer.parseInt(accessCode);
            isValid = true;
        } catch (NumberFormatException e) {
        }
        // This rejects text that does not parse, a missing code, or a different value. For
        // example, typed "0042" parses to 42 and passes against a stored 42, while "42a" fails the
        // parse.
        if (!isValid || number == null || Integer.parseInt(accessCode) != number.intValue()) {
            Toast toast = Toast.makeText(activity1, "Código erróneo \ud83d\ude15", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = Boolean.FALSE;
        } else {
            result = Boolean.TRUE;
        }
        // Reached on every press, so the caller always learns the outcome.
        completion.invoke(result);
    }
}
