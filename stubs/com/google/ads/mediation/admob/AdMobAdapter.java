/* Stand-in for the AdMob mediation adapter: the app names only its class, as the key of its extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
