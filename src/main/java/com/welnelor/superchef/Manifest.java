/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.welnelor.superchef;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welnelor.superchef.permission.C2D_MESSAGE";
    }
}
