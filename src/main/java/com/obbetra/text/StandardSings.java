package com.obbetra.text;

public class StandardSings {

	// tab, line breaks, Latin punctuation and signs, guillemets, the Persian comma (1548),
	// semicolon (1563) and question mark (1567), Arabic percent and separators, dashes, quotes and ellipsis
	public static int[] unicode={ 9, 10, 13,
		33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47,
		58, 59, 60, 61, 62, 63, 64, 91, 92, 93, 94, 95, 96, 123, 124, 125, 126,
		171, 187, 1548, 1563, 1567, 1642, 1643, 1644, 1645, 1748,
		8211, 8212, 8216, 8217, 8220, 8221, 8230};
}
