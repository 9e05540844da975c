package com.obbetra.text;

public class StandardQuranSings {

	// Quran annotation signs (honorifics, small high letters, pause marks) and its ayah signs
	public static int[] askiPosition={
		1552, 1553, 1554, 1555, 1556, 1557, 1558, 1559, 1560, 1561, 1562,
		1750, 1751, 1752, 1753, 1754, 1755, 1756, 1757, 1758, 1759, 1760, 1761, 1762, 1763, 1764,
		1767, 1768, 1769, 1770, 1771, 1772, 1773};

	// end of ayah, rub el hizb, place of sajdah
	public static int[] ayataskiPosition={1757, 1758, 1769};
}
