/*
 * Handles the result of loading a barber's agenda properties in PeluqueroCitaActivity. On result
 * code 1 or 5 it copies the properties into the activity and updates the screen: profile picture,
 * total label, Instagram button, waiting-list button colour, date lists and the user message. It
 * then rebuilds the service sections. If the stored app-status JSON enables freeTimeObserver, it
 * queries Firestore for per-day free time and hands the map to AgendaPropertiesHandler, which
 * calls showAgenda; otherwise showAgenda is called directly. Any other code shows an error toast.
 * On every path, a non-empty startup alert from agendaData is shown last.
 */
package evraVik;

import com.google.gson.Gson;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.appointments.AppUtils;
import app.booking.AgendaProperties;
import app.booking.AppVersionConfig;
import app.booking.ResultLog;
import app.booking.User;
import app.callbacks.TaskCompleteListener;
import app.ui.AgendaBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

/**
 * Function1 that takes a ResultLog. The captured uid and idBarberia name the barber and salon,
 * both in the log lines and in the Firestore free-time path.
 */
public final class AgendaLoadHandler extends Lambda implements Function1 {
   public final PeluqueroCitaActivity activity;

   public final String uid;

   public final String idBarberia;


    public AgendaLoadHandler(PeluqueroCitaActivity activity, String uid, String idBarberia) {
      // The argument 1 is the lambda's arity: one parameter.
      super(1);
      this.activity = activity;
      this.uid = uid;
      this.idBarberia = idBarberia;
   }
    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException if the value is not a ResultLog.
        ResultLog milestone = (ResultLog) value;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        Log.d("PeluqueroCitaActivity", milestone.logText);
        PeluqueroCitaActivity current = this.activity;
        // The dialog is dismissed before branching, so it closes on both the success and the error
        // path.
        current.getLoadingDialog().dismiss();
        int status = milestone.result;
        AgendaProperties properties;
        // Codes 1 and 5 share the success path. If data is not an AgendaProperties, the activity
        // keeps its current agendaData and the steps after the inner if still run.
        if (status == 1 || status == 5) {
            Object data = milestone.data;
            if (data instanceof AgendaProperties) {
                properties = (AgendaProperties) data;
            } else {
                properties = null;
            }
            if (properties != null) {
                current = this.activity;
                current.getClass();
                // Stored first because the steps below read current.agendaData rather than the
                // local properties.
                current.agendaData = properties;
                current = this.activity;
                User barber = current.selectedBarber;
                // Picture order is the agenda's profileImageReference, then the barber's
                // profileImage, then the ic_sillon drawable as a background. Nothing changes when
                // no barber is selected.
                if (barber != null) {
                    String photoUrl = barber.profileImage;
                    String imageUrl = current.agendaData.profileImageReference;
                    if (imageUrl != null) {
                        AgendaBinding imageBinding = current.binding;
                        if (imageBinding == null) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // binding used below is never null. The same holds for each binding
                            // and instance check in this method.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }
                        ImageView profileImage = imageBinding.profileImage;
                        Intrinsics.checkNotNullExpressionValue(profileImage, "binding.profileImageImageView");

                        Context applicationContext = current.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        AppUtils.loadImage(profileImage, imageUrl, applicationContext, R.drawable.ic_sillon);
                    } else if (photoUrl != null) {
                        AgendaBinding photoBinding = current.binding;
                        if (photoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        ImageView photoView = photoBinding.profileImage;
                        Intrinsics.checkNotNullExpressionValue(photoView, "binding.profileImageImageView");
                        Context photoContext = current.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(photoContext, "applicationContext");

                        AppUtils.loadImage(photoView, photoUrl, photoContext, R.drawable.ic_sillon);
                    } else {
                        AgendaBinding defaultBinding = current.binding;
                        if (defaultBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        ImageView defaultView = defaultBinding.profileImage;
                        defaultView.setBackgroundResource(R.drawable.ic_sillon);
                    }
                }
                PeluqueroCitaActivity target = this.activity;
                String total = target.agendaData.currencySymbol;

                AgendaBinding totalBinding = target.binding;
                if (totalBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                TextView totalView = totalBinding.presupuestoServiciosTextView;
                StringBuilder builder = new StringBuilder();
                // An empty argument array, so AGENDA_TOTAL is read with no format arguments.
                Object[] formatArgs = new Object[0];
                Context appInstance = App.instance;
                if (appInstance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                }

                String label = appInstance.getString(R.string.AGENDA_TOTAL, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(label, "App.instance.getString(stringRes, *formatArgs)");
                // The label and the currency symbol are joined by one space; a label "Total" with
                // symbol "€" gives "Total €".
                totalView.setText(builder.append(label).append(' ').append(total).toString());

                Log.d("PeluqueroCitaActivity", "\uD83D\uDC1B Si hay propiedades de agenda para el barbero con uid:" + this.uid + " " + this.activity.agendaData);
                Map<String, String> links = this.activity.agendaData.socialMediaUsernames;

                String instagram;
                // socialMediaUsernames may be null; in that case there is no Instagram handle and
                // the button is left as it was.
                if (links != null) {
                    instagram = links.get("instagram");
                } else {
                    instagram = null;
                }

                PeluqueroCitaActivity host;


                // The button gets its icon and becomes visible only when a handle exists.
                if (instagram != null) {
                    current = this.activity;
                    AgendaBinding instagramBinding = current.binding;
                    if (instagramBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    ImageView instagramView = instagramBinding.instagramButton;
                    host = this.activity;
                    Resources resources = host.getResources();
                                        instagramView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_instagram, null));
                    AgendaBinding visibilityBinding = this.activity.binding;
                    if (visibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    visibilityBinding.instagramButton.setVisibility(View.VISIBLE);
                    current = this.activity;
                    links = current.agendaData.socialMediaUsernames;
                    String handle;
                    if (links != null) {
                        handle = links.get("instagram");
                    } else {
                        handle = null;
                    }

                    // The handle is read again from the same map and kept on the activity in
                    // pendingDateKey.
                    current.pendingDateKey = String.valueOf(handle);
                }

                current = this.activity;
                String buttonColor = current.agendaData.waitingListButtonColorHex;
                // Without a colour string, the waiting-list button keeps its existing background.
                if (buttonColor != null) {
                    AgendaBinding buttonBinding = current.binding;
                    if (buttonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    View waitingListButton = buttonBinding.formWaitingListButton;
                    Intrinsics.checkNotNullExpressionValue(waitingListButton, "binding.formWaitingListButton");
                    GradientDrawable background = new GradientDrawable();
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is 4 dp in pixels; at a
                    // density of 2.0 that is 8 px.
                    background.setCornerRadius(TypedValue.applyDimension(1, 4.0F, waitingListButton.getResources().getDisplayMetrics()));
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as one missing its leading '#'.
                    background.setColor(Color.parseColor(buttonColor));
                    waitingListButton.setBackground(background);
                }

                host = this.activity;
                // Both lists are replaced wholesale on the activity: open-day dates go to
                // specialDates and closed-day dates to closedDates.
                ArrayList<Date> disabledDates = properties.openDayDates();
                host.getClass();
                host.specialDates = disabledDates;
                host = this.activity;
                ArrayList<Date> closedDates = properties.closedDayDates();
                host.getClass();
                host.closedDates = closedDates;
                // As booking does (AgendaDayCheckListener), a personal schedule replaces the
                // salon's week: its days off are the closed week days.
                if (!properties.personalSchedule.arraySchedule.isEmpty()) {
                    // With an empty personal schedule, specialDateKeys keeps whatever contents it
                    // already had.
                    host.specialDateKeys = properties.personalSchedule.getDayNames();
                }
                // An empty message hides the message view. A non-empty one shows the view and puts
                // the text in its title TextView.
                int infoLength = properties.messageForTheUsers.length();
                byte empty;

                if (infoLength == 0) {
                    empty = 1;
                } else {
                    empty = 0;
                }

                AgendaBinding availabilityBinding;
                if (empty != 0) {
                    availabilityBinding = this.activity.binding;
                    if (availabilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    availabilityBinding.messageForTheUsersView.setVisibility(View.GONE);
                } else {
                    availabilityBinding = this.activity.binding;
                    if (availabilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    availabilityBinding.messageForTheUsersView.setVisibility(View.VISIBLE);
                    current = this.activity;
                    availabilityBinding = current.binding;
                    if (availabilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    availabilityBinding.tituloMessageForTheUsersViewTextView.setText(current.agendaData.messageForTheUsers);
                }

            } else {
                current = this.activity;
                // The properties were missing, so the log records that the activity's existing
                // agendaData stays in use.
                Log.d("PeluqueroCitaActivity", "\uD83D\uDC1B No hay propiedades de agenda para el barbero con uid:" + this.uid + " se cogen las propiedades por defecto " + current.agendaData);
            }

            PeluqueroCitaActivity loader = this.activity;
            // Runs whether or not properties arrived, using the service groups and services stored
            // on the activity.
            loader.buildServiceSections(loader.serviceGroups, loader.allServices);

            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // Mode 0 is MODE_PRIVATE. A missing key yields "", and Gson returns null for empty
            // input, which leaves free time disabled.
            SharedPreferences preferences = context.getSharedPreferences("STATUSAPP", 0);
            Gson parser = new Gson();
            String stored = preferences.getString("statusAppJson", "");
            String json = stored != null ? stored : "";

            AppVersionConfig config = parser.fromJson(json, AppVersionConfig.class);
            if (config == null) {
                config = null;
            }

            // A missing config or a false flag skips the Firestore query and opens the agenda at
            // once.
            boolean freeTimeEnabled = config != null ? config.freeTimeObserver : false;
            if (freeTimeEnabled) {
                current = this.activity;
                String salonId = this.idBarberia;
                String barberUid = this.uid;
                Date serverDate = current.now;
                // startSlotDays sets the window's end: the server date advanced through
                // addToDateField.
                int agendaDays = current.agendaData.startSlotDays;
                AgendaPropertiesHandler handler = new AgendaPropertiesHandler(current);

                Intrinsics.checkNotNullParameter(salonId, "idBarberia");
                Intrinsics.checkNotNullParameter(barberUid, "uidPeluquero");
                Intrinsics.checkNotNullParameter(serverDate, "currentServerDate");
                // This one map is filled by both query continuations and then handed to
                // TaskCompleteListener. Keys are document ids and values are int minutes; a
                // repeated id overwrites the earlier value.
                LinkedHashMap freeTimeMap = new LinkedHashMap<>();
                String formattedDate = AppUtils.formatDate(serverDate, 1);
                ResultLog failure;
                // failure is set when the formatted date is empty, has no '-', or its first field
                // is not an integer. The handler is then invoked directly with code 3 and null
                // data, so showAgenda still runs.
                fetch: {
                    if (formattedDate.length() != 0 && formattedDate.contains("-")) {
                        List parts = Arrays.asList(formattedDate.split("-"));

                        int firstPart;
                        try {
                            firstPart = Integer.parseInt((String) parts.get(0));
                        } catch (NumberFormatException exception) {
                            failure = new ResultLog(null, 3, null, "FirebaseFirestoreUtil fetchTiempoLibreAgenda:error \u26A0\uFE0F");
                            break fetch;
                        }

                        // Consulta el tiempo libre del valor leído y del siguiente
                        Iterable periods = CollectionsKt.listOf(new String[]{String.valueOf(firstPart), String.valueOf(firstPart + 1)});
                        // The period list has two entries, so the task list starts with capacity
                        // 2.
                        ArrayList tasks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(periods, 10));

                        for (String period : (Iterable<String>) periods) {
                            // The window is the same for both periods: from midnight of the
                            // formatted server date to the server time plus startSlotDays.
                            Date from = AppUtils.parseDate(AppUtils.formatDate(serverDate, 1) + " 00:00", 2);
                            Date to = new Date(serverDate.getTime());
                            AppUtils.addToDateField(to, 5, agendaDays);
                            // Path:
                            // hairdressing-salons/{salonId}/tiempo_libre_agendas/{barberUid}/{period}.
                            // If the first date field is 7, the subcollections "7" and "8" are
                            // queried.
                            tasks.add(FirebaseFirestore.getInstance().collection("hairdressing-salons").document(salonId)
                                    .collection("tiempo_libre_agendas").document(barberUid).collection(period)
                                    .whereGreaterThanOrEqualTo("dateTimestamp", from)
                                    .whereLessThanOrEqualTo("dateTimestamp", to)
                                    .get()
                                    .continueWith(task -> {
                                        // One document per day (id yyyy-MM-dd) with the day's longest free time in
                                        // minutes, the cap that refreshCalendar reads from dayLimits.
                                        for (DocumentSnapshot document : task.getResult().getDocuments()) {
                                            // Documents without maxMinutes are skipped. intValue
                                            // keeps only the low 32 bits of the Long.
                                            Long maxMinutes = document.getLong("maxMinutes");
                                            if (maxMinutes != null) {
                                                freeTimeMap.put(document.getId(), maxMinutes.intValue());
                                            }
                                        }
                                        return freeTimeMap;
                                    }));
                        }

                        // whenAllComplete waits for both tasks, whether they succeed or fail,
                        // before the listener gets the handler and the shared map.
                        Tasks.whenAllComplete(tasks).addOnCompleteListener(new TaskCompleteListener(handler, "fetchTiempoLibreAgenda", freeTimeMap, 3));
                        failure = null;
                    } else {
                        failure = new ResultLog(null, 3, null, "FirebaseFirestoreUtil fetchTiempoLibreAgenda:error \u26A0\uFE0F");
                    }
                }

                if (failure != null) {
                    handler.invoke(failure);
                }
            } else {
                PeluqueroCitaActivity agendaOwner = this.activity;
                agendaOwner.showAgenda();
            }
        } else {
            current = this.activity;
            Intrinsics.checkNotNullParameter(current, "context");
            Toast toast = Toast.makeText(current, "Error, por favor contacta por Instagram con @citas_demo o por correo a equipo@citas.example gracias \uD83D\uDE0A", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        current = this.activity;
        // Read after every branch. On the error path this is whatever agendaData the activity
        // already holds.
        String startupMessage = current.agendaData.startUpInformationAlert;
        if (startupMessage != null) {
            boolean hasMessage = false;

            if (startupMessage.length() > 0) {
                hasMessage = true;
            }

            if (hasMessage) {
                PeluqueroCitaActivity host2 = current;
                // host2 is an effectively final copy for the lambda. showInfo is posted to the UI
                // thread with an empty title.
                current.runOnUiThread(() -> host2.showInfo("", startupMessage));
            }
        }

        return Unit.INSTANCE;
    }
}
