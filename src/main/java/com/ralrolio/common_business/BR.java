/*
 * Ids by which setVariable tells the binding variables apart.
 */
package com.ralrolio.common_business;

public class BR {
    public static final int _all = 0;
    public static final int controller = 1;
    public static final int mode = 2;
}
