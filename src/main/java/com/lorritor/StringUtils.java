/*
 * identity returns its argument unchanged, null included.
 */
package com.lorritor;

public class StringUtils {
    public static  String identity(String token)
    {
        return token;
    }

}
