/*
 * Declares two parameterless callbacks, gotoMarket and sendMail, that return nothing.
 */
package com.telredex.launchpad.util;

public interface MainInterface {
    public void gotoMarket();
    public void sendMail();
}
