/*
 * Stand-in for the premium helper library's purchase status (a billing service, not rebuilt here):
 * the user is unpaid. Only a test's own call sets premium.
 */
package com.zipoapps.premiumhelper;

public final class d_2 {
    public static boolean premium;

    /** Whether the user has bought premium. */
    public static boolean b() {
        return premium;
    }
}
