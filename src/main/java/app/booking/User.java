/*
 * Builds a user profile from a loosely typed map, giving most text fields empty-string fallbacks
 * and collecting role names into a list of UserRole values. missingFieldsMessage checks the name
 * and the phone and reports which are empty. For the phone it uses the structured PhoneNumber when
 * its number is non-empty, and otherwise the flat phoneNumber text.
 */
package app.booking;

import app.appointments.AppUtils;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public class User {

    public final String uid;
    public ArrayList<UserRole> roles = new ArrayList<>();
    public String username;
    public PhoneNumber phone;
    public final String phoneNumber;
    public final String profileImage;
    public final String email;
    public final String fcmToken;
    public final Map<String, String> socialMediaUsernames;

    /**
     * Adds "label, " for each empty value, then trims and drops the last character to remove the
     * trailing comma. With both empty, "Nombre y Apellidos, Teléfono, " becomes "Nombre y
     * Apellidos, Teléfono"; with neither empty, the result is the empty string.
     */
    public final String missingFieldsMessage() {
        String message = new String();

        // mapOf keeps pair order, so the name label always comes before the phone label. A null
        // username would fail the length check below; the constructor avoids this by defaulting it
        // to an empty string.
        Map<String, String> missingDataMap = MapsKt.mapOf(
                        new Pair<>("Nombre y Apellidos", this.username),
                        new Pair<>("Teléfono", phone != null && phone.number.length() > 0 ? phone.getFullNumber() : StringsKt.trim(AppUtils.removeWhitespace(phoneNumber)).toString())
        );

        for (Map.Entry<String, String> entry : missingDataMap.entrySet()) {
            if (entry.getValue().length() == 0) {
                message = message + entry.getKey() + ", ";
            }
        }

        return StringsKt.dropLast(StringsKt.trim(message).toString(), 1);
    }

    public User(String uid, Map<String, ?> dictionary) {

        this.uid = uid;

        // Garantiza que username sea de tipo String
        Object rawUsername = dictionary.get("username");
        this.username = rawUsername instanceof String ? (String) rawUsername : "";

        // Garantiza que phone sea de tipo Map<String, ?>
        Object rawPhone = dictionary.get("phone");
        Map<String, ?> phoneMap = rawPhone instanceof Map ? (Map<String, ?>) rawPhone : null;
        // A PhoneNumber is always created, from an empty map when phone is missing, so phone is
        // non-null after construction.
        this.phone = new PhoneNumber(phoneMap != null ? phoneMap : MapsKt.<String, Object>emptyMap());

        // Garantiza que phoneNumber sea de tipo String
        Object rawPhoneNumber = dictionary.get("phoneNumber");
        this.phoneNumber = rawPhoneNumber instanceof String ? (String) rawPhoneNumber : "";

        // Garantiza que profileImage sea de tipo String
        Object rawProfileImage = dictionary.get("profile_image");
        // Unlike the other text fields, a missing profile image stays null, so readers must check
        // it before use.
        this.profileImage = rawProfileImage instanceof String ? (String) rawProfileImage : null;

        // Garantiza que email sea de tipo String
        Object rawEmail = dictionary.get("email");
        this.email = rawEmail instanceof String ? (String) rawEmail : "";

        // Garantiza que fcmToken sea de tipo String
        Object rawFcmToken = dictionary.get("fcmToken");
        this.fcmToken = rawFcmToken instanceof String ? (String) rawFcmToken : "";

        // Garantiza que socialMediaUsernames sea de tipo Map<String, String>
        Object rawSocialMediaUsernames = dictionary.get("social_media_usernames");
        // Only the outer type is checked; the map's values are cast to String without a check, and
        // a missing entry leaves the field null.
        this.socialMediaUsernames = rawSocialMediaUsernames instanceof Map ? (Map<String, String>) rawSocialMediaUsernames : null;

        // Garantiza que loginProviderID sea de tipo String
        Object rawLoginProviderID = dictionary.get("login_provider_id");
        String loginProviderID = rawLoginProviderID instanceof String ? (String) rawLoginProviderID : "password";

        switch (loginProviderID) {
            case "password":
                break;
            case "google.com":
                break;
        }

        // Garantiza que rolesMap sea de tipo Map
        Object rawRolesMap = dictionary.get("roles");
        Map<?, ?> rolesMap = rawRolesMap instanceof Map ? (Map<?, ?>) rawRolesMap : null;

        if (rolesMap != null) {
            // Role names are read from the map's values, not its keys. A repeated name adds a
            // duplicate role, and an unrecognised value is printed and skipped.
            for (Map.Entry<?, ?> entry : rolesMap.entrySet()) {

                Object rawRol = entry.getValue();

                if (Objects.equals(rawRol, "admin")){
                    this.roles.add(UserRole.admin);
                } else if (Objects.equals(rawRol, "hairdresser")) {
                    this.roles.add(UserRole.hairdresser);
                } else if (Objects.equals(rawRol, "user")) {
                    this.roles.add(UserRole.user);
                } else {
                    // En caso de ser un rol desconocido
                    System.out.print("Error sin rol");
                }
            }
        }
    }
}
