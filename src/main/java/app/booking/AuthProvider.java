/*
 * Lists the sign-in providers, and each constant carries the provider id string stored in
 * providerId.
 */
package app.booking;

/**
 * Proveedores de autenticación soportados.
 */
public enum AuthProvider {

    password("password"),
    google("google.com"),
    notFound("notFound");

    public final String providerId;

    AuthProvider(String providerId) {
        this.providerId = providerId;
    }
}
