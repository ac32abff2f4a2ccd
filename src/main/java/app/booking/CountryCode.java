/*
 * A value type that pairs a nullable name with a required country code. equals, hashCode and
 * toString each use both fields. It implements Serializable, so it can be written with Java
 * serialization.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class CountryCode implements Serializable {

    public final String name;
    public final String countryCode;

    public CountryCode(String name, String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.name = name;
        this.countryCode = countryCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountryCode)) return false;
        CountryCode otherCountryCode = (CountryCode) other;
        // Intrinsics.areEqual treats two nulls as equal, so two codes with null names and the same
        // countryCode are equal.
        if (!Intrinsics.areEqual(this.name, otherCountryCode.name)) return false;
        if (!Intrinsics.areEqual(this.countryCode, otherCountryCode.countryCode)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0 here, while equals compares it through Intrinsics.areEqual.
        int result = this.name == null ? 0 : this.name.hashCode();
        // The constructor rejects a null countryCode and the field is final, so it is hashed
        // without a null test.
        result = 31 * result + this.countryCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CountryCode(name=" + this.name + ", countryCode=" + this.countryCode + ')';
    }
}
