/*
 * Builds the AdMob request, registering a fixed set of test device identifiers so those devices
 * are served test ads instead of live ones.
 */
package com.lanlaro.harpacrista.util;

import com.google.android.gms.ads.AdRequest;

public class AdmobUtil {

    /**
     * A new request is built on each call.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("2CF452020228D1C83D2C1B46BA3F3726")
                .addTestDevice("9F241E2A73B8E584BAC281640EFE8038")
                .addTestDevice("4F0AD88E5CBA0A0586FD995E52B18E85")
                .addTestDevice("EA506AFDC9BF3F7D182ADFC502D969CD")
                .addTestDevice("13C40058C2D4DC6270D085235D854A3F")
                .build();
    }
}
