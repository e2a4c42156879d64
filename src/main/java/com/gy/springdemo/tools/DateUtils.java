/*
 * Second-precision pattern used to stamp record_time on trades.
 */
package com.gy.springdemo.tools;

public class DateUtils {
	public static final String TIME_STYLE_S4 = "yyyy-MM-dd HH:mm:ss";
}
