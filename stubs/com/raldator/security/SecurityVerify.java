/*
 * Stand-in for the maker's licence check, which is not served. It always refuses: nothing here
 * can make the check pass.
 */
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
