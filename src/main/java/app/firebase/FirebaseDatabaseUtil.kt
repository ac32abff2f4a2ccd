/*
 * Reads and writes booking data in the Firebase Realtime Database and Firestore: a user's
 * appointment records under "citas", agenda data under "agendas" (notification flags, a day's
 * booked appointments and the day's schedule), and the amounts left on vouchers in Firestore. Each
 * public method is asynchronous and reports once through its completion lambda with a LogEntry,
 * SimpleLog or ResultLog that carries a numeric code and log text. Most methods first check
 * required strings for blanks and, if one is blank, report code 6 without touching the database.
 * The schedule lookup chains up to three reads through the two nested listener classes, and each
 * read starts the next only when its node is missing. The voucher methods start one Firestore
 * request per voucher at the same time and share Ref boxes across their callbacks.
 */
package app.firebase

import app.agenda.MiscHelpers
import app.appointments.formatDate
import app.appointments.isBlank
import app.appointments.parseDate
import app.appointments.removeWhitespace
import app.booking.Appointment
import app.booking.Appointment2
import app.booking.AuthProvider
import app.booking.NotificationsStatus
import app.booking.PhoneNumber
import app.booking.LogEntry
import app.booking.ResultLog
import app.booking.SimpleLog
import app.booking.TransactionStatus
import app.models.Bono
import app.models.FutureAppointments
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own. Every call builds its references from the default FirebaseDatabase or
 * FirebaseFirestore instance, so calls do not affect each other.
 */
object FirebaseDatabaseUtil {

    /**
     * Writes a new appointment record for user uid under citas/uid/idCitaUser and starts it with
     * reservation_transaction_status "pending". updateAppointmentReservationTransactionStatus
     * later overwrites that status. The outcome goes to DatabaseTaskListener, which receives the
     * completion, the method label, uid and the value 2.
     */
    @JvmStatic
    fun createAppointment(
        bookedFrom: Int,
        uid: String,
        urlGlobal: String,
        diaSelecionado: String,
        horaFin: String,
        idCita: String,
        idCitaUser: String,
        idPeluqueria: String,
        uidPeluquero: String,
        completion: (LogEntry) -> Unit
    ) {

        // Only these six strings are checked. horaFin and idCitaUser are passed on as given, and
        // bookedFrom is an Int that BookedFromNames.nameOf turns into the stored string.
        val someParamEmpty = uid.isBlank() || urlGlobal.isBlank() ||
                diaSelecionado.isBlank() || idCita.isBlank() ||
                idPeluqueria.isBlank() || uidPeluquero.isBlank()
        if (someParamEmpty) {
            MiscHelpers.emitEvent(6, "Se ha producido un error\nPor favor contacte por Instagram con @salonapp o por correo a equipo@salonapp.example gracias.", "📄 FirebaseDatabaseUtil addCitaToNodeCitas:someParamEmpty ❌\uFE0F", completion)
        } else {
            // ServerValue.TIMESTAMP is a placeholder that the server replaces with its own epoch
            // milliseconds when it commits the write. The stored creation time therefore does not
            // depend on the device clock.
            val citaMap = mapOf(
                Pair("creation_timestamp", ServerValue.TIMESTAMP),
                Pair("dia", diaSelecionado),
                Pair("horaFin", horaFin),
                Pair("url", urlGlobal),
                Pair("idCita", idCita),
                Pair("idPeluqueria", idPeluqueria),
                Pair("uidPeluquero", uidPeluquero),
                Pair("booked_from", BookedFromNames.nameOf(bookedFrom)),
                Pair("reservation_transaction_status", "pending")
            )

            // setValue replaces the whole node at this path. Any fields already stored under the
            // same idCitaUser, such as isCancelled, are dropped rather than merged.
            FirebaseDatabase.getInstance().getReference("citas")
                .child(uid)
                .child(idCitaUser)
                .setValue(citaMap)
                .addOnCompleteListener(
                    DatabaseTaskListener(completion, "addCitaToNodeCitas", uid, 2)
                )
        }
    }

