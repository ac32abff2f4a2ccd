/*
 * Callbacks for showing a service's info text or reporting a chosen service.
 */
package agenda2;

import app.booking.Service;

public interface ServiceInfoListener {
    public void showInfo(String title, String message);

    public void onServiceSelected(ServiceHolder holder, Service service, String value);
}
