/*
 * Ten ascending code points, the same values as StandardNumbers.arabicNumberAskiPosition.
 */
package com.obbetra.text;

public class standardControl {

	public static int[] controlAski={
		48, 49, 50, 51, 52, 53, 54, 55, 56, 57};// 10 number
}
