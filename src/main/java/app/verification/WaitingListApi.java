/*
 * Declares a Retrofit endpoint that posts a NotifyRequest to notifyWaitingList and ignores the
 * response body. NotifyRequest is an immutable value holder for six strings: start and end time,
 * shop id, date, and two user identifiers. Equality, hashing and the text form all use these same
 * six fields.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.SharedHelpers;




import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WaitingListApi {

    /**
     * The path is resolved against the client's base URL. Call<Void> means any response body is
     * discarded, and only the status reaches the caller.
     */
    @POST("notifyWaitingList")
    Call<Void> notifyWaitingList(@Body NotifyRequest request);

    final class NotifyRequest {

        public final String horaInicio;
        public final String horaFin;
        public final String barberShopId;
        public final String date;
        public final String huid;
        public final String cuid;

        /**
         * Each argument is checked, so passing null for any field throws before the object is
         * created.
         */
        public NotifyRequest(String horaInicio, String horaFin, String barberShopId, String date, String huid, String cuid) {
            Intrinsics.checkNotNullParameter(horaInicio, "horaInicio");
            Intrinsics.checkNotNullParameter(horaFin, "horaFin");
            Intrinsics.checkNotNullParameter(barberShopId, "barberShopId");
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(huid, "huid");
            Intrinsics.checkNotNullParameter(cuid, "cuid");
            this.horaInicio = horaInicio;
            this.horaFin = horaFin;
            this.barberShopId = barberShopId;
            this.date = date;
            this.huid = huid;
            this.cuid = cuid;
        }

        /**
         * Two requests are equal only when all six strings match pairwise. Any object that is not
         * a NotifyRequest is never equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotifyRequest)) {
                return false;
            }
            NotifyRequest notifyRequest = (NotifyRequest) other;
            return Intrinsics.areEqual(this.horaInicio, notifyRequest.horaInicio) && Intrinsics.areEqual(this.horaFin, notifyRequest.horaFin) && Intrinsics.areEqual(this.barberShopId, notifyRequest.barberShopId) && Intrinsics.areEqual(this.date, notifyRequest.date) && Intrinsics.areEqual(this.huid, notifyRequest.huid) && Intrinsics.areEqual(this.cuid, notifyRequest.cuid);
        }

        @Override
        public final int hashCode() {
            // The hash is folded in field order: horaInicio.hashCode() is multiplied by 31, then
            // horaFin, barberShopId, date and huid are chained through hashString with a factor of
            // 31. cuid's hash is added last. Reordering the fields would change the resulting
            // values.
            return this.cuid.hashCode() + SharedHelpers.hashString(this.huid, SharedHelpers.hashString(this.date, SharedHelpers.hashString(this.barberShopId, SharedHelpers.hashString(this.horaFin, this.horaInicio.hashCode() * 31, 31), 31), 31), 31);
        }

        @Override
        public final String toString() {
            // Produces text like NotifyRequest(horaInicio=10:00, horaFin=10:30, barberShopId=...,
            // date=..., huid=..., cuid=...), with each field printed in the same order as the
            // constructor parameters.
            StringBuilder l = new StringBuilder("NotifyRequest(horaInicio=");
            l.append(this.horaInicio);
            l.append(", horaFin=");
            l.append(this.horaFin);
            l.append(", barberShopId=");
            l.append(this.barberShopId);
            l.append(", date=");
            l.append(this.date);
            l.append(", huid=");
            l.append(this.huid);
            l.append(", cuid=");
            return l.append(this.cuid).append(')').toString();
        }
    }
}
