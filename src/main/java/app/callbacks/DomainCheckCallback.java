/*
 * Handles the result of a sign-up domain check by branching on the result code of the ResultLog it
 * receives. Code 6 hides the activity's loading dialog and shows a centered long support toast.
 * Code 1 hides it and shows an alert naming the rejected email. Any other code takes the second
 * entry of the domain list and reads its white-list entry once from the Realtime Database. It then
 * hands the outcome, with the sign-up details held in the fields, to a SignUpMilestoneHandler.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.booking.ResultLog;
import app.firebase.WhiteListDomainListener;

import com.lantarel.CitasClient.activitys.SignUpActivity;

import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import android.view.Gravity;

public final class DomainCheckCallback extends Lambda implements Function1 {
    public final SignUpActivity activity;
    public final String email;
    public final List<String> domains;
    public final String userName;
    public final String phoneNumber;
    public final String countryCode;
    public final String password;

    /**
     * Parameter order after the activity: email, domain list, user name, phone number, country
     * code, password; arity 1 means one argument per call.
     */
    public DomainCheckCallback(SignUpActivity signUpActivity, String str, List<String> list, String str2, String str3, String str4, String str5) {
        super(1);
        this.activity = signUpActivity;
        this.email = str;
        this.domains = list;
        this.userName = str2;
        this.phoneNumber = str3;
        this.countryCode = str4;
        this.password = str5;
    }

    @Override
    public final Object invoke(Object obj) {
        // Verificamos si el dominio del correo electrónico está habilitado.
        ResultLog resultLog = (ResultLog) obj;
        // Throws at once if the result is null, before anything is logged.
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        // Logging happens before the branch, so every outcome is recorded under the activity's
        // tag.
        Log.d(this.activity.TAG, resultLog.logText);

        int i = resultLog.result;
        if (i == 6) {
            this.activity.getLoadingDialog().hide();
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast makeText = Toast.makeText(context, "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊", Toast.LENGTH_LONG);
            makeText.setGravity(Gravity.CENTER, 0, 0);
            makeText.show();
        } else if (i == 1) {
            this.activity.getLoadingDialog().hide();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("🚨");
            builder.setMessage("Por cuestiones de seguridad el correo\n\u2709\ufe0f " + this.email + "\nno está permitido en ReservasDemo.");
            builder.setPositiveButton("OK", new DialogDismissListener(5));
            builder.show();
        } else {
            // Index 1 is the second element, so the list must hold at least two entries or get
            // throws IndexOutOfBoundsException.
            String str = this.domains.get(1);
            SignUpMilestoneHandler signUpMilestoneHandler = new SignUpMilestoneHandler(this.activity, str, this.userName, this.email, this.phoneNumber, this.countryCode, this.password);
            Intrinsics.checkNotNullParameter(str, "domain");
            // Firebase keys cannot contain '.', so dots become commas to form the key, e.g.
            // mail.example.com is read as mail,example,com. The single-value listener reads once
            // and stops.
            FirebaseDatabase.getInstance().getReference("app").child("global_settings").child("white_list_domains").child(StringsKt.replace(str, ".", ",", true)).addListenerForSingleValueEvent(new WhiteListDomainListener(str, signUpMilestoneHandler));
        }
        return Unit.INSTANCE;
    }
}
