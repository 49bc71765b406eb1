/*
 * Declares custom permission name strings as constants so other code can refer to them by field
 * name instead of repeating the literals.
 */
package com.melvato.com;

public final class Manifest {

    /**
     * Each field is a compile-time constant, so Java copies its value into the code that uses it;
     * after changing a value, that code must be recompiled too.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melvato.com.permission.C2D_MESSAGE";
        /**
         * Unlike the other constants, this value does not begin with the package name.
         */
        public static final String com = "getui.permission.GetuiService.com.melvato.com";
        public static final String MESSAGE = "com.melvato.com.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.melvato.com.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.melvato.com.permission.PROCESS_PUSH_MSG";
    }
}
