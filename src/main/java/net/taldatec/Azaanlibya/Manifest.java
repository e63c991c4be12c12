/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package net.taldatec.Azaanlibya;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.taldatec.Azaanlibya.permission.C2D_MESSAGE";
    }
}
