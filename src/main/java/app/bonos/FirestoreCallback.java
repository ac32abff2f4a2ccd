/*
 * Serves as a Firestore snapshot listener with two behaviours chosen by kind. Kind 0 watches a
 * user's vouchers: an error is logged with the uid, and every other event logs and calls
 * fetchUserBono2 on the fragment so the list reloads. Any other kind turns a document listener
 * into a single read. It waits for the listener's registration, removes it, then completes a
 * TaskCompletionSource with the snapshot or an UNAVAILABLE exception.
 */
package app.bonos;

import android.util.Log;

import ab.l0_2;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Source;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

import oc.r_2;

public final class FirestoreCallback implements EventListener {

    /**
     * 0 selects the vouchers observer; any other value selects the single-document read.
     */
    public final int kind;
    /**
     * For kind 0, owner, key and label are the fragment, the uid and a method name used in logs.
     * Otherwise they are the result source, the source whose task yields the ListenerRegistration,
     * and the requested Source.
     */
    public final Object owner;
    public final Object key;
    public final Object label;

    public FirestoreCallback(Object owner, Object key, Object label, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.label = label;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        Object key = this.key;
        Object owner = this.owner;
        Object label = this.label;
        switch (this.kind) {
            case 0:
                BonosYCitasFragment fragment = (BonosYCitasFragment) owner;
                String uid = (String) key;
                String nameOfMethod = (String) label;
                r_2 bonosSnapshot = (r_2) value;
                int initialCount = BonosYCitasFragment.INITIAL_COUNT;
                Intrinsics.f(fragment, "this$0");
                Intrinsics.f(uid, "$uid");
                Intrinsics.f(nameOfMethod, "$nameOfMethod");
                String tag = fragment.TAG;
                if (firebaseFirestoreException != null) {
                    Log.e(tag, "Error al observar cambios en bonos para el usuario " + uid, firebaseFirestoreException);
                    return;
                } else {
                    Log.d(tag, fragment.TAG + " " + nameOfMethod + " -> Observer bonos active");
                    // Firestore delivers an initial snapshot when a listener is attached, so this
                    // reload also runs once right after registration.
                    fragment.fetchUserBono2();
                    return;
                }
            default:
                // Completes a one-shot document read taken from a snapshot listener
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) owner;
                TaskCompletionSource listenerRegistrationTaskSource = (TaskCompletionSource) key;
                Source source = (Source) label;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                if (firebaseFirestoreException != null) {
                    // On an error the result fails with that exception and returns before the
                    // listener is removed.
                    taskCompletionSource.setException(firebaseFirestoreException);
                    return;
                }
                try {
                    ((ListenerRegistration) Tasks.await(listenerRegistrationTaskSource.getTask())).remove();
                    // When the document does not exist and d.b is set, the read fails as offline.
                    // When it exists with d.b set and the requested source is SERVER, it fails as
                    // cached only. Every other case returns the snapshot.
                    if (!snapshot.exists() && snapshot.d.b) {
                        FirebaseFirestoreException offlineException = new FirebaseFirestoreException("Failed to get document because the client is offline.", FirebaseFirestoreException.Code.UNAVAILABLE);
                        taskCompletionSource.setException(offlineException);
                        return;
                    } else if (!snapshot.exists() || !snapshot.d.b || source != Source.SERVER) {
                        taskCompletionSource.setResult(snapshot);
                        return;
                    } else {
                        FirebaseFirestoreException cacheOnlyException = new FirebaseFirestoreException("Failed to get document from server. (However, this document does exist in the local cache. Run again without setting source to SERVER to retrieve the cached document.)", FirebaseFirestoreException.Code.UNAVAILABLE);
                        taskCompletionSource.setException(cacheOnlyException);
                        return;
                    }
                } catch (ExecutionException e) {
                    l0_2.e0("Failed to register a listener for a single document", e);
                    throw null;
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before reporting, so callers up the stack can
                    // still see the interruption.
                    Thread.currentThread().interrupt();
                    l0_2.e0("Failed to register a listener for a single document", e);
                    throw null;
                }
        }
    }
}
