/*
 * Holds optional WhatsApp and Instagram values read from a map. A key that is missing or not a
 * String leaves its field null.
 */
package app.booking;

import java.util.Map;

public final class SocialLinks {
    public String whatsapp;
    public String instagram;

    public SocialLinks(Map<String, ? extends Object> data) {
        Object whatsappVal = data.get("whatsapp");
        this.whatsapp = (whatsappVal instanceof String) ? (String) whatsappVal : null;
        
        Object instagramVal = data.get("instagram");
        this.instagram = (instagramVal instanceof String) ? (String) instagramVal : null;
    }
}
