package com.obbetra.text;

public class StandardTajweedSings {

	// open fathatan, dammatan and kasratan, small high waw
	public static int[] askiPosition={2288, 2289, 2290, 2291};

	// the character each sign above is shown as
	public static char[] unicode={'\u064B', '\u064C', '\u064D', '\u06E5'};
}
