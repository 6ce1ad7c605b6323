/*
 * Shares one java.util.Random seeded from the current time in milliseconds.
 */
package com.renrerix.inc.subway.cat.temple.run.utils;

import java.util.Date;

public class Random {
	
	public static java.util.Random random = new java.util.Random(new Date().getTime());
}
