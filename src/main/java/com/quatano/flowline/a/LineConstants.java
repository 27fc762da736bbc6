/*
 * Holds the page name that the activity indexes with analytics on each start.
 */
package com.quatano.flowline.a;

public class LineConstants {
    public static String drawLineName = "Draw Line";
}
