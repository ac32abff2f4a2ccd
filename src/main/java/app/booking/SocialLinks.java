package app.booking;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class SocialLinks {
    public String whatsapp;
    public String instagram;

    /**
     * Each link is null when its key is missing or not a String; there is no empty-string default.
     */
    public SocialLinks(Map<String, ? extends Object> data) {
        Object whatsappVal = data.get("whatsapp");
        this.whatsapp = (whatsappVal instanceof String) ? (String) whatsappVal : null;
        
        Object instagramVal = data.get("instagram");
        this.instagram = (instagramVal instanceof String) ? (String) instagramVal : null;
    }

    /**
     * Opens the Instagram profile of the given user name in the Instagram app, or in any app that
     * opens the link when Instagram is not installed.
     */
    public static void openInstagram(Context context, String username) {
        Uri uri = Uri.parse("https://www.instagram.com/" + username);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.instagram.android");
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
