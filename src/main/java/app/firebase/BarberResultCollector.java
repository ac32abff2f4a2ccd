package app.firebase;

import app.booking.ResultLog;
import app.booking.UserProfile2;

import java.util.ArrayList;

/**
 * Gathers one answer per found barber and sends the combined list once.
 */
public final class BarberResultCollector extends qf.k_2 implements pf.l_2 {
    public final qf.z_2<ArrayList<UserProfile2>> barberDataList;
    public final qf.x_2 counter;
    public final qf.z_2<ArrayList<String>> foundIds;
    public final pf.l_2<ResultLog, ff.l_2> onResult;
    public final String tag;

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        Object data = milestoneO.data;
        UserProfile2 userProfile2 = data instanceof UserProfile2 ? (UserProfile2) data : null;
        // Answers without a UserProfile2, such as errors or empty uids, still count but add
        // nothing. For example, three found ids with one failure report a list of two.
        if (userProfile2 != null) {
            this.barberDataList.a.add(userProfile2);
        }
        // Report once every found barber has answered
        int answered = this.counter.a + 1;
        this.counter.a = answered;
        if (answered == this.foundIds.a.size()) {
            this.onResult.invoke(new ResultLog(this.barberDataList.a, 1, null, android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' '), this.tag, ":successful \ud83d\udc4d -> datos descargados correctamente")));
        }
        return ff.l_2.a;
    }

    public BarberResultCollector(String tag, pf.l_2 onResult, qf.x_2 counter, qf.z_2<ArrayList<UserProfile2>> barberDataList, qf.z_2<ArrayList<String>> foundIds) {
        super(1);
        this.barberDataList = barberDataList;
        this.counter = counter;
        this.foundIds = foundIds;
        this.onResult = onResult;
        this.tag = tag;
    }
}
