/*
 * Runs one of many small deferred actions chosen by the integer kind, casting the stored target
 * and argument to whatever types that action needs. Because it implements Runnable, an instance
 * can be handed to a handler, executor or thread, and each call to run() executes exactly one
 * branch. The branches share no state; each one only touches the two objects it was built with.
 * Those objects include activities, task completion sources, a sync engine and a local cache. Any
 * kind without its own case, 22 among them, falls through to the default branch, which expects a
 * FirebaseMessaging target.
 */
package app.dispatch;

import agenda2.CalendarAdapter;

import android.app.job.JobParameters;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.z_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.agenda.SharedHelpers;
import app.fragment.exception.FragmentException;
import app.fragment.exception.ViolationPolicies;
import app.ui.AgendaBinding;
import app.ui.LayoutViews;

import appcheck.AppCheckClient;
import appcheck.StoredToken;
import appcheck.TokenStorage;

import applog.TagLogger;

import authstate.UserIdentity;

import collections.PersistentSet;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.activitys.phone_verification.PhoneVerificationActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.messaging.FirebaseMessaging;

import components.DeferredSet;

import enums.EnumOrdinals;

import eventbus.EventSubscriber;
import eventbus.PublishedEvent;

import firestorecore.ClientCore;
import firestorecore.ListenerRegistry;
import firestorecore.QueryObserver;
import firestorecore.QuerySpec;
import firestorecore.QueryViewEntry;
import firestorecore.StopScope;
import firestorecore.SyncCoordinator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import localstore.KeyReference;
import localstore.LocalCache;
import localstore.TargetRecord;
import localstore.ViewChange;

import localtasks.TargetTask;

import messages.MessageRelay;

import model.DocKey;
import model.Version;

import msgmeta.MessagingMetadata;

import mutations.DocumentMutation;
import mutations.MutationGroup;

import profile.ProfileTask;

import providers.ValueProvider;

import relay.ValueRelay;

import remote.RemoteLink;
import remote.StreamBase;

import reportmodel.ReportPayload;

import reports.ReportSender;

import snapshots.DocumentSnapshot;

import status.CallStatus;

import threads.PriorityThreadFactory;

import transport.EventTransport;
import transport.Priority;

import transportruntime.DefaultTransport;
import transportruntime.RuntimeHub;
import transportruntime.TransportTarget;

import util.logging.TaggedLog;

import validation.SlotValidator;

import valueholder.HeldValue;

import valuesource.SourceResult;

