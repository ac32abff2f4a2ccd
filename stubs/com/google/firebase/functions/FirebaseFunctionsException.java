// Stand-in for com.google.firebase.functions.FirebaseFunctionsException (firebase-functions is not served here).
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    FirebaseFunctionsException(String message) {
        super(message);
    }
}