    /**
     * Records, under clientsOfHairdresser/uidUser/uidHairdresser, which agenda the user is a
     * client in. A blank argument is reported straight away as a SimpleLog with code 6, without
     * going through MiscHelpers.
     */
    @JvmStatic
    fun addClientToAgendaHairdresser(
        uidUser: String,
        uidHairdresser: String,
        idAgenda: String,
        completion: (SimpleLog) -> Unit
    ) {

        val someParamEmpty = uidUser.isBlank() || uidHairdresser.isBlank() ||
                idAgenda.isBlank()
        if (someParamEmpty) {
            completion.invoke(
                SimpleLog(6, "📄 FirebaseDatabaseUtil addClientToAgendaHairdresser:someParamEmpty ❌\uFE0F" +
                        " alguno de los parámetros está vacío.")
            )
        } else {
            val data = mapOf(
                Pair("uidHairdresser", uidHairdresser),
                Pair("idAgenda", idAgenda)
            )

            // Because the hairdresser uid is the child key, a user holds at most one entry per
            // hairdresser. Calling again with another idAgenda replaces the stored pair through
            // setValue.
            FirebaseDatabase.getInstance().getReference("clientsOfHairdresser")
                .child(uidUser).child(uidHairdresser)
                .setValue(data)
                .addOnCompleteListener(
                    AgendaClientTaskListener(uidHairdresser, idAgenda, uidUser, completion)
                )
        }
    }

    /**
     * Writes only the email under users/uid/email. The provider is not stored here; it is handed,
     * together with uid and the completion, to FirebaseTaskListener, which runs when the email
     * write finishes.
     */
    @JvmStatic
    fun addUserRolAndProviderType(
        provider: AuthProvider,
        uid: String,
        email: String,
        completion: (LogEntry) -> Unit
    ) {
        if (uid.isBlank() || provider.providerId.isBlank()) {
            MiscHelpers.emitEvent(6, null, "📄 FirebaseDatabaseUtil addUserRolAndProviderType:someParamEmpty ❌\uFE0F", completion)
        } else {
            // An empty email is not checked, so it is written as given. Only uid and
            // provider.providerId must be non-blank.
            FirebaseDatabase.getInstance().getReference("users")
                .child(uid).child("email")
                .setValue(email)
                .addOnCompleteListener(
                    FirebaseTaskListener(provider, uid, completion)
                )
        }
    }

    /**
     * Cancels an appointment in two places. First the agenda record at the full path urlRefAgenda
     * gets the cancel flags plus cancellationDate. Then DeleteAppointmentListener receives the
     * user's citas node and a smaller map once that first update completes. In the code here the
     * nodes are updated with updateChildren, not removed.
     */
    @JvmStatic
    fun deleteUserAppointment(
        uid: String,
        urlRefAgenda: String,
        idCitasUser: String,
        cancellationDate: String,
        completion: (LogEntry) -> Unit
    ) {
        if (uid.isBlank() || urlRefAgenda.isBlank() || idCitasUser.isBlank()) {
            MiscHelpers.emitEvent(6, "Error al cancelar cita 😕.\nError, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias 😊", "📄 FirebaseDatabaseUtil deleteUserAppointment:someParamEmpty ❌\uFE0F" +
                        " alguno de los parámetros está vacío.", completion)
        } else {
            // This map goes to the agenda record and includes cancellationDate. The map for the
            // user's own appointment node leaves the date out and sets only the two flags.
            val updateMapFirebaseRegister = mapOf(
                Pair("isCancelled", true),
                Pair("isCancelledBy", uid),
                Pair("cancellationDate", cancellationDate)
            )

            val updateMapAppointmentNode = mapOf(
                Pair("isCancelled", true),
                Pair("isCancelledBy", uid)
            )

            // getReference is given urlRefAgenda as an absolute path string, so the caller must
            // pass the agenda record's path exactly as it is stored.
            val urlRef = FirebaseDatabase.getInstance().getReference(urlRefAgenda)
            val citaRef = FirebaseDatabase.getInstance().getReference("citas")
                .child(uid).child(idCitasUser)

            // updateChildren changes only isCancelled, isCancelledBy and cancellationDate. Every
            // other field of the agenda record stays as it was.
            urlRef.updateChildren(updateMapFirebaseRegister)
                .addOnCompleteListener(
                    DeleteAppointmentListener(
                        citaRef,
                        updateMapAppointmentNode,
                        urlRefAgenda,
                        completion,
                        uid,
                        idCitasUser
                    )
                )
        }
    }

