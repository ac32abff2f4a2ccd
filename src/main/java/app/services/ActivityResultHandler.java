package app.services;

import android.content.Intent;

/** Receives the data intent of a finished task or screen. */
public interface ActivityResultHandler {
    void handleResult(Intent intent);
}
