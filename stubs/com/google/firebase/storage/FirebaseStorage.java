// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served here): turns the
// gs:// or https://firebasestorage.googleapis.com/v0/b/<bucket>/o/<path> URLs the database holds into
// StorageReferences, and rejects other URLs as the real one does.
package com.google.firebase.storage;

import android.net.Uri;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    /**
     * The real getInstance needs the default FirebaseApp and throws if it is not initialized; this
     * one needs none.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Any bucket is accepted here; the real one rejects a bucket unlike the instance's.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || fullUrl.isEmpty()) {
            throw new IllegalArgumentException("location must not be null or empty");
        }
        var uri = Uri.parse(fullUrl);
        var scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("gs") && uri.getAuthority() != null) {
            return new StorageReference(uri.getAuthority(), trim(uri.getPath()));
        }
        if ((scheme.equals("https") || scheme.equals("http")) && "firebasestorage.googleapis.com".equals(uri.getHost())) {
            var segments = uri.getPathSegments();
            // v0 / b / <bucket> / o / <object path, '/' encoded>
            if (segments.size() >= 4 && segments.get(0).equals("v0") && segments.get(1).equals("b")
                    && segments.get(3).equals("o")) {
                var path = segments.size() > 4 ? segments.get(4) : "";
                return new StorageReference(segments.get(2), trim(path));
            }
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }

    private static String trim(String path) {
        if (path == null) {
            return "";
        }
        var p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