    /**
     * Reads agendas/uidPeluquero/idAgenda/properties/notificationsStatus once. A missing node
     * counts as success with both flags on; a node that is not a map is reported as code 4.
     */
    @JvmStatic
    fun fetchNotificationsStatusAgenda(
        uidPeluquero: String,
        idAgenda: String,
        completion: (ResultLog) -> Unit
    ) {
        val someParamEmpty = uidPeluquero.isBlank() || idAgenda.isBlank()
        if (someParamEmpty) {
            MiscHelpers.emitValueEvent(null, 6, null, "📄 FirebaseDatabaseUtil fetchNotificationsStatusAgendaWithUID:someParamEmpty ❌\uFE0F", completion)
        } else {
            FirebaseDatabase.getInstance().getReference("agendas")
                .child(uidPeluquero).child(idAgenda)
                .child("properties").child("notificationsStatus")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // Generic types are erased at runtime, so as? only checks that the
                            // value is a Map. The Boolean values inside are not checked here;
                            // NotificationsStatus receives the map as it came back.
                            val mapCoordinates = dataSnapshot.value as? Map<String, Boolean>
                            if (mapCoordinates == null) {
                                MiscHelpers.emitValueEvent(null, 4, null, "📄 FirebaseDatabaseUtil fetchNotificationsStatusAgendaWithUID:dataCorrupted ❌\uFE0F datos corruptos.", completion)
                                return
                            }

                            val notificationsStatus = NotificationsStatus(mapCoordinates)
                            completion.invoke(
                                ResultLog(notificationsStatus, 1, null, "📄 FirebaseDatabaseUtil fetchNotificationsStatusAgendaWithUID:successful 👍")
                            )
                        } else {
                            // An agenda that never stored this node gets NotificationsStatus(true,
                            // true) with code 1. From the caller's side, both flags enabled is
                            // therefore the default.
                            val notifStatus = NotificationsStatus(true, true)

                            completion.invoke(
                                ResultLog(notifStatus, 1, null, "📄 FirebaseDatabaseUtil fetchNotificationsStatusAgendaWithUID:successful 👍")
                            )
                        }
                    }

