// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here). A sign-in service kept in
// memory: e-mail/password and Google accounts, the signed-in user, one ID token per account, e-mail verification as
// a flag. Calls return real Tasks completed on the main looper; failures are FirebaseAuthExceptions with the error
// codes the app reads. The static methods after the public API are the stand-in's own, for runs and tests.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.ArrayList;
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
    private static final Map<String, String> MESSAGES = Map.of(
            "ERROR_INVALID_EMAIL", "The email address is badly formatted.",
            "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.",
            "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.",
            "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.",
            "ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]",
            "ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.");

    /** The accounts by their (lower-case) e-mail. */
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final List<String> sentEmails = new ArrayList<>();
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    static final class Account {
        final String uid = randomString(28);
        final String token = randomString(40);
        final String email;
        String password;
        boolean emailVerified;
        final Set<String> providers = new LinkedHashSet<>();

        Account(String email) {
            this.email = email;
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
                return signIn(checkPassword(email, password));
            }
        });
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        requireNotEmpty(email);
        requireNotEmpty(password);
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                return signIn(addAccount(email, password));
            }
        });
    }

    /** A Google credential signs in the account of its e-mail (made on first use), verified, with Google linked. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("null reference");
        }
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                if (credential instanceof EmailAuthCredential) {
                    var c = (EmailAuthCredential) credential;
                    return signIn(checkPassword(c.email, c.password));
                }
                var email = normalise(((GoogleAuthCredential) credential).idToken);
                var account = accounts.computeIfAbsent(email, Account::new);
                account.emailVerified = true;
                account.providers.add("google.com");
                return signIn(account);
            }
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        requireNotEmpty(email);
        return StubTasks.onMainLooper(() -> {
            synchronized (LOCK) {
                sentEmails.add("PASSWORD_RESET " + findByEmail(email).email);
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
            var account = accounts.get(email.trim().toLowerCase(Locale.ROOT));
            if (account == null) {
                throw new IllegalArgumentException("no account for " + email);
            }
            account.emailVerified = verified;
        }
    }

    /** The uid of the account with this e-mail, or null when there is none. */
    public static String uidForEmail(String email) {
        synchronized (LOCK) {
            var account = email == null ? null : accounts.get(email.trim().toLowerCase(Locale.ROOT));
            return account == null ? null : account.uid;
        }
    }

    /** The uid of the account whose ID token this is, or null: how a server checks a Bearer token. */
    public static String uidForIdToken(String token) {
        synchronized (LOCK) {
            for (var account : accounts.values()) {
                if (account.token.equals(token)) {
                    return account.uid;
                }
            }
            return null;
        }
    }

    /** Mails the service has sent, oldest first: "VERIFY_EMAIL <email>" or "PASSWORD_RESET <email>". */
    public static List<String> sentEmails() {
        synchronized (LOCK) {
            return new ArrayList<>(sentEmails);
        }
    }

    /** Forgets every account and mail and signs out. */
    public static void reset() {
        synchronized (LOCK) {
            accounts.clear();
            sentEmails.clear();
            if (instance != null) {
                instance.currentUser = null;
            }
        }
    }

    // ---- used by FirebaseUser (callers hold LOCK) ----

    static Account account(String uid) throws FirebaseAuthException {
        for (var account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        getInstance().signOutIf(uid);
        throw error("ERROR_USER_NOT_FOUND");
    }

    static void sendVerification(String uid) throws FirebaseAuthException {
        sentEmails.add("VERIFY_EMAIL " + account(uid).email);
    }

    static void reauthenticate(String uid, AuthCredential credential) throws FirebaseAuthException {
        var account = account(uid);
        var password = credential instanceof EmailAuthCredential;
        var email = normalise(password ? ((EmailAuthCredential) credential).email : ((GoogleAuthCredential) credential).idToken);
        if (!email.equals(account.email)) {
            throw error("ERROR_USER_MISMATCH");
        }
        if (password) {
            checkPassword(email, ((EmailAuthCredential) credential).password);
        }
    }

    static void delete(String uid) throws FirebaseAuthException {
        accounts.remove(account(uid).email);
        getInstance().signOutIf(uid);
    }

    // ---- internals (callers hold LOCK) ----

    private void signOutIf(String uid) {
        if (currentUser != null && currentUser.getUid().equals(uid)) {
            currentUser = null;
        }
    }

    private AuthResult signIn(Account account) {
        currentUser = new FirebaseUser(account);
        return new AuthResult() {
        };
    }

    private static Account addAccount(String email, String password) throws FirebaseAuthException {
        var key = normalise(email);
        if (accounts.containsKey(key)) {
            throw error("ERROR_EMAIL_ALREADY_IN_USE");
        }
        if (password.length() < 6) {
            throw error("ERROR_WEAK_PASSWORD");
        }
        var account = new Account(key);
        account.password = password;
        account.providers.add("password");
        accounts.put(key, account);
        return account;
    }

    private static Account checkPassword(String email, String password) throws FirebaseAuthException {
        var account = findByEmail(email);
        if (account.password == null || !account.password.equals(password)) {
            throw error("ERROR_WRONG_PASSWORD");
        }
        return account;
    }

    private static Account findByEmail(String email) throws FirebaseAuthException {
        var account = accounts.get(normalise(email));
        if (account == null) {
            throw error("ERROR_USER_NOT_FOUND");
        }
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
        return new FirebaseAuthException(code, MESSAGES.get(code));
    }
}
