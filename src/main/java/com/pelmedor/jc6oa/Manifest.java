/*
 * Holds three permission names as string constants: two in a push demo namespace, one JPush
 * permission in this package.
 */
package com.pelmedor.jc6oa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.meizu.pushdemo.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.meizu.pushdemo.push.permission.MESSAGE";
        public static final String JPUSH_MESSAGE="com.pelmedor.jc6oa.permission.JPUSH_MESSAGE";
    }
}
