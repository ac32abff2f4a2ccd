/*
 * Value object naming a software library with its link and licence text, compared and hashed on
 * all three fields.
 */
package app.booking;

import java.util.Objects;

public final /* data */ class Library {
    // DTO que representa una librería de software y su licencia.
    public final String name;
    public final String licenseText;
    public final String url;

    @Override
    public final int hashCode() {
        // The hash is (name*31 + licenseText)*31 + url, which needs name and url to be non-null.
        int result = name.hashCode() * 31;
        result = (licenseText.hashCode() + result) * 31;
        return url.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Library(name=").append(name)
                .append(", licenseText=").append(licenseText)
                .append(", url=").append(url)
                .append(')').toString();
    }

    public Library(String name, String url) {
        this.name = name;
        // The licence text is the same for every instance, so two Library objects are equal
        // exactly when name and url match.
        this.licenseText = "Apache License, Version 2.0";
        this.url = url;

    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Library)) {
            return false;
        }
        Library other = (Library) o;
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (!Objects.equals(licenseText, other.licenseText)) {
            return false;
        }
        if (!Objects.equals(url, other.url)) {
            return false;
        }
        return true;
    }

}
