// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served here): a bucket and an
// object path. It is what the app hands to Glide as the model; equals/hashCode/toString give Glide its cache key.
package com.google.firebase.storage;

public class StorageReference implements Comparable<StorageReference> {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(StorageReference other) {
        return toString().compareTo(other.toString());
    }
}
