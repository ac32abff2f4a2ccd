/*
 * Callback that receives a ResultLog from a sign-up step and decides whether to create the
 * Firebase account. Result 3 ends with an error toast. Result 5 ends with a dialog naming the
 * email domain. Any other result proceeds. Proceeding creates the account with the stored email
 * and password and attaches a kind-0 MultiTaskCompleteListener. That listener writes the user
 * record and hands its outcome to SignUpResultHandler. Form values are captured at construction,
 * except the country code, which is read from the activity when the account is created.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.booking.PhoneNumber;
import app.booking.ResultLog;

import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

final public class SignUpMilestoneHandler extends Lambda implements Function1 {


    public final SignUpActivity activity;
    public final String domain;
    public final String phoneNumber;
    public final String email;
    public final String password;
    public final String username;
    public final String methodName;


    public SignUpMilestoneHandler(SignUpActivity activity, String domain, String phoneNumber, String email, String password, String username, String methodName) {
        super(1);
        this.activity = activity;
        this.domain = domain;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.password = password;
        this.username = username;
        this.methodName = methodName;
    }

    @Override
    public final Object invoke(Object param) {
        ResultLog milestoneO = (ResultLog) param;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.TAG, milestoneO.logText);
        int result = milestoneO.result;
        // Both stopping branches hide the loading dialog. The proceeding branch leaves it visible
        // for the later steps to hide.
        if (result == 3) {
            this.activity.getLoadingDialog().hide();
            SignUpActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, "Error, por favor contacta por Instagram con @exampleteam o por correo a equipo@soporte.example gracias 😊", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (result == 5) {

            this.activity.getLoadingDialog().hide();
            AlertDialog.Builder alert = new AlertDialog.Builder(this.activity);
            alert.setTitle("🚨");
            alert.setMessage("Por cuestiones de seguridad el dominio \u2709\ufe0f " + this.domain + " no está permitido en ReservaApp.\n" + "Contáctanos por WhatsApp al +34 600 000 000 o por Instagram @exampleteam si quieres que habilitemos la posibilidad de registrar este dominio.\nDisculpa las molestias.\n**Asegúrate de que el correo está bien escrito antes de contactarnos. El plazo máximo de respuesta es de una hora 😊");
            // The OK button goes to DialogDismissListener with kind 2.
            alert.setPositiveButton("OK", new DialogDismissListener(2));
            alert.show();
        } else {

            // The country code is read from the activity at this moment, while the number is the
            // value captured in the constructor. The third PhoneNumber argument is left null.
            PhoneNumber phone = new PhoneNumber(this.activity.selectedCountryCode, this.phoneNumber, null);
            FirebaseAuth auth = FirebaseAuth.getInstance();
            String email = this.email;
            String password = this.password;
            Task task = auth.createUserWithEmailAndPassword(email, password);

            SignUpActivity signUpActivityParam = this.activity;
            String emailParam = this.email;
            String usernameParam = this.username;
            String completionWithReporting = this.methodName;

            // The activity-bound overload of addOnCompleteListener removes the listener when the
            // activity stops. So the user record is written only if creation completes while the
            // screen is active.
            task.addOnCompleteListener(signUpActivityParam, new MultiTaskCompleteListener(signUpActivityParam, emailParam, usernameParam, phone, completionWithReporting));
        }
        return Unit.INSTANCE;
    }
}
