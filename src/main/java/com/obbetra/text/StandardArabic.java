/*
 * Six-row shaping table for TextCorrecter.getArabicCharacter: row i of unicode holds four forms
 * for askiPosition[i], which must stay sorted ascending for binarySearch.
 */
package com.obbetra.text;

public class StandardArabic {
	public static char[][] unicode={
		{'\u0623','\uFE84' ,'\uFE84' ,'\u0623'},//{االف با همزه}
		{'\u0625','\uFE88' ,'\uFE88', '\u0625'}, //{اء}
		{'\uFE8B' ,'\uFE8C','\uFE8A','\u0626'},//{ی}
		{'\u0629', '\uFE94','\uFE94','\u0629'},//{ه}
		{'\uFEDB','\uFEDC' ,'\uFEDA','\u0643'},//{ک}
		{'\uFEF3', '\uFEF4','\uFEF2','\u064A'}//{ی}
		};

	public static int[] askiPosition={1571,1573, 1574, 1577,1603, 1610};
}
