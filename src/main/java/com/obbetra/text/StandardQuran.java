package com.obbetra.text;

public class StandardQuran {

	// hamza, waw with hamza, tatweel, alef wasla, heh with yeh above, small waw and small yeh
	public static int[] askiPosition={1569, 1572, 1600, 1649, 1728, 1765, 1766};
}