                    // A cancelled read, for example because permission is denied, is reported as
                    // code 3 with the DatabaseError message and a null value.
                    override fun onCancelled(databaseError: DatabaseError) {
                        completion.invoke(
                            ResultLog(null, 3, null, "📄 FirebaseDatabaseUtil fetchNotificationsStatusAgendaWithUID:error ❌ Error: ${databaseError.message}")
                        )
                    }
                })
        }
    }

    /**
     * Counts the user's upcoming, non-cancelled appointments at salon idPeluqueria with any
     * stylist in uidPeluqueros. It also reports whether the user's upcoming bookings span more
     * than one salon, counting idPeluqueria itself. Both values return as FutureAppointments with
     * code 1; no upcoming appointments gives code 5.
     */
    @JvmStatic
    fun fetchFutureAppointments(
        uid: String,
        currentServerDate: Date,
        idPeluqueria: String,
        uidPeluqueros: ArrayList<String>,
        completion: (ResultLog) -> Unit
    ) {

        // The copy has the same milliseconds as currentServerDate. It sets the query's lower bound
        // and the final comparison against each appointment's date, while the first filter
        // compares against the original.
        val currentServerDateClone = Date(currentServerDate.time)
        // orderByChild("dia").startAt compares the stored dia strings with the formatted date, so
        // entries dated before today are dropped on the server. Entries from earlier today still
        // arrive and are filtered by time below.
        FirebaseDatabase.getInstance().getReference("citas")
            .child(uid)
            .orderByChild("dia")
            .startAt(currentServerDateClone.formatDate(1))
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    var numRealCitas = 0
                    val numberOfDifferentHairdressingSalons = ArrayList<String>()
                    if (dataSnapshot.exists()) {
                        // Each child is expected to be a map. The hard cast on the next line
                        // throws ClassCastException if an entry holds any other type.
                        val citas = dataSnapshot.value as? Map<String, Any?> ?: return
                        val userCitas = ArrayList<Appointment2>()
                        citas.forEach { (userCitasKey, value) ->
                            val userCitasMap = value as Map<String, Any?>
                            val idCitaUser = userCitasMap["idCita"] as? String ?: ""
                            val dia = userCitasMap["dia"] as? String ?: ""
                            val horaFin = userCitasMap["horaFin"] as? String
                            val url = userCitasMap["url"] as? String
                            val isCancelled = userCitasMap["isCancelled"] as? Boolean ?: false
                            val cancelationMessage = userCitasMap["cancelationMessage"] as? String
                            val idPeluqueriaUser = userCitasMap["idPeluqueria"] as? String ?: ""
                            val uidPeluqueroUser = userCitasMap["uidPeluquero"] as? String ?: ""
                            val bookedFrom = userCitasMap["booked_from"] as? String ?: ""
                            val isCancelledByUid = userCitasMap["isCancelledBy"] as? String ?: ""
                            val isMultipleAppointment =
                                bookedFrom == "multiple_appointment_book"
                            val isMultipleBookByChair =
                                bookedFrom == "multiple_appointment_book_by_chair"

                            val cita = dia + " " + (horaFin ?: "00:00")
                            // When horaFin is missing, "00:00" is used, so the appointment counts
                            // as starting that day at midnight. It is then compared with the full
                            // currentServerDate, including the time of day.
                            val citaDate = cita.parseDate(2)

                            // An entry is kept only if its end time is strictly after the server
                            // time and it is not flagged isCancelled. Only kept entries reach the
                            // salon count and the matching count below.
                            if (citaDate.compareTo(currentServerDate) > 0 && !isCancelled) {
                                userCitas.add(Appointment2(userCitasKey, userCitasMap))
                            }
                        }

                        if (userCitas.isEmpty()) {
                            MiscHelpers.emitValueEvent(null, 5, null, "📄 FirebaseDatabaseUtil fetchCitasFuturas:notExist ⚠\uFE0F ", completion)
                        } else {
                            // The result is sent from inside this loop on the last index, so it
                            // fires exactly once, after every kept appointment has updated both
                            // the salon list and numRealCitas.
                            userCitas.forEachIndexed { index, appointment ->
                                if (!appointment.cancelled) {
                                    if (!numberOfDifferentHairdressingSalons.contains(appointment.hairdresserId)) {
                                        numberOfDifferentHairdressingSalons.add(appointment.hairdresserId)
                                    }
                                }

                                val hourEnd = appointment.endTime
                                val date = if (hourEnd != null) {
                                    val dateAndHour = appointment.day + " " + hourEnd
                                    dateAndHour.parseDate(2)
                                } else {
                                    appointment.day.parseDate(1)
                                }

                                // Example with idPeluqueria "A" and uidPeluqueros ["u1"]: an
                                // appointment at salon A with stylist u1, ending tomorrow, adds 1.
                                // The same booking with stylist u2, or at salon "B", adds nothing
                                // to numRealCitas but still adds its salon to the list.
                                if ((idPeluqueria == appointment.hairdresserId) && uidPeluqueros.contains(
                                        appointment.hairdresserUid
                                    )
                                    && !appointment.cancelled && currentServerDateClone.compareTo(
                                        date
                                    ) <= 0
                                ) {
                                    numRealCitas++
                                }

                                // si es la ultima iteración
                                if ((index + 1) == userCitas.size) {
                                    // This runs once, after the last appointment: the salon
                                    // being booked counts as one more salon.
                                    if (!numberOfDifferentHairdressingSalons.contains(idPeluqueria)) {
                                        numberOfDifferentHairdressingSalons.add(idPeluqueria)
                                    }
                                    // Example: kept appointments at salons A and B with
                                    // idPeluqueria A give the list [A, B], size 2, so the flag is
                                    // true. Appointments only at A give [A] and false.
                                    val moreThanOnePeluqueria =
                                        numberOfDifferentHairdressingSalons.size > 1
                                    val futureAppointments = FutureAppointments(
                                        numRealCitas,
                                        moreThanOnePeluqueria
                                    )

                                    completion.invoke(
                                        ResultLog(futureAppointments, 1, null, "📄 FirebaseDatabaseUtil fetchCitasFuturas:successful 👍")
                                    )
                                }
                            }
                        }
                    } else
                        MiscHelpers.emitValueEvent(null, 5, null, "📄 FirebaseDatabaseUtil fetchCitasFuturas:notExist ⚠\uFE0F ", completion)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    completion.invoke(
                        ResultLog(null, 3, null, "📄 FirebaseDatabaseUtil fetchCitasFuturas:" +
                                    "Error ❌ Error --> Error: ${databaseError.message}")
                    )
                }
            })
    }

    /**
     * Fetches the appointments booked in the agenda on the given day and returns
     * the ones that are not cancelled.
     *
     * @param uidPeluquero the uid of the stylist
     * @param idAgenda the id of the agenda
     * @param dateFirebase the date
     * @param completion the completion handler of this method call
     *
     */
    @JvmStatic
    fun fetchBookedAppointments(
        uidPeluquero: String,
        idAgenda: String,
        dateFirebase: String,
        completion: (ResultLog) -> Unit
    ) {

        // A fresh list is made for each call and is filled only by this call's listener. Entries
        // whose isCancelled is true are left out.
        val dataFetchedCoroutine = ArrayList<Appointment>()
        FirebaseDatabase.getInstance().getReference("agendas")
            .child(uidPeluquero).child(idAgenda)
            .child("days").child(dateFirebase).child("citas")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    if (dataSnapshot.exists()) {
                        val citas = dataSnapshot.value as? Map<String, Any?>
                        if (citas == null) {
                            MiscHelpers.emitValueEvent(null, 4, null, "📄 FirebaseDatabaseUtil fetchCitasCogidas:" +
                                        "dataCorrupted ❌\uFE0F datos corruptos.", completion)
                            return
                        }

                        // The counter is compared with citas.size so that completion runs once, on
                        // the last entry, with the full list. If every entry is cancelled, the
                        // list passed is empty but the code is still 1.
                        var processedCitas = 0
                        citas.forEach { (_, value) ->
                            processedCitas++
                            val map = value as Map<String, Any?>
                            val citaCollected = Appointment(
                                1,
                                map
                            )

                            if (!citaCollected.isCancelled)
                                dataFetchedCoroutine.add(citaCollected)

                            val isLastCita = citas.size == processedCitas
                            if (isLastCita) {
                                completion.invoke(
                                    ResultLog(dataFetchedCoroutine, 1, null, "📄 FirebaseDatabaseUtil fetchCitasCogidas:successful 👍 " +
                                                "citas cogidas descargadas correctamente")
                                )
                            }
                        }
                    } else {
                        // A day with no citas node is code 5, not an empty list, so callers must
                        // treat code 5 as no bookings.
                        MiscHelpers.emitValueEvent(null, 5, null, "📄 FirebaseDatabaseUtil fetchCitasCogidas:notExist ⚠\uFE0F no existe.", completion)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    completion.invoke(
                        ResultLog(null, 3, null, "📄 FirebaseDatabaseUtil fetchCitasCogidas:error ❌ Error: ${databaseError.message}")
                    )
                }
            })
    }

    /**
     * Checks whether the selected vouchers can still be used before the appointment is saved.
     * Each voucher is read from the professional's "vouchers" collection.
     */
    @JvmStatic
    fun checkVoucherAvailability(
        salonId: String,
        uidBarbero: String,
        clientId: String,
        bonos: ArrayList<Bono>?,
        date: String,
        time: String,
        completion: (ResultLog) -> Unit
    ) {

        if (salonId.isBlank() || uidBarbero.isBlank() || clientId.isBlank() ||
            date.isBlank() || time.isBlank()
        ) {
            MiscHelpers.emitValueEvent(null, 6, null, "📄 FirebaseDatabaseUtil fetchIfPossibleSaveAppointment:someParamEmpty ❌", completion)
        } else {
            // Every result, including a direct failure, is routed through SaveAppointmentCallback,
            // which receives the salon, stylist, client, date and time together with the
            // completion.
            val listener =
                SaveAppointmentCallback(salonId, uidBarbero, clientId, date, time, completion)

            // When no vouchers are selected, no Firestore read is made. SaveAppointmentCallback is
            // invoked directly with code 6 and a null value.
            if (bonos.isNullOrEmpty()) {
                listener.invoke(
                    ResultLog(null, 6, null, "FirebaseFirestoreUtil fetchUserBonoIsAvilableForUse:someParamEmpty ❌ " +
                                "no se han seleccionado bonos para buscar su disponibilidad")
                )
            } else {
                // These two mutable boxes are created once and shared by every BonoCheckCallback,
                // so reads that finish in any order update one counter and one availability flag.
                // The flag starts true.
                val bonoCounter = Ref.IntRef()
                val isTotalVoucherAvailable = Ref.BooleanRef()
                isTotalVoucherAvailable.element = true

                // Each voucher is read from professionals/hairdresserUid/vouchers/id, all at the
                // same time. A failed read goes to FailureHandler with SaveAppointmentCallback,
                // the label and 10; a successful one goes to CallbackSuccessListener with 11.
                bonos.forEach { bono ->
                    FirebaseFirestore.getInstance().collection("professionals")
                        .document(bono.voucher.hairdresserUid)
                        .collection("vouchers")
                        .document(bono.voucher.id)
                        .get()
                        .addOnSuccessListener(
                            CallbackSuccessListener(
                                11,
                                BonoCheckCallback(
                                    bono,
                                    isTotalVoucherAvailable,
                                    bonoCounter,
                                    bonos,
                                    listener
                                )
                            )
                        )
                        .addOnFailureListener(
                            FailureHandler(
                                listener,
                                "fetchUserBonoIsAvilableForUse",
                                10
                            )
                        )
                }
            }
        }
    }

    /**
     * Returns the schedule string for one day of an agenda, taking the first non-blank value in
     * order. The agenda's own day comes first, then the stylist's personal_schedule for
     * weekDayFirebase, then the salon's horario for that weekday. A blank or non-string value at
     * the first node that exists stops the chain with code 4.
     */
    @JvmStatic
    fun fetchTimeOfDaySelected(
        uidPeluquero: String,
        idAgenda: String,
        idPeluqueria: String,
        fechaFirebase: String,
        weekDayFirebase: String,
        completion: (ResultLog) -> Unit
    ) {
        val someParamEmpty = uidPeluquero.isBlank() || idAgenda.isBlank() ||
                idPeluqueria.isBlank() || fechaFirebase.isBlank() ||
                weekDayFirebase.isBlank()

        if (someParamEmpty) {
            MiscHelpers.emitValueEvent(null, 6, null, "📄 FirebaseDatabaseUtil fetchTimeOfDaySelected:someParamEmpty ❌ " +
                        "alguno de los parámetros está vacío.", completion)
        } else {
            // Si el día no tiene horario se usa el personal_schedule del barbero para el weekDayFirebase
            // y, si tampoco existe, el horario de la peluquería para ese día de la semana.
            FirebaseDatabase.getInstance().getReference("agendas")
                .child(uidPeluquero).child(idAgenda)
                .child("days").child(fechaFirebase)
                .child("horario")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {

                        if (snapshot.exists()) {
                            val horario = snapshot.value as? String
                            if (horario == null || horario.isBlank()) {
                                MiscHelpers.emitValueEvent(null, 4, null, "📄 FirebaseDatabaseUtil fetchTimeOfDaySelected:dataCorrupted ❌", completion)
                                return
                            }

                            completion.invoke(
                                ResultLog(horario, 1, null, "📄 FirebaseDatabaseUtil fetchTimeOfDaySelected:successful 👍 " +
                                            " Horario existe en el día: $fechaFirebase de la agenda. Horario: $horario")
                            )
                        } else {
                            // This fallback path uses idPeluqueria, not idAgenda, as the child
                            // under agendas/uidPeluquero before properties/personal_schedule. The
                            // caller must have the personal schedule stored at that key.
                            FirebaseDatabase.getInstance().getReference("agendas")
                                .child(uidPeluquero).child(idPeluqueria)
                                .child("properties").child("personal_schedule")
                                .child(weekDayFirebase)
                                .addListenerForSingleValueEvent(
                                    AgendaTimeFallbackListener(
                                        "fetchTimeOfDaySelected",
                                        fechaFirebase,
                                        weekDayFirebase,
                                        idPeluqueria,
                                        completion
                                    )
                                )
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        completion.invoke(
                            ResultLog(null, 3, null, "📄 FirebaseDatabaseUtil fetchTimeOfDaySelected:error ❌ Error: ${databaseError.message}")
                        )
                    }
                })
        }
    }

    /**
     * Overwrites only reservation_transaction_status on citas/uid/idCitaUser with
     * transactionStatus.value, which moves the "pending" status set by createAppointment on to its
     * next value. Success is code 1; a failure with an exception is code 3 with the exception
     * message.
     */
    @JvmStatic
    fun updateAppointmentReservationTransactionStatus(
        uid: String,
        idCitaUser: String,
        transactionStatus: TransactionStatus,
        completion: (LogEntry) -> Unit
    ) {

        if (uid.isBlank() || idCitaUser.isBlank()) {
            MiscHelpers.emitEvent(6, "Error, por favor contacta por Instagram con " +
                        "@salonapp o por correo a equipo@salonapp.example gracias 😊", "updateAppointmentReservationTransactionStatus:someParamEmpty ❌" +
                        " -> alguno de los parámetros está vacío.", completion)
        } else {
            // updateChildren on a path that does not exist creates it, so a wrong idCitaUser
            // creates a new node holding only this field.
            FirebaseDatabase.getInstance().reference
                .child("citas").child(uid)
                .child(idCitaUser)
                .updateChildren(mapOf(Pair(
                    "reservation_transaction_status",
                    transactionStatus.value)))
                .addOnCompleteListener { task ->
                    val nameOfMethod = "updateAppointmentReservationTransactionStatus"
                    // The val is assigned exactly once on each branch, and the early return in the
                    // else branch skips the completion call entirely.
                    val logEntry: LogEntry
                    if (task.isSuccessful) {
                        logEntry = LogEntry(
                            1,
                            null,
                            "$nameOfMethod:successful 👍 -> cita actualizada correctamente con estado ${transactionStatus.value}."
                        )
                    } else {
                        // A failed task with no exception returns without calling completion.
                        val exception = task.exception ?: return@addOnCompleteListener
                        logEntry = LogEntry(
                            3,
                            "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊",
                            "$nameOfMethod:error ❌ ${exception.message}"
                        )
                    }
                    completion.invoke(logEntry)
                }
        }
    }

    /**
     * Writes the phone under users/uid/phone after stripping whitespace from both parts. For
     * example, a country code "+ 34" is stored as "+34" and a number "600 11 22" as "6001122". The
     * result goes to TaskCompletionHandler with the label and 0.
     */
    @JvmStatic
    fun updatePhoneNumber(
        uid: String,
        phone: PhoneNumber,
        verified: Boolean? = null,
        completion: (LogEntry) -> Unit
    ) {
        if (uid.isBlank()) {
            MiscHelpers.emitEvent(6, "Error, por favor contacta por Instagram con " +
                        "@salonapp o por correo a equipo@salonapp.example gracias 😊", "📄 FirebaseDatabaseUtil updatePhoneNumber:someParamEmpty ❌\uFE0F", completion)
        } else {
            // country code and number are saved without white spaces
            val countryCode = phone.countryCode.removeWhitespace()
            val number = phone.number.removeWhitespace()

            val phoneHashMap = hashMapOf<String, Any?>(
                Pair("country_code", countryCode),
                Pair("number", number)
            )

            // Because updateChildren touches only the keys in the map, leaving verified null keeps
            // any stored verified value. Passing true or false overwrites it.
            if (verified != null) phoneHashMap["verified"] = verified

            // country_code and number are always overwritten. Other children already under phone
            // are left as they are.
            FirebaseDatabase.getInstance().getReference("users")
                .child(uid).child("phone")
                .updateChildren(phoneHashMap)
                .addOnCompleteListener(
                    TaskCompletionHandler(completion, "updatePhoneNumber", 0)
                )
        }
    }

    /**
     * Takes one use off each selected voucher in the professional's "vouchers" collection. All
     * updates share one counter, and BonoUpdateCallback reports once every update has succeeded.
     */
    @JvmStatic
    fun updateAmountAvailableBono(
        uid: String,
        bonos: ArrayList<Bono>,
        completion: (ResultLog) -> Unit
    ) {
        if (uid.isBlank()) {
            MiscHelpers.emitValueEvent(
                null,
                6,
                null,
                "📄 FirebaseDatabaseUtil updateAmountAvailableBono:someParamEmpty ❌ alguno de los parámetros está vacío.",
                completion
            )
        } else {
            // One counter is shared by every BonoUpdateCallback, so the increments from each
            // voucher's write add up in one place. With an empty bonos list no request is made and
            // completion is never called.
            val bonoCounter = Ref.IntRef()
            bonos.forEach { bono ->
                FirebaseFirestore.getInstance().collection("professionals")
                    .document(bono.voucher.hairdresserUid)
                    .collection("vouchers")
                    .document(bono.voucher.id)
                    .update("amount_available", FieldValue.increment(-1.0))
                    .addOnSuccessListener(
                        CallbackSuccessListener(9, BonoUpdateCallback(bonoCounter, bonos, completion))
                    )
                    .addOnFailureListener(
                        FailureHandler(completion, "updateAmountAvailableBono", 14)
                    )
            }
        }
    }

    /**
     * The second step of the schedule lookup. It reads the stylist's personal schedule for the
     * weekday and reports it with code 1, or code 4 if it is blank or not a string. If the node is
     * missing, it starts the read of the salon's horario for the same weekday, and
     * PersonalScheduleListener reports that result.
     */
    class AgendaTimeFallbackListener(
        private val nameOfMethod: String,
        private val date: String,
        private val weekDay: String,
        private val idPeluqueria: String,
        private val completion: (ResultLog) -> Unit
    ) : ValueEventListener {

        /**
         * The same completion is passed down the chain, so whichever of the three reads settles
         * the lookup is the only one that calls it.
         */
        override fun onDataChange(snapshot: DataSnapshot) {
            if (snapshot.exists()) {
                val horario = snapshot.value as? String
                if (horario == null || horario.isBlank()) {
                    completion.invoke(
                        ResultLog(null, 4, null, "📄 FirebaseDatabaseUtil $nameOfMethod:dataCorrupted ❌")
                    )
                    return
                }

                completion.invoke(
                    ResultLog(horario, 1, null, "📄 FirebaseDatabaseUtil $nameOfMethod:successful 👍 " +
                                "Horario no existe en el día: $date de la agenda, se coge el " +
                                "horario personal del barbero -> $weekDay: $horario")
                )
            } else {
                // Se coge el horario de la peluquería
                FirebaseDatabase.getInstance().getReference("hairdressing-salons")
                    .child(idPeluqueria).child("horario")
                    .child(weekDay)
                    .addListenerForSingleValueEvent(
                        PersonalScheduleListener(
                            nameOfMethod,
                            date,
                            weekDay,
                            completion
                        )
                    )
            }
        }

        /**
         * A cancelled read ends the whole lookup with code 3; the salon schedule is not tried.
         */
        override fun onCancelled(databaseError: DatabaseError) {
            completion.invoke(
                ResultLog(null, 3, null, "📄 FirebaseDatabaseUtil $nameOfMethod:error " +
                            "❌  Error: ${databaseError.message}")
            )
        }
    }

    /**
     * The last step of the schedule lookup. It reports the salon's weekday horario with code 1, a
     * blank or non-string value with code 4, and a missing node with code 5. No further fallback
     * follows.
     */
    class PersonalScheduleListener(
        private val nameOfMethod: String,
        private val date: String,
        private val weekDay: String,
        private val completion: (ResultLog) -> Unit
    ) : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            if (snapshot.exists()) {
                val horario = snapshot.value as? String
                if (horario == null || horario.isBlank()) {
                    completion.invoke(
                        ResultLog(null, 4, null, "📄 FirebaseDatabaseUtil $nameOfMethod:dataCorrupted ❌")
                    )
                    return
                }

                completion.invoke(
                    ResultLog(horario, 1, null, "📄 FirebaseDatabaseUtil $nameOfMethod:successful 👍 " +
                                "Horario no existe en el día: $date de la agenda, ni en el " +
                                "personal_schedule del barbero para el día:$weekDay, " +
                                "se coge el de la barbería -> $weekDay: $horario. ")
                )
            } else {
                // Code 5 here means none of the three places had a schedule for this date and
                // weekday.
                completion.invoke(
                    ResultLog(null, 5, null, "📄 FirebaseDatabaseUtil $nameOfMethod:notExist ⚠\uFE0F " +
                                "No existe horario en barbería.\uFE0F")
                )
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            completion.invoke(
                ResultLog(null, 3, null, "📄 FirebaseDatabaseUtil $nameOfMethod:error " +
                            "❌  Error: ${databaseError.message}")
            )
        }
    }
}
