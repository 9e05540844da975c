/*
 * Digit tables for TextCorrecter: each position array holds ten ascending code points, and the
 * digit at index i of any of them is rewritten to unicods[i][0].
 */
package com.obbetra.text;

public class StandardNumbers {

	public static char[][] unicods={
		{'\u0660'},	{'\u0661'}, {'\u0662'},
		{'\u0663'}, {'\u0664'},{'\u0665'},
		{'\u0666'},{'\u0667'}, {'\u0668'},
		{'\u0669'}
	};
	
	public static int[] persianNumberAskiPosition=	{1776, 1777, 1778, 1779, 1780, 1781, 1782, 1783, 1784, 1785};
	public static int[] arabicNumberAskiPosition=	{48, 49, 50, 51, 52, 53, 54, 55, 56, 57};
	public static int[] QuranNumberAskiPosition=	{1632, 1633, 1634, 1635, 1636, 1637, 1638, 1639, 1640, 1641};
}
