/*
 * Shows one stylist's day in a Compose screen built on WaitingListViewModel: a form to join the
 * waiting list, and the days the user has already joined, each of which can be removed. onCreate
 * copies the intent extras and the signed-in user's id into the view model. It mirrors the view
 * model's waitingList and loading LiveData into Compose MutableState fields, starts the Firestore
 * load and sets the content. FormWaitingListScreen draws a LazyColumn with the form first and then
 * one row per joined day, plus a loading indicator and three dialogs driven by remembered states.
 * Confirming the removal dialog calls deleteWaitingList, which deletes the user's document and
 * passes the result to callbacks that hold the view model.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.about.CommonWidgetsKt;
import app.about.CountryPickerDialogs;
import app.callbacks.CallbackDelegate;
import app.compose.ComposeCalls;
import app.dto.WaitingListDocumentDTO;
import app.firebase.FirebaseDatabaseUtil;
import app.waitinglist.DeleteWaitingListCallback;
import app.waitinglist.FirestoreFailureListener;
import app.waitinglist.IndexedItemCallback;
import app.waitinglist.MilestoneIdHandler;
import app.waitinglist.MilestoneRemoveHandler;
import app.waitinglist.NoOpCallback;
import app.waitinglist.TimeSetListener;
import app.waitinglist.WaitingListComposables;
import app.waitinglist.WaitingListItemsContent;
import app.waitinglist.WaitingListViewModel;
import theme.AppColors;

/**
 * Waiting list of one stylist's day: the day's schedule, the chosen services and minutes, the
 * hours of interest (or all day) to join, and the days already joined with this stylist, each of
 * which can be removed.
 */
public final class FormWaitingListActivity extends ComponentActivity {

    /**
     * Set in onCreate through ViewModelProvider, so a recreated activity gets back the same view
     * model instance.
     */
    private WaitingListViewModel viewModel;

    /**
     * Compose-readable copy of viewModel.waitingList; it stays null until the LiveData first
     * delivers, and until then the screen draws no day rows.
     */
    private MutableState<List<WaitingListDocumentDTO>> registeredHours;

    /**
     * Compose-readable copy of viewModel.loading, read by the LoadingIndicator; it starts false.
     */
    private MutableState<Boolean> loading;

    public final WaitingListViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so after recreation the fields below are written again on the
        // view model that already existed.
        WaitingListViewModel viewModel = new ViewModelProvider(this).get(WaitingListViewModel.class);
        this.viewModel = viewModel;
        Intent intent = getIntent();
        // Each of these four is null when its extra is absent, and the null check below uses them
        // to choose the load path.
        String barberShopId = intent.getStringExtra("barberShopId");
        String huid = intent.getStringExtra("huid");
        String dateSelected = intent.getStringExtra("dateSelected");
        String weekDaySelected = intent.getStringExtra("weekDaySelected");
        viewModel.barberShopId = barberShopId;
        viewModel.huid = huid;
        // When "minutesToBook" is absent, the default 0 is stored.
        viewModel.queueNumber = intent.getIntExtra("minutesToBook", 0);
        viewModel.servicesToBook = intent.getStringExtra("servicesToBook");
        viewModel.date = dateSelected;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Null when no user is signed in; deleteWaitingList later uses this value as a document
        // id.
        viewModel.userId = user != null ? user.getUid() : null;

        // Under structural equality, setting a value equal to the current one does not trigger
        // recomposition.
        this.registeredHours = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        // LiveData delivers only while the activity is at least started and removes the observer
        // on destroy, so these copies stop updating when the activity does.
        viewModel.waitingList.observe(this, list -> this.registeredHours.setValue(list));
        viewModel.loading.observe(this, value -> this.loading.setValue(value));

        // The day's schedule first: MilestoneIdHandler keeps it as the view model's path, then
        // loads the days this user has joined.
        if (barberShopId != null && huid != null && dateSelected != null && weekDaySelected != null) {
            // Loading is turned on before the request, so the indicator shows from the first
            // frame.
            viewModel.setLoading(true);
            FirebaseDatabaseUtil.fetchTimeOfDaySelected(huid, barberShopId, barberShopId, dateSelected, weekDaySelected, new MilestoneIdHandler(viewModel));
        } else {
            // Without all four extras the schedule step is skipped and only the joined days are
            // loaded.
            viewModel.fetchWaitingLists();
        }

