// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served here): a bucket and an
// object path. It is what the app hands to Glide as the model; equals/hashCode/toString give Glide its cache key.
package com.google.firebase.storage;

public class StorageReference implements Comparable<StorageReference> {
    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        var child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, bucket, path.isEmpty() ? child : path + "/" + child);
    }

    public StorageReference getParent() {
        if (path.isEmpty()) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, bucket, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, bucket, "");
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getBucket() {
        return bucket;
    }

    public FirebaseStorage getStorage() {
        return storage;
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
