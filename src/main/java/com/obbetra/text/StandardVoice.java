package com.obbetra.text;

public class StandardVoice {

	// short vowels, tanween, shadda, sukun, maddah, hamza above and below, superscript alef
	public static int[] askiPosition={
		1611, 1612, 1613, 1614, 1615, 1616, 1617, 1618, 1619, 1620, 1621, 1648};
}
