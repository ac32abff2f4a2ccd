/*
 * Defines two API descriptors, for credentials and for Google sign-in. Each pairs a name with its
 * client builder and a separate ClientKey. CredentialsOptions is the value-type options object for
 * the credentials API; equality and hashing are based on saveEnabled and accountName.
 */
package app.signin;

import api.Api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zbl;

import common.Objects;

import java.util.Arrays;

public final class AuthApis {

    public static final Api<CredentialsOptions> CREDENTIALS_API;
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API;

    static {
        Api.ClientKey credentialsClientKey = new Api.ClientKey<>();
        Api.ClientKey googleSignInClientKey = new Api.ClientKey<>();
        CredentialsClientBuilder credentialsClientBuilder = new CredentialsClientBuilder();
        GoogleSignInClientBuilder googleSignInClientBuilder = new GoogleSignInClientBuilder();
        // Reading PROXY_API makes the JVM initialise ProxyApis before the descriptors below are
        // created.
        Api<BundleOptions> proxyApi = ProxyApis.PROXY_API;
        CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API", credentialsClientBuilder, credentialsClientKey);
        GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", googleSignInClientBuilder, googleSignInClientKey);
        new zbl();
    }

    @Deprecated
    public static final class CredentialsOptions implements Api.ApiOptions {
        /**
         * Built from an empty Builder, so saveEnabled is false and accountName is null.
         */
        public static final CredentialsOptions DEFAULT;
        public final boolean saveEnabled;
        public final String accountName;

        static {
            CredentialsOptions.Builder builder = new CredentialsOptions.Builder();
            DEFAULT = new CredentialsOptions(builder);
        }

        public CredentialsOptions(CredentialsOptions.Builder builder) {
            // The Builder holds a boxed Boolean. Setting it to null makes this unboxing throw a
            // NullPointerException.
            saveEnabled = builder.saveEnabled.booleanValue();
            accountName = builder.accountName;
        }

        @Override
        public final boolean equals(Object object) {
            boolean result = false;
            if (object == this) {
                return true;
            }
            if (!(object instanceof CredentialsOptions)) {
                return false;
            }
            CredentialsOptions other = (CredentialsOptions) object;
            boolean nullsEqual = Objects.equal(null, null);
            // Two options are equal when saveEnabled matches and the account names are equal,
            // where two null names count as equal.
            if (nullsEqual && saveEnabled == other.saveEnabled && Objects.equal(accountName, other.accountName)) {
                result = true;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            // The constant null slot is the same for all instances, so equal objects still produce
            // equal hashes.
            return Arrays.hashCode(new Object[]{null, saveEnabled, accountName});
        }

        @Deprecated
        public static final class Builder {
            public Boolean saveEnabled = Boolean.FALSE;
            public String accountName;

            /**
             * Copies both settings from an existing options object, letting the caller change a
             * copy instead of the original.
             */
            public Builder(CredentialsOptions credentialsOptions) {
                CredentialsOptions defaultOptions = CredentialsOptions.DEFAULT;
                CredentialsOptions credentialsOptions2 = credentialsOptions;
                saveEnabled = credentialsOptions2.saveEnabled;
                accountName = credentialsOptions2.accountName;
            }

            public Builder() {
            }
        }

    }

}
