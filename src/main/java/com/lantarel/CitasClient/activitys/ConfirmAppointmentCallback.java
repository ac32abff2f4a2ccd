package com.lantarel.CitasClient.activitys;

import app.appointments.AppUtils;
import app.booking.AlertMessage;
import app.booking.PositionHairdresserTuple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the stylist's alert message is acknowledged. Type 1 is an information-only alert and
 * the agenda stays closed; any other type goes on to the stylist's agenda.
 */
public final class ConfirmAppointmentCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final PositionHairdresserTuple hairdresser;
    public final BarberShopActivity activity;
    public final String uidPeluquero;
    public final String idPeluqueria;
    public final String idAgenda;

    public ConfirmAppointmentCallback(PositionHairdresserTuple hairdresser, BarberShopActivity activity, String uidPeluquero, String idPeluqueria, String idAgenda) {
        super(1);
        this.hairdresser = hairdresser;
        this.activity = activity;
        this.uidPeluquero = uidPeluquero;
        this.idPeluqueria = idPeluqueria;
        this.idAgenda = idAgenda;
    }

    @Override
    public final Unit invoke(Integer which) {
        AlertMessage alertMessage = this.hairdresser.alertMessage;
        if (alertMessage == null || alertMessage.type != 1) {
            AppUtils.openAppointment(this.activity, this.uidPeluquero, this.idPeluqueria, this.idAgenda);
        }
        return Unit.INSTANCE;
    }
}
