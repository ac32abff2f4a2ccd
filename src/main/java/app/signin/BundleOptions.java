/*
 * Wraps an Android Bundle as API options. Equality compares the bundle contents key by key, not by
 * reference. DEFAULT wraps a new, empty Bundle.
 */
package app.signin;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public final class BundleOptions implements Api.ApiOptions {

    public static final BundleOptions DEFAULT;
    public final Bundle bundle;

    static {
        Bundle emptyBundle = new Bundle();
        DEFAULT = new BundleOptions(emptyBundle);
    }

    public BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equals = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof BundleOptions)) {
            return false;
        }
        BundleOptions other = (BundleOptions) object;
        Bundle thisBundle = bundle;
        Bundle otherBundle = other.bundle;

        // When either bundle is null, the two are equal only if both are null.
        if (thisBundle == null || otherBundle == null) {
            if (thisBundle != otherBundle) {
                equals = false;
            }
            return equals;
        }
        // Equal sizes plus containment mean the two key sets are identical. So the loop only needs
        // to compare values.
        if (thisBundle.size() != otherBundle.size()) {
            return false;
        }
        Set keys = thisBundle.keySet();
        if (!keys.containsAll(otherBundle.keySet())) {
            return false;
        }
        Iterator keyIterator = keys.iterator();

        String key;
        Object value;
        Object otherValue;
        // Stops at the first key whose values differ. For example, {a:1} and {a:2} pass the size
        // and key checks, then fail here.
        do {
            if (!keyIterator.hasNext()) {
                return equals;
            }

            key = (String) keyIterator.next();
            value = thisBundle.get(key);
            otherValue = otherBundle.get(key);
        } while (Objects.equal(value, otherValue));

        equals = false;

        return equals;
    }

    @Override
    public final int hashCode() {
        // Hashes the Bundle object itself rather than its entries, unlike equals.
        return Arrays.hashCode(new Object[]{bundle});
    }
}
