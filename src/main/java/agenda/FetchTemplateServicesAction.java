/*
 * Loads the visible services of the special-day template for the selected calendar date. It needs
 * the activity's salonData and salonId; if either is null, nothing happens. Otherwise it shows the
 * loading dialog and looks up the template id for selectedDateKey. With no id, it clears the
 * calendar and shows an error toast. With an id, it queries Firestore for that template's services
 * whose visibility is true.
 */
package agenda;

import android.widget.Toast;

import app.booking.Barbershop;
import app.firebase.AgendaSpecialsFetcher;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import android.view.Gravity;

public final class FetchTemplateServicesAction extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    public FetchTemplateServicesAction(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    /**
     * The argument is only unboxed to int and then ignored; anything that is not a Number fails
     * the cast.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        Barbershop barbershop = this.activity.salonData;
        if (barbershop != null) {
            String salonId = this.activity.salonId;
            if (salonId != null) {
                this.activity.getLoadingDialogView().show();
                // Map.get returns null both for a missing key and for a key mapped to null, and
                // both cases go to the error branch.
                String str = barbershop.properties.specialServiceDays.get(this.activity.selectedDateKey);
                if (str == null) {
                    this.activity.getLoadingDialogView().hide();
                    this.activity.clearCalendarView();
                    Toast toast = Toast.makeText(this.activity, "Error, por favor contacta por Instagram con @salonbooking o por correo a equipo@salonbooking.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    ServicesListHandler servicesListHandler = new ServicesListHandler(this.activity);
                    Ref.ObjectRef objectRef = new Ref.ObjectRef();
                    objectRef.element = new ArrayList();
                    // The query is asynchronous, so this method returns before it completes and
                    // leaves the loading dialog shown.
                    Task task = FirebaseFirestore.getInstance().collection("hairdressing-salons").document(salonId).collection("plantillas_servicios_comunes").document(str).collection("servicios").whereEqualTo("visibility", Boolean.TRUE).get();
                    AgendaSpecialsFetcher agendaSpecialsFetcher = new AgendaSpecialsFetcher(servicesListHandler, objectRef);
                    // The same ServicesListHandler goes to the success chain, through
                    // AgendaSpecialsFetcher, and to the failure handler, with 6 passed to both
                    // listener objects.
                    task.addOnSuccessListener(new CallbackSuccessListener(6, agendaSpecialsFetcher)).addOnFailureListener(new FailureHandler(servicesListHandler, "fetchPlantillaServiciosEspecialesAgendaM", 6));
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
