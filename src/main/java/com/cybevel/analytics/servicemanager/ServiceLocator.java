package com.cybevel.analytics.servicemanager;

/**
 * Holder of the analytics services of the process; asked to let them go when the app exits.
 */
public class ServiceLocator {

    /**
     * The app runs no analytics service of its own (events go through AnalyticsFacade and Umeng),
     * so there is nothing to stop.
     */
    public static void release() {
    }
}
