/*
 * Starts activities through intents: one of the app's screens, another app by package, a URI
 * viewer, an email composer, the dialer, and a map at a point.
 */
package com.lanlaro.harpacrista.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.firestore.GeoPoint;
import com.lanlaro.harpacrista.geral.Flavors;

public class NavegacaoUtil {

    /**
     * The app's root collection, named after its flavour's package.
     */
    private static final String PACOTE = "com.example.harpacrista";

    public static void navegar(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * Answers false when no installed app has that package.
     */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static void redirect(Context context, String url) {
        // Any URI scheme works, since the viewer is chosen from the parsed URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void enviarEmail(Context context, String[] emails) {
        // The bare mailto: picks email apps; the recipients come from EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        context.startActivity(intent);
    }

    public static void fazerLigacao(Context context, String telefone) {
        // ACTION_DIAL fills the dialer with the number and leaves the call to the user.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefone)));
    }

    public static void navegarGoogleMaps(Context context, GeoPoint latLng) {
        // Latitude -23.5 and longitude -46.6 give "geo:-23.5,-46.6?q=-23.5,-46.6"; the q part
        // repeats the point so maps apps put a pin there.
        String posicao = latLng.getLatitude() + "," + latLng.getLongitude();
        redirect(context, "geo:" + posicao + "?q=" + posicao);
    }

    /**
     * The hymn-book flavours (free and pro) show the church profile in the menu; the church apps
     * show the member profile.
     */
    public static boolean isHarpaCrista() {
        return PACOTE.equals(Flavors.free.getsPackage()) || PACOTE.equals(Flavors.pro.getsPackage());
    }
}