/**
 * Runs one of several small deferred actions; {@code kind} selects the action,
 * {@code target} and {@code argument} are the values it works on.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector read by run(). The values 0 to 21 and 23 have their own case, and every
     * other value runs the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its required type depends on kind, and a mismatch fails with
     * ClassCastException at the cast in run().
     */
    public final Object target;
    /**
     * Input for the action, cast per branch just like target.
     */
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts target and argument first, so a wrong pairing of kind and objects fails
        // before any side effect happens.
        switch (this.kind) {
            case 0: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback)this.target;
                Typeface typeface = (Typeface)this.argument;
                callback.onFontRetrieved(typeface);
                return;
            }
            case 1: {
                ViolationPolicies.Policy policy = (ViolationPolicies.Policy)this.target;
                FragmentException violation = (FragmentException)this.argument;
                ViolationPolicies.Policy defaultPolicy = ViolationPolicies.defaultPolicy;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                throw null;
            }
            case 2: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer)this.target;
                Context context = (Context)this.argument;
                initializer.getClass();
                Handler handler;
                // On API 28 and above the main-looper handler comes from the nested helper; older
                // versions get a plain Handler on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                // Math.max(1000, 1) is 1000, so jitter falls in 0..999 and the delay in 5000..5999
                // ms. For example, a jitter of 437 gives a delay of 5437 ms.
                int jitter = (new Random()).nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileTask(context, 0), (long)(jitter + 5000));
                return;
            }
            case 3: {
                PeluqueroCitaActivity activity = (PeluqueroCitaActivity)this.target;
                ArrayList sections = (ArrayList)this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Rebuilds the sections from the activity's current service groups and the new
                // list, then shows a centred long toast. The empty format array means the string
                // is used without substitutions.
                activity.buildServiceSections(activity.serviceGroups, sections);
                Object[] formatArgs = new Object[0];
                String message = App.Companion.getInstance()
                        .getString(
                                R.string.AGENDA_SERVICIOS_ACTUALIZADOS,
                                Arrays.copyOf(formatArgs, formatArgs.length)
                        );
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                AgendaBinding binding = activity.binding;
                // A null binding throws through the Kotlin uninitialised-property check, so the
                // services view is only shown once the binding has been set.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.servicesView.setVisibility(View.VISIBLE);
                return;
            }
            case 4: {
                AgendaMultipleActivity activity = (AgendaMultipleActivity)this.target;
                Ref.ObjectRef slots = (Ref.ObjectRef)this.argument;
                LayoutViews binding = activity.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // slots is a captured Kotlin Ref, so its element is read when the action runs and
                // the latest assigned list goes to the adapter.
                binding.listView.setAdapter(new CalendarAdapter((ArrayList)slots.element, activity));
                return;
            }
            case 5: {
                PhoneVerificationActivity activity = (PhoneVerificationActivity)this.target;
                Task task = (Task)this.argument;
                int defaultValue = PhoneVerificationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "$task");
                String title = "🚨 Error al renovar token\n";
                String contact = "Error, por favor contacta por Instagram con @exampleshop o por correo a equipo@shop.example gracias 😊";
                Exception error = task.getException();
                // If the task has no exception, concatenating null appends the text "null", so the
                // toast ends with that word on its own line.
                String texto = title + contact + '\n' + (error != null ? error.getMessage() : null);
                Intrinsics.checkNotNullParameter(texto, "texto");
                Toast toast = Toast.makeText(activity, texto, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            case 6: {
                PhoneVerificationActivity activity = (PhoneVerificationActivity)this.target;
                Function1 result = (Function1)this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");

                String texto = "🤖 Error al solicitar código";
                Toast toast = Toast.makeText(activity, texto, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // After the toast, false is passed to the callback so the caller learns that the
                // code request failed.
                result.invoke(Boolean.FALSE);
                return;
            }
            case 7: {
                ScrollView scrollView = (ScrollView)this.target;
                View toView = (View)this.argument;
                Intrinsics.checkNotNullParameter(scrollView, "$this_focusOnView");
                Intrinsics.checkNotNullParameter(toView, "$toView");

                // Scrolls only vertically (x stays 0) to the top edge of toView, which Android
                // measures relative to that view's parent.
                scrollView.smoothScrollTo(0, toView.getTop());

                return;
            }
            case 8: {
                JobInfoSchedulerService service = (JobInfoSchedulerService)this.target;
                JobParameters parameters = (JobParameters)this.argument;
                int marker = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
            }
            case 9: {
                AppCheckClient appCheck = (AppCheckClient)this.target;
                TaskCompletionSource completion = (TaskCompletionSource)this.argument;

                TokenStorage storage = appCheck.storage;
                // Both preference keys must be present; if either is missing, no token is restored
                // and storedToken stays null.
                String tokenTypeString = storage.prefs.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String tokenString = storage.prefs.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);

                StoredToken storedToken = null;

                if (tokenTypeString != null && tokenString != null) {
                    try {
                        // The stored type name is turned into an ordinal. Ordinal 0 parses the
                        // serialized form, ordinal 1 wraps the raw token string, and any other
                        // value only logs, leaving storedToken null.
                        int tokenType = SharedHelpers.tokenTypeFromName(tokenTypeString);
                        int ordinal = EnumOrdinals.ordinal(tokenType);

                        switch (ordinal) {
                            case 0:
                                storedToken = StoredToken.fromSerialized(tokenString);
                                break;
                            case 1:
                                storedToken = StoredToken.fromRawToken(tokenString);
                                break;
                            default:
                                Log.e(TokenStorage.logger.tag, "Reached unreachable section " +
                                        "in #retrieveAppCheckToken()", null);
                                break;
                        }
                    } catch (IllegalArgumentException ignore) {
                        // Failed to parse the saved token; purge from storage
                        TagLogger logger = TokenStorage.logger;
                        // Both keys are removed after logging, so the next read finds no entry
                        // instead of failing on the same bad type again.
                        StringBuilder sb = new StringBuilder();
                        sb.append("Failed to parse TokenType of stored token ");
                        sb.append(" with type [");
                        sb.append(tokenTypeString);
                        sb.append("] with exception: ");
                        sb.append(ignore.getMessage());
                        Log.e(logger.tag, sb.toString(), null);

                        storage.prefs.get().edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                                .apply();
                    }
                }

                // The cached token is only replaced when parsing produced one, so an earlier
                // cached value survives a missing or bad entry.
                if (storedToken != null) {
                    appCheck.cachedToken = storedToken;
                }

                // The completion resolves with null whether or not a token was restored.
                completion.setResult(null);
                return;
            }
            case 10: {
                DeferredSet set = (DeferredSet)this.target;
                ValueProvider provider = (ValueProvider)this.argument;

                // Locking the set makes the null check and the add atomic with respect to other
                // code that synchronises on it. While resolved is null the provider is queued in
                // pending; afterwards provider.get() is called at once and its value added.
                synchronized (set) {
                    if (set.resolved == null) {
                        set.pending.add(provider);
                    } else {
                        set.resolved.add(provider.get());
                    }
                }
                return;
            }
            case 11: {
                Map.Entry entry = (Map.Entry)this.target;
                PublishedEvent event = (PublishedEvent)this.argument;
                // Only the entry's key is used, as the subscriber; the entry's value plays no part
                // here.
                EventSubscriber subscriber = (EventSubscriber)entry.getKey();
                subscriber.handle(event);

                return;
            }
            case 12: {
                PriorityThreadFactory factory = (PriorityThreadFactory)this.target;
                Runnable runnable = (Runnable)this.argument;

                // Priority and StrictMode policy apply to the thread currently running this
                // action, and both are set before the wrapped runnable starts.
                android.os.Process.setThreadPriority(factory.threadPriority);

                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    // The policy is applied only when the factory has one, otherwise the thread
                    // keeps its existing policy.
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                runnable.run();
                return;
            }
            case 13: {
                ReportSender sender = (ReportSender)this.target;
                CountDownLatch latch = (CountDownLatch)this.argument;

                sender.getClass();

                try {
                    EventTransport<ReportPayload> transport = sender.transport;
                    Priority priority = Priority.HIGHEST;

                    // A forced upload is only possible through DefaultTransport: its context is
                    // re-targeted at HIGHEST priority and handed to the runtime uploader. Any
                    // other transport type only produces a warning when that log level is enabled.
                    if (transport instanceof DefaultTransport) {
                        TransportTarget transportEvent = ((DefaultTransport) transport)
                                .context
                                .withPriority(priority);

                        RuntimeHub.getInstance()
                                .uploader
                                .upload(transportEvent, 1);
                    } else {
                        String tag = TaggedLog.buildTag("ForcedSender");

                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(
                                    tag,
                                    String.format(
                                            "Expected instance of `TransportImpl`, got `%s`.",
                                            new Object[]{ (Object) transport }
                                    )
                            );
                        }
                    }
                } catch (SQLException ignored) {
                    // A failed flush is ignored; the latch is released either way.
                }

                // The latch is counted down after the attempt, including after a swallowed
                // SQLException, so a thread waiting on it can continue.
                latch.countDown();
                return;
            }
            case 14: {
                ValueRelay.Listener listener = (ValueRelay.Listener)this.target;
                SourceResult result = (SourceResult)this.argument;

                // The result is unwrapped when the action runs, not when it is created.
                listener.onValue(result.getValue());

                return;
            }
            case 15: {
                ValueRelay.Listener listener = (ValueRelay.Listener)this.target;
                HeldValue held = (HeldValue)this.argument;

                // Forwards the holder's value field as it stands at run time.
                listener.onValue(held.value);

                return;
            }
            case 16: {
                MessageRelay.Receiver receiver = (MessageRelay.Receiver)this.target;
                String message = (String)this.argument;

                receiver.receive(message);

                return;
            }
            case 17: {
                p_2 activity = (p_2)this.target;
                Runnable callback = (Runnable)this.argument;

                // Find or create the fragment
                StopScope.StopFragment fragment = StopScope.findFragment(
                        StopScope.StopFragment.class,
                        activity.R()
                                .E("FirestoreOnStopObserverSupportFragment"),
                        "FirestoreOnStopObserverSupportFragment"
                );

                // A new fragment is created and added when none is found or the found one has its
                // x flag set.
                if (fragment == null || fragment.x) {
                    fragment = new StopScope.StopFragment();
                    a0_2 fragmentManager = activity.R();
                    Objects.requireNonNull(fragmentManager);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    // The tag passed here must equal the lookup tag above, or later runs would not
                    // find this fragment and would add another one.
                    transaction.g(0, fragment, "FirestoreOnStopObserverSupportFragment", 1);
                    transaction.f(true);

                    z_2 manager = activity.R();
                    manager.y(true);
                    manager.F();
                }

                StopScope.CallbackList runnables = fragment.callbacks;
                // The callback list is guarded by its own monitor, so callbacks added from
                // different threads are not lost.
                synchronized (runnables) {
                    runnables.items.add(callback);
                }
                return;
            }
            case 18: {
                ClientCore client = (ClientCore)this.target;
                UserIdentity user = (UserIdentity)this.argument;

                // The credential change needs the sync engine to exist and fails the hard
                // assertion otherwise.
                SlotValidator.hardAssert(client.syncEngine != null, "SyncEngine not yet initialized");
                SlotValidator.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid);

                SyncCoordinator syncEngine = client.syncEngine;
                // The comparison happens before currentUser is overwritten, so userChanged
                // reflects the previous user.
                boolean userChanged = !syncEngine.currentUser.equals(user);

                syncEngine.currentUser = user;
                if (userChanged) {
                    // Every pending waitForPendingWrites task is failed with CANCELLED, then the
                    // map is cleared so none of them is completed later.
                    Iterator entries = syncEngine.pendingWriteCallbacks.entrySet().iterator();

                    while (entries.hasNext()) {
                        Iterator sources = ((List)((Map.Entry)entries.next()).getValue()).iterator();

                        while (sources.hasNext()) {
                            TaskCompletionSource source = (TaskCompletionSource)sources.next();
                            source.setException(new FirebaseFirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED));
                        }
                    }

                    syncEngine.pendingWriteCallbacks.clear();

                    LocalCache localStore = syncEngine.localStore;
                    // Mutation batches are read before the user switch and again after both start
                    // transactions, so the keys of the old user's and the new user's pending
                    // writes are both collected.
                    List oldBatches = localStore.mutationQueue.allBatches();
                    localStore.switchUser(user);
                    localStore.persistence.runTransaction("Start IndexManager", new androidx.activity.h_2(localStore, 15));
                    localStore.persistence.runTransaction("Start MutationQueue", new androidx.activity.b_2(localStore, 17));
                    List newBatches = localStore.mutationQueue.allBatches();
                    PersistentSet changedKeys = DocKey.emptySet;
                    Iterator batchLists = Arrays.asList(new List[]{oldBatches, newBatches}).iterator();

                    while (batchLists.hasNext()) {
                        List batches = (List)batchLists.next();
                        Iterator batchIterator = batches.iterator();

                        while (batchIterator.hasNext()) {
                            MutationGroup batch = (MutationGroup)batchIterator.next();
                            for (DocumentMutation mutation : (List<DocumentMutation>)batch.mutations) {
                                // PersistentSet.insert returns a new set, so it must be
                                // reassigned. For example, old batches touching A and B plus new
                                // batches touching B and C give {A, B, C}, and those documents are
                                // re-emitted.
                                changedKeys = changedKeys.insert(mutation.key);
                            }
                        }
                    }

                    syncEngine.emitSnapshots(localStore.documentsView.documentsFor(changedKeys), null);
                }

                RemoteLink remoteStore = syncEngine.remoteStore;
                // Streams are restarted for every credential change, even when the user is the
                // same, but only while the network is enabled.
                if (remoteStore.networkEnabled) {
                    SlotValidator.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteStore.restartNetwork();
                }

                return;
            }
            case 19: {
                ClientCore client = (ClientCore)this.target;
                QueryObserver observer = (QueryObserver)this.argument;

                ListenerRegistry registry = client.eventManager;
                registry.getClass();

                QuerySpec query = observer.query;
                // lastListener becomes true only when the query had listeners and removing this
                // observer left none.
                ListenerRegistry.QueryListeners listeners = (ListenerRegistry.QueryListeners)registry.queries.get(query);
                boolean lastListener = false;
                if (listeners != null) {
                    listeners.observers.remove(observer);
                    lastListener = listeners.observers.isEmpty();
                }

                // The last listener removes the query from the registry and from the sync engine's
                // views; a missing view fails the hard assertion.
                if (lastListener) {
                    registry.queries.remove(query);
                    SyncCoordinator syncEngine = registry.syncEngine;
                    syncEngine.assertCallback("stopListening");
                    QueryViewEntry queryView = (QueryViewEntry)syncEngine.queryViews.get(query);
                    SlotValidator.hardAssert(queryView != null, "Trying to stop listening to a query not found");
                    syncEngine.queryViews.remove(query);
                    int targetId = queryView.targetId;
                    List targetQueries = (List)syncEngine.queriesByTarget.get(targetId);
                    targetQueries.remove(query);
                    // The target is released only when no other query shares its id: first the
                    // local store transaction, then stopping the remote listen, then removing the
                    // target with OK status.
                    if (targetQueries.isEmpty()) {
                        LocalCache localStore = syncEngine.localStore;
                        localStore.persistence.runTransaction("Release target", new TargetTask(localStore, targetId, 1));
                        syncEngine.remoteStore.stopListening(targetId);
                        syncEngine.removeTarget(targetId, CallStatus.OK);
                    }
                }

                return;
            }
            case 20: {
                LocalCache localStore = (LocalCache)this.target;
                List changes = (List)this.argument;
                int threshold = LocalCache.SNAPSHOT_THRESHOLD;
                localStore.getClass();
                Iterator changeIterator = changes.iterator();

                // Each change adds its added keys to both reference indexes. Removed keys are
                // first reported to the persistence reference delegate and only then dropped from
                // both indexes.
                while (changeIterator.hasNext()) {
                    ViewChange change = (ViewChange)changeIterator.next();
                    int targetId = change.targetId;
                    DocumentSnapshot references = localStore.references;
                    Objects.requireNonNull(references);
                    Iterator addedIterator = change.added.iterator();

                    while (addedIterator.hasNext()) {
                        DocKey key = (DocKey)addedIterator.next();
                        KeyReference reference = new KeyReference(targetId, key);
                        // The sets are persistent, so each insert or remove must be stored back in
                        // the field for the change to take effect.
                        references.byKey = ((PersistentSet)references.byKey).insert(reference);
                        references.byTarget = ((PersistentSet)references.byTarget).insert(reference);
                    }

                    PersistentSet removed = change.removed;
                    Iterator removedIterator = removed.iterator();

                    while (removedIterator.hasNext()) {
                        DocKey key = (DocKey)removedIterator.next();
                        localStore.persistence.referenceDelegate().removeReference(key);
                    }

                    references = localStore.references;
                    Objects.requireNonNull(references);
                    Iterator releasedIterator = removed.iterator();

                    while (releasedIterator.hasNext()) {
                        DocKey key = (DocKey)releasedIterator.next();
                        KeyReference reference = new KeyReference(targetId, key);
                        references.byKey = ((PersistentSet)references.byKey).remove(reference);
                        references.byTarget = ((PersistentSet)references.byTarget).remove(reference);
                    }

                    // Only changes that do not come from cache mark the target limbo-free. The
                    // record is rebuilt with its snapshot version passed for both version slots.
                    if (!change.fromCache) {
                        TargetRecord record = (TargetRecord)localStore.targetsById.get(targetId);
                        SlotValidator.hardAssert(record != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId);
                        Version version = record.snapshotVersion;
                        TargetRecord updated = new TargetRecord(record.target, record.targetId, record.sequenceNumber, record.purpose, version, version, record.resumeToken, record.expectedCount);
                        localStore.targetsById.put(targetId, updated);
                        // The updated record is written to the target cache only when
                        // shouldPersist approves; otherwise it lives only in targetsById.
                        if (LocalCache.shouldPersist(record, updated, null)) {
                            localStore.targetCache.updateTarget(updated);
                        }
                    }
                }

                return;
            }
            case 21: {
                StreamBase.Callback callback = (StreamBase.Callback)this.target;
                Object message = this.argument;
                // The log line identifies the stream by its class name and its identity hash code
                // in hex before the message is forwarded.
                SlotValidator.log(
                        1,
                        callback.outer.getClass().getSimpleName(),
                        "(%x) Stream received: %s",
                        System.identityHashCode(callback.outer),
                        message
                );
                callback.outer.onNext(message);
                return;
            }
            case 23: {
                TaskCompletionSource completion = (TaskCompletionSource)this.target;
                Callable callable = (Callable)this.argument;
                try {
                    // On success the completion gets the callable's value. On failure the
                    // exception is set on the completion and also rethrown, wrapped in a
                    // RuntimeException, on the running thread.
                    completion.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    throw new RuntimeException(e);
                }
            }
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging)this.target;
                TaskCompletionSource completion = (TaskCompletionSource)this.argument;
                com.google.firebase.messaging.a_2 shared = FirebaseMessaging.m;
                messaging.getClass();

                try {
                    // The completion resolves with null once the call returns, or receives any
                    // exception thrown while computing the sender id or making the call.
                    messaging.b.b(MessagingMetadata.senderIdFor(messaging.a));
                    completion.setResult(null);
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            }
        }
    }
}
