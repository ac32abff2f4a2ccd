/*
 * Holds a single name; the no-argument and map constructors fall back to an empty string.
 */
package app.booking;

import java.util.Map;

public final class ProfileName {
    public final String name;

    public ProfileName() {
        this.name = new String();
    }

    public ProfileName(String name) {
        this.name = name;
    }

    public ProfileName(Map<String, ?> dictionary){
        // A value of another type is turned into text, so the number 7 gives "7".
        this.name = dictionary.get("name") == null ? new String() : String.valueOf(dictionary.get("name"));
    }
}
