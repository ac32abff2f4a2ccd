/*
 * On result 1, lowers amountAvailable by one on each selected Bono in memory and sends each
 * voucher's update to Firestore under key. Those writes report to NoOpMilestoneHandler, so their
 * outcomes are ignored. The bonos RecyclerView is then refreshed so the new counts show. Any other
 * result leaves everything unchanged.
 */
package evraVik;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.ui.AgendaBinding;

import app.booking.ResultLog;

import app.firebase.FirestoreUtil;

import app.models.Bono;




public final class RemoveCitaCountHandler extends Lambda<Unit> implements Function1<ResultLog, Unit> {

        public final PeluqueroCitaActivity activity;

        public final String key;

        public RemoveCitaCountHandler(PeluqueroCitaActivity activity, String key) {
            super(1);
            this.activity = activity;
            this.key = key;
        }

        @Override
        public final Unit invoke(final ResultLog milestoneO) {
            ResultLog milestone = milestoneO;
            Log.d("PeluqueroCitaActivity", milestone.logText);
            if (milestone.result == 1) {
                for (Bono bono : (ArrayList<Bono>) activity.selectedAppointments) {
                    // The in-memory count is decremented before the write is sent.
                    // updateAmountAvailableBono receives only the key and voucher id.
                    bono.details.amountAvailable--;
                    FirestoreUtil.updateAmountAvailableBono(key, bono.voucher.id,  NoOpMilestoneHandler.INSTANCE);
                }
                AgendaBinding b = activity.binding;
                RecyclerView.Adapter adapter = b.bonosAgendaRecyclerView.getAdapter();
                // notifyDataSetChanged redraws every row. If no adapter is set, the refresh is
                // skipped.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
    }
