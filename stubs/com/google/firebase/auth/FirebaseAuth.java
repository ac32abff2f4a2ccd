// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here). A sign-in service kept in
// memory: e-mail/password and Google accounts, the signed-in user, ID tokens, e-mail verification as a flag.
// Calls return real Tasks completed on the main looper; failures are FirebaseAuthExceptions with Firebase's codes.
// The static methods after the public API are the stand-in's own, for runs and tests.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import stubs.StubTasks;

public class FirebaseAuth {
    static final Object LOCK = new Object();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private static final Map<String, Account> accountsByUid = new LinkedHashMap<>();
    private static final Map<String, String> uidByEmail = new HashMap<>();
    private static final Map<String, String> uidByToken = new HashMap<>();
    private static final Map<String, Long> tokenExpiry = new HashMap<>();
    private static final List<String> sentEmails = new ArrayList<>();
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    static final class Account {
        final String uid;
        String email;
        String password;
        String displayName;
        boolean emailVerified;
        boolean disabled;
        String googleId;
        final Set<String> providers = new LinkedHashSet<>();
        String token;
        long tokenExpiry;

        Account(String uid) {
            this.uid = uid;
        }
    }

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseAuth();
            }
            return instance;
        }
    }

    /** One project here, so every app shares the default instance. */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public FirebaseUser getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        requireNotEmpty(email);
        requireNotEmpty(password);
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                return signIn(checkPassword(email, password), new EmailAuthCredential(email, password));
            }
        });
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        requireNotEmpty(email);
        requireNotEmpty(password);
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                return signIn(addAccount(email, password), null);
            }
        });
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("null reference");
        }
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                if (credential instanceof EmailAuthCredential) {
                    var c = (EmailAuthCredential) credential;
                    return signIn(checkPassword(c.email, c.password), null);
                }
                return signIn(googleAccount((GoogleAuthCredential) credential), credential);
            }
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        requireNotEmpty(email);
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                var account = findByEmail(email);
                sentEmails.add("PASSWORD_RESET " + account.email);
                return null;
            }
        });
    }

    public void signOut() {
        synchronized (LOCK) {
            currentUser = null;
        }
    }

    // ---- the stand-in's own: accounts, verification and tokens for runs and tests ----

    /** Creates an e-mail/password account (as a sign-up elsewhere would) and returns its uid; nobody is signed in by it. */
    public static String createAccount(String email, String password, boolean emailVerified) {
        synchronized (LOCK) {
            try {
                var account = addAccount(email, password);
                account.emailVerified = emailVerified;
                return account.uid;
            } catch (FirebaseAuthException e) {
                throw new IllegalArgumentException(e.getErrorCode() + ": " + e.getMessage());
            }
        }
    }

    /** The user followed (or not) the link of the verification mail; a signed-in FirebaseUser sees it after reload(). */
    public static void setEmailVerified(String email, boolean verified) {
        synchronized (LOCK) {
            accountFor(email).emailVerified = verified;
        }
    }

    public static void setAccountDisabled(String email, boolean disabled) {
        synchronized (LOCK) {
            accountFor(email).disabled = disabled;
        }
    }

    /** The uid of the account with this e-mail, or null when there is none. */
    public static String uidForEmail(String email) {
        synchronized (LOCK) {
            return email == null ? null : uidByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        }
    }

    /** The uid whose valid (unexpired, account still enabled) ID token this is, or null: how a server checks a Bearer token. */
    public static String uidForIdToken(String token) {
        synchronized (LOCK) {
            var uid = token == null ? null : uidByToken.get(token);
            var account = uid == null ? null : accountsByUid.get(uid);
            if (account == null || account.disabled || tokenExpiry.get(token) < System.currentTimeMillis() / 1000) {
                return null;
            }
            return uid;
        }
    }

    /** Mails the service has sent, oldest first: "VERIFY_EMAIL <email>" or "PASSWORD_RESET <email>". */
    public static List<String> sentEmails() {
        synchronized (LOCK) {
            return new ArrayList<>(sentEmails);
        }
    }

    /** Forgets every account, token and mail and signs out. */
    public static void reset() {
        synchronized (LOCK) {
            accountsByUid.clear();
            uidByEmail.clear();
            uidByToken.clear();
            tokenExpiry.clear();
            sentEmails.clear();
            if (instance != null) {
                instance.currentUser = null;
            }
        }
    }

    // ---- used by FirebaseUser (callers hold LOCK) ----

    static Account account(String uid) throws FirebaseAuthException {
        var account = accountsByUid.get(uid);
        if (account == null) {
            getInstance().signOutIf(uid);
            throw error("ERROR_USER_NOT_FOUND");
        }
        if (account.disabled) {
            getInstance().signOutIf(uid);
            throw error("ERROR_USER_DISABLED");
        }
        return account;
    }

    static GetTokenResult idToken(String uid, boolean forceRefresh) throws FirebaseAuthException {
        var account = account(uid);
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || account.token == null || account.tokenExpiry <= now) {
            // An earlier token stays valid until it expires, as a Firebase ID token does.
            account.token = randomString(40);
            account.tokenExpiry = now + TOKEN_LIFETIME_SECONDS;
            uidByToken.put(account.token, uid);
            tokenExpiry.put(account.token, account.tokenExpiry);
        }
        return new GetTokenResult(account.token, account.providers.iterator().next(), account.tokenExpiry);
    }

    static void sendVerification(String uid) throws FirebaseAuthException {
        sentEmails.add("VERIFY_EMAIL " + account(uid).email);
    }

    static void reauthenticate(String uid, AuthCredential credential) throws FirebaseAuthException {
        var account = account(uid);
        String email;
        if (credential instanceof EmailAuthCredential) {
            email = normalise(((EmailAuthCredential) credential).email);
        } else {
            email = normalise(googleClaims((GoogleAuthCredential) credential).get("email").getAsString());
        }
        if (!email.equals(account.email)) {
            throw error("ERROR_USER_MISMATCH");
        }
        if (credential instanceof EmailAuthCredential) {
            checkPassword(email, ((EmailAuthCredential) credential).password);
        }
    }

    static void delete(String uid) throws FirebaseAuthException {
        var account = account(uid);
        accountsByUid.remove(uid);
        uidByEmail.remove(account.email);
        uidByToken.values().removeIf(uid::equals);
        tokenExpiry.keySet().retainAll(uidByToken.keySet());
        getInstance().signOutIf(uid);
    }

    // ---- internals (callers hold LOCK) ----

    private void signOutIf(String uid) {
        if (currentUser != null && currentUser.getUid().equals(uid)) {
            currentUser = null;
        }
    }

    private AuthResult signIn(Account account, AuthCredential credential) {
        var user = new FirebaseUser(account);
        currentUser = user;
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AuthCredential getCredential() {
                return credential;
            }
        };
    }

    private static Account addAccount(String email, String password) throws FirebaseAuthException {
        var key = normalise(email);
        if (uidByEmail.containsKey(key)) {
            throw error("ERROR_EMAIL_ALREADY_IN_USE");
        }
        if (password.length() < 6) {
            throw error("ERROR_WEAK_PASSWORD");
        }
        var account = newAccount(key);
        account.password = password;
        account.providers.add(EmailAuthProvider.PROVIDER_ID);
        return account;
    }

    private static Account checkPassword(String email, String password) throws FirebaseAuthException {
        var account = findByEmail(email);
        if (account.disabled) {
            throw error("ERROR_USER_DISABLED");
        }
        if (account.password == null || !account.password.equals(password)) {
            throw error("ERROR_WRONG_PASSWORD");
        }
        return account;
    }

    /**
     * The Google identity in the ID token (see GoogleSignIn's stand-in). One account per e-mail: a known e-mail gets
     * Google linked, and an unverified password account is taken over by Google (its password is dropped), as
     * Firebase does for trusted providers.
     */
    private static Account googleAccount(GoogleAuthCredential credential) throws FirebaseAuthException {
        var claims = googleClaims(credential);
        var email = normalise(claims.get("email").getAsString());
        var uid = uidByEmail.get(email);
        var account = uid == null ? newAccount(email) : accountsByUid.get(uid);
        if (account.disabled) {
            throw error("ERROR_USER_DISABLED");
        }
        if (!account.emailVerified && account.password != null) {
            account.password = null;
            account.providers.remove(EmailAuthProvider.PROVIDER_ID);
        }
        account.googleId = claims.get("sub").getAsString();
        account.emailVerified = true;
        if (account.displayName == null && claims.has("name")) {
            account.displayName = claims.get("name").getAsString();
        }
        account.providers.add(GoogleAuthProvider.PROVIDER_ID);
        return account;
    }

    /** The claims of a Google ID token: header.payload.signature, the payload base64url JSON with sub, email, name. */
    private static JsonObject googleClaims(GoogleAuthCredential credential) throws FirebaseAuthException {
        JsonObject claims;
        try {
            var parts = credential.idToken.split("\\.");
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            throw error("ERROR_INVALID_CREDENTIAL");
        }
        if (!claims.has("email") || !claims.has("sub")) {
            throw error("ERROR_INVALID_CREDENTIAL");
        }
        return claims;
    }

    private static Account findByEmail(String email) throws FirebaseAuthException {
        var uid = uidByEmail.get(normalise(email));
        if (uid == null) {
            throw error("ERROR_USER_NOT_FOUND");
        }
        return accountsByUid.get(uid);
    }

    private static Account accountFor(String email) {
        var uid = email == null ? null : uidByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (uid == null) {
            throw new IllegalArgumentException("no account for " + email);
        }
        return accountsByUid.get(uid);
    }

    private static Account newAccount(String email) {
        var account = new Account(randomString(28));
        account.email = email;
        accountsByUid.put(account.uid, account);
        uidByEmail.put(email, account.uid);
        return account;
    }

    private static String normalise(String email) throws FirebaseAuthException {
        var e = email.trim().toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(e).matches()) {
            throw error("ERROR_INVALID_EMAIL");
        }
        return e;
    }

    private static void requireNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static String randomString(int length) {
        var sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return sb.toString();
    }

    static FirebaseAuthException error(String code) {
        String message;
        switch (code) {
            case "ERROR_INVALID_EMAIL":
                message = "The email address is badly formatted.";
                break;
            case "ERROR_WRONG_PASSWORD":
                message = "The password is invalid or the user does not have a password.";
                break;
            case "ERROR_USER_NOT_FOUND":
                message = "There is no user record corresponding to this identifier. The user may have been deleted.";
                break;
            case "ERROR_USER_DISABLED":
                message = "The user account has been disabled by an administrator.";
                break;
            case "ERROR_EMAIL_ALREADY_IN_USE":
                message = "The email address is already in use by another account.";
                break;
            case "ERROR_WEAK_PASSWORD":
                message = "The given password is invalid. [ Password should be at least 6 characters ]";
                break;
            case "ERROR_USER_MISMATCH":
                message = "The supplied credentials do not correspond to the previously signed in user.";
                break;
            default:
                message = "The supplied auth credential is malformed or has expired.";
        }
        return new FirebaseAuthException(code, message);
    }
}
