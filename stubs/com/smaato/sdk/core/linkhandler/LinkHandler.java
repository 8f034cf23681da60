// Stand-in for the Smaato SDK's link handler (not served): a and d run the Runnable they are handed.
package com.smaato.sdk.core.linkhandler;

public class LinkHandler {

    public static void a(Runnable runnable) {
        runnable.run();
    }

    public static void d(Runnable runnable) {
        runnable.run();
    }
}