        // The screen reads registeredHours and loading, so setContent has to come after both
        // states exist.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1050893213, true, new WaitingListScaffold(this)));
    }

    public static boolean readAllDay(MutableState<Boolean> state) {
        // This unboxes the Boolean, so a null state value would throw NullPointerException.
        return state.getValue();
    }

    public static boolean readDialogVisible(MutableState<Boolean> state) {
        return state.getValue();
    }

    public static void writeDialogVisible(MutableState<Boolean> state, boolean value) {
        // Writing the state schedules recomposition of every composable that read it.
        state.setValue(value);
    }

    public static String readTimeText(MutableState<String> state) {
        return state.getValue();
    }

    public static String readSelectedTime(MutableState<String> state) {
        return state.getValue();
    }

    /**
     * The first composition finds the Empty marker, creates the state from initial and stores it
     * in the composer; later recompositions return that same object, so initial is ignored after
     * the first time. Because the slot is found by call position, callers must call it in the same
     * order on every composition.
     */
    private static <T> MutableState<T> rememberState(Composer composer, T initial) {
        composer.startReplaceableGroup(-492369756);
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        composer.endReplaceableGroup();
        // The unchecked cast holds because this slot only ever stores the state created above.
        return (MutableState<T>) value;
    }

    /**
     * Form and dialog states are remembered here, so they survive recomposition but are rebuilt
     * from their initial values when the activity is recreated.
     */
    public final void FormWaitingListScreen(WaitingListViewModel viewModel, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(1474520932);
        MutableState<Boolean> allDay = rememberState(composer, Boolean.FALSE);
        // Both times start at "00:00" until the form changes them.
        MutableState<String> startTime = rememberState(composer, "00:00");
        MutableState<String> endTime = rememberState(composer, "00:00");
        MutableState<Boolean> invalid = rememberState(composer, Boolean.FALSE);
        MutableState<String> invalidMessage = rememberState(composer, "");
        // deleteDate, deleteId and deleteVisible are handed to WaitingListItemsContent and read
        // back by the removal dialog, which acts on the last date and id stored.
        MutableState<String> deleteDate = rememberState(composer, "");
        MutableState<String> deleteId = rememberState(composer, "");
        MutableState<Boolean> deleteVisible = rememberState(composer, Boolean.FALSE);
        // Collecting the flows as state means a new message or visibility value recomposes this
        // screen.
        String message = SnapshotStateKt.collectAsState(viewModel.messageFlow, EmptyCoroutineContext.INSTANCE, composer, 8, 0).getValue();
        boolean messageVisible = SnapshotStateKt.collectAsState(viewModel.loadingFlowState, EmptyCoroutineContext.INSTANCE, composer, 8, 0).getValue();
        // Read once per composition; the list-building lambda captures this snapshot.
        List<WaitingListDocumentDTO> entries = this.registeredHours.getValue();

        Modifier listModifier = ComposeCalls.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 16);
        Function1<LazyListScope, Unit> content = listScope -> {
            // The form is always the first item, even when no days are joined.
            listScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1383216040, true,
                    new WaitingListFormItem(viewModel, allDay, this, startTime, endTime, invalid, invalidMessage)));
            // The list is null only before the first delivery; an empty list adds no rows.
            if (entries != null) {
                listScope.items(entries.size(), null, new IndexedItemCallback(entries, NoOpCallback.instance),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(-1911458551, true,
                                new WaitingListItemsContent(entries, this, deleteDate, deleteId, deleteVisible)));
            }
            return Unit.INSTANCE;
        };
        // Rows are composed lazily as they scroll into view.
        LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, content, composer, 0, 254);

        CountryPickerDialogs.LoadingIndicator(this.loading.getValue(), composer, 0);
        // Passed as both callbacks, so every way of closing the invalid-input dialog just hides
        // it.
        Function0<Unit> closeInvalid = () -> {
            invalid.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        CountryPickerDialogs.ConfirmDialog(invalid.getValue(), "Lista de espera", invalidMessage.getValue(), "Ok", null, closeInvalid, closeInvalid, composer, 0);
        Function0<Unit> closeMessage = () -> {
            // Closing resets loadingFlow in the view model rather than a local state.
            viewModel.loadingFlow.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        CountryPickerDialogs.ConfirmDialog(messageVisible, "Lista de espera", message, "Ok", null, closeMessage, closeMessage, composer, 0);
        CountryPickerDialogs.ConfirmDialog(deleteVisible.getValue(), "Lista de espera",
                "¿Quieres eliminarte de la lista de espera del día " + deleteDate.getValue() + "?", "Eliminar", "Cancelar",
                () -> {
                    // This callback only hides the dialog and leaves the stored date and id as
                    // they are.
                    deleteVisible.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                },
                () -> {
                    // The dialog is hidden before the delete starts; the stored date and id are
                    // still read after that.
                    deleteVisible.setValue(Boolean.FALSE);
                    deleteWaitingList(deleteDate.getValue(), deleteId.getValue());
                    return Unit.INSTANCE;
                }, composer, 0);

        // When this function has read state, Compose returns a scope, and the lambda lets it rerun
        // just this function with the same arguments.
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                FormWaitingListScreen(viewModel, c, $changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Removes the user from the list of the given day: the salon's document first, then the
     * user's own entry (DeleteWaitingListCallback), whose id is huid_date.
     */
    private void deleteWaitingList(String date, String entryId) {
        // Path: hairdressing-salons/{barberShopId}/waiting_list/{huid}/{date}/{userId}, so
        // barberShopId, huid and userId must all be non-null.
        WaitingListViewModel viewModel = this.viewModel;
        // The same handler goes to both listeners, so success and failure for entryId report
        // through one object.
        MilestoneRemoveHandler handler = new MilestoneRemoveHandler(viewModel, entryId);
        // Loading goes on before the request; nothing in this method turns it off again.
        viewModel.setLoading(true);
        FirebaseFirestore.getInstance().collection("hairdressing-salons").document(viewModel.barberShopId)
                .collection("waiting_list").document(viewModel.huid).collection(date).document(viewModel.userId).delete()
                .addOnSuccessListener(new CallbackDelegate(5, new DeleteWaitingListCallback(viewModel.userId, entryId, handler)))
                .addOnFailureListener(new FirestoreFailureListener(handler, "deleteWaitingListDocuments", 4));
    }

    /**
     * "Desde"/"Hasta" field: shows the time and opens a 24-hour time picker when tapped.
     */
    public final void TimePickerField(String label, String time, Function1<? super String, Unit> onTimeSelected, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-1318052571);
        // Remembered from the first composition only, so later values of time are not copied into
        // this state.
        MutableState<String> selectedTimeText = rememberState(composer, time);
        Function0<Unit> openPicker = () -> {
            // The picker opens at the current hour and minute, not at the time shown.
            Calendar calendar = Calendar.getInstance();
            // The final true asks for a 24-hour picker; TimeSetListener receives the calendar, the
            // callback and the remembered text.
            new TimePickerDialog(this, new TimeSetListener(calendar, onTimeSelected, selectedTimeText),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            return Unit.INSTANCE;
        };
        // A full-width strip 45 high; tapping anywhere on it opens the picker.
        Modifier modifier = ComposeCalls.clickable(ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 45), openPicker);
        // Renders the time parameter: for example, label "Desde" with "09:30" shows "Desde:
        // 09:30".
        ComposeCalls.text(label + ": " + time, modifier, ComposeCalls.WHITE, 18, FontWeight.Companion.getNormal(), 0, null, composer, 0);

        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                TimePickerField(label, time, onTimeSelected, c, $changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * One day already joined: the day, the hours (or all day), the services, and the button that
     * asks to remove it.
     */
    public final void WaitingListItem(WaitingListDocumentDTO item, Function1<? super WaitingListDocumentDTO, Unit> onDelete, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-1729271553);
        long textColor = ComposeCalls.WHITE;
        String hours = "allDay".equals(item.type) ? "Todo el día" : "Desde " + item.horaInicio + " hasta " + item.horaFin;
        ColumnKt.Column(ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 4), Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, c, changed) -> {
            ComposeCalls.text("Día " + item.date, Modifier.Companion, textColor, 16, FontWeight.Companion.getBold(), 0, null, c, 0);
            ComposeCalls.text(hours, Modifier.Companion, textColor, 15, FontWeight.Companion.getNormal(), 0, null, c, 0);
            // The services line is drawn only when the entry has services.
            if (item.servicesToBook != null) {
                ComposeCalls.text(item.servicesToBook, Modifier.Companion, textColor, 15, FontWeight.Companion.getNormal(), 0, null, c, 0);
            }
            CommonWidgetsKt.defaultIcon(4, c, 6);
            // Tapping passes this item to onDelete through ItemSelectAction; what removal means is
            // left to the caller.
            ButtonKt.Button(new ItemSelectAction(onDelete, item), SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null,
                    ComposeCalls.buttonColors(AppColors.buttonColor, c, 0), null, null, null, null,
                    (Function3) WaitingListComposables.deleteButtonLambda, c, 0, 492);
            CommonWidgetsKt.defaultIcon(8, c, 6);
            return Unit.INSTANCE;
        }, composer, 0, 0);

        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                WaitingListItem(item, onDelete, c, $changed | 1);
                return Unit.INSTANCE;
            });
        }
    }
}
