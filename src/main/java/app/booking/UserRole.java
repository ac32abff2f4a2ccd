/*
 * Lists the user roles, and the declaration order fixes each constant's ordinal.
 */
package app.booking;

public enum UserRole {
    admin,
    hairdresser,
    user,
}
