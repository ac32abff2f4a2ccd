package app.ui.adapters;

import app.booking.ServicePackage;

/**
 * Interface para manejar acciones de selección de servicios.
 */
public interface ServiceSelectListener {

    /**
     * Notifica que se ha seleccionado un servicio.
     * @param servicePackage Paquete de servicio seleccionado.
     */
    void onServiceSelected(ServicePackage servicePackage);
}
