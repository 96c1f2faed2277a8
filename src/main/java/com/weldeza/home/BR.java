/*
 * Binding variable ids; setVariable matches against these, as ActivityToolHwMainBinding does with
 * vm.
 */
package com.weldeza.home;

public class BR {
    public static final int _all = 0;
    public static final int clickProxy = 1;
    public static final int viewModel = 2;
    public static final int vm = 3;
}
