/*
 * Receives a ResultLog and, when its data is a User, requests the current Firebase Cloud Messaging
 * token. The token task is then handed, together with the user, the topic and the callback, to a
 * TaskCompleteListener. Any other payload is ignored, and the function returns Unit either way.
 */
package app.callbacks;

import app.booking.ResultLog;
import app.booking.User;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MilestoneTopicSubscriber extends Lambda<Unit> implements Function1<ResultLog, Unit> {
		public final Function0<Unit> callback;
    public final String topic;

		@Override
		public final Unit invoke(ResultLog result) {
			Intrinsics.checkNotNullParameter(result, "milestoneO");
			Object data = result.data;
			User user;
			// A null or non-User payload yields null, so no token request is made and the callback
			// is never passed on.
			if (data instanceof User) {
				user = (User) data;
			} else {
				user = null;
			}

			if (user != null) {
					Task task = FirebaseMessaging.getInstance().getToken();
					task.addOnCompleteListener(new TaskCompleteListener(callback, user, topic, 0));
			}

			return Unit.INSTANCE;
	}

	public MilestoneTopicSubscriber(String topic, Function0<Unit> callback) {
			super(1);
			this.callback = callback;
			this.topic = topic;
	}
}
