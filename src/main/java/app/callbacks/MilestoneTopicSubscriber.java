package app.callbacks;

import app.booking.ResultLog;
import app.booking.User;

import appinit.AppInstance;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import core.UnitResult;
import functions.Function0;
import functions.Function1;
import iid.InstanceIdSource;
import runtime.Intrinsics;
import runtime.Lambda;
import tokens.TokenFetchRunnable;

/**
 * Runs on a milestone result. Only a User payload starts a messaging token request.
 */
public final class MilestoneTopicSubscriber extends Lambda implements Function1 {
		public final Function0<UnitResult> callback;
    public final String topic;

		@Override
		public final Object invoke(Object obj) {
			ResultLog result = (ResultLog) obj;
			Intrinsics.checkNotNullParameter(result, "milestoneO");
			Object data = result.data;
			User user;
			// Any non-User data, including null, skips the token request but still returns unit.
			if (data instanceof User) {
				user = (User) data;
			} else {
				user = null;
			}

			if (user != null) {
					com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
					FirebaseMessaging instance;
					synchronized (FirebaseMessaging.class) {
							instance = FirebaseMessaging.getInstance(AppInstance.getDefault());
					}
					InstanceIdSource idSource = instance.b;
					Task task;
					// Uses the instance ID source if one is present. Otherwise a runnable on the
					// instance executor completes a new task.
					if (idSource != null) {
							task = idSource.getToken();
					} else {
							TaskCompletionSource source = new TaskCompletionSource<>();
							instance.h.execute(new TokenFetchRunnable(instance, source, 0));
							task = source.getTask();
					}
					// addOnCompleteListener fires on both success and failure, so the callback
					// always gets the user and topic.
					task.addOnCompleteListener(new OnVerifiedCallback(callback, user, topic, 0));
			}

			return UnitResult.INSTANCE;
	}

	public MilestoneTopicSubscriber(String topic, SubscriptionCallback callback) {
			super(1);
			this.callback = callback;
			this.topic = topic;
	}
}
