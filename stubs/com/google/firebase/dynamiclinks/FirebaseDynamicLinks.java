// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links is not served here):
// reads the link an app was opened with from the intent's data. A dynamic link (.../?link=<deep link>&...) gives
// its "link" parameter; any other data URI is the link itself; no data means no link (a null result).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import stubs.StubTasks;

public abstract class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
    };

    public static synchronized FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        var dynamicLinkUri = intent == null ? null : intent.getData();
        return StubTasks.onMainLooper(() -> {
            if (dynamicLinkUri == null) {
                return null;
            }
            var link = dynamicLinkUri.isHierarchical() ? dynamicLinkUri.getQueryParameter("link") : null;
            return new PendingDynamicLinkData(link != null ? Uri.parse(link) : dynamicLinkUri);
        });
    }
}
