package com.obrilio.courtpiece4;

/** Wrapper class for Android resources.
 * <p>
 * This class works like a standard Android R class.
 * It contains constants for resources defined in your manifest file
 * and the layout files belonging to your main process.
 */
public final class R {

    public static final class attr {

    }

    public static final class drawable {
        public static final int icon=2130837504;
    }

}
