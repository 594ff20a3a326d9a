/*
 * Clamps value into min..max; if min exceeds max, max is returned.
 */
package com.dalsadex.braincrack.utils;

public class MathUtil {
	public static float BonudNum(float max, float value, float min) {
		return Math.min(Math.max(value, min), max);
	}
}
