/*
 * Rewrites a string for display by replacing each character with a form looked up in the Standard
 * tables. textCorrector stores the input in the static mainText, then for every character except
 * U+200F and U+200E calls getCorrecrCharacter, which classifies it with getcharacterType and hands
 * it to a per-type mapper. The two shaping mappers choose one of four table columns from the
 * neighbours, found by isBeforeCharacter and isNextCharacter, which step over marks. With
 * createRTL set, correctNumber reverses digit runs and U+200F is added at both ends. Every helper
 * reads the shared mainText, so one conversion must finish before another starts.
 */
package com.obbetra.text;

import java.util.Arrays;

public class TextCorrecter {
	
	/**
	 * Holds the string being converted; all positions used by the helpers index this original
	 * text, including any direction marks later dropped from the output.
	 */
	private static String mainText;
	
	/**
	 * Type codes from getcharacterType; the switch in getCorrecrCharacter matches the literal
	 * values 0 to 11, so renumbering one here means changing its case too.
	 */
	private static short standardPersian=0;
	private static short standardEnglish=1;
	private static short standardSings=2;
	private static short standardSpace=3;
	private static short standardPersianNumber=4;
	private static short standardArabicNumber=5;
	private static short standardVoice=6;
	private static short standardQuranSings=7;
	private static short standardQuranNumber=8;
	private static short standardQuran=9;
	private static short standardArabic=10;
	private static short standardTajweedSings=11;
	
	public static String textCorrector(String textToCorrect,boolean createRTL){
		if(textToCorrect!=null){
			mainText=textToCorrect;//assign main va to a class variable
			StringBuilder text=new StringBuilder("");
			char correctCharacter;
			// Marks are dropped so a string already run through here does not gather extra U+200F
			// pairs; neighbour checks still see them in mainText.
			for(int i=0;i<textToCorrect.length();i++)
			{
				// skip existing RTL/LTR marks
				if(textToCorrect.charAt(i)!='\u200F'&&textToCorrect.charAt(i)!='\u200E'){
				correctCharacter=getCorrecrCharacter(i);
				text.append(correctCharacter);}
			}
			if(createRTL){
				// Mapped digits are reversed per run before the marks are added, so a run d1 d2 d3
				// comes out as d3 d2 d1.
				text=correctNumber(text);
				text.insert(0, '\u200F');
				text.append('\u200F');
			}
			return text.toString();	
	
		}else return "";
				
	}
	/**
	 * Tables are tried in a fixed order with Arrays.binarySearch, so each must be sorted
	 * ascending, and a code point found in two tables always gets the earlier type.
	 */
	private static short getcharacterType(int chAski){

		
		System.out.println("ch aski "+chAski+" "+(char)chAski+" ");
		System.out.println("\\u"+Integer.toHexString((int)(char)chAski | 0x10000).substring(1));
		
		if((Arrays.binarySearch(StandardPersian.askiPosition, chAski)>-1)) return standardPersian;
		else if((Arrays.binarySearch(StandardSings.unicode, chAski)>-1))			return standardSings;
		else if(Arrays.binarySearch(StandardEnglish.askiPosition, chAski)>-1)			return standardEnglish;
		else if((Arrays.binarySearch(StandardSpaces.askiPosition, chAski)>-1))			return standardSpace;
		else if((Arrays.binarySearch(StandardNumbers.persianNumberAskiPosition, chAski)>-1))			return standardPersianNumber;
		else if((Arrays.binarySearch(StandardNumbers.arabicNumberAskiPosition, chAski)>-1))			return standardArabicNumber;
		else if((Arrays.binarySearch(StandardVoice.askiPosition, chAski)>-1))			return standardVoice;
		else if((Arrays.binarySearch(StandardQuranSings.askiPosition, chAski)>-1))			return standardQuranSings;
		else if((Arrays.binarySearch(StandardNumbers.QuranNumberAskiPosition, chAski)>-1))			return standardQuranNumber;
		else if((Arrays.binarySearch(StandardQuran.askiPosition, chAski)>-1))			return standardQuran;
		else if((Arrays.binarySearch(StandardArabic.askiPosition, chAski)>-1))			return standardArabic;
		else if((Arrays.binarySearch(StandardTajweedSings.askiPosition, chAski)>-1))			return standardTajweedSings;
		
		
		// in no table: kept as it is
		return standardEnglish;
	}
	/**
	 * The mappers for types 0 and 10 get the position because their form depends on neighbours;
	 * the rest get the code point. The 'A' default is never returned, since getcharacterType only
	 * yields 0 to 11.
	 */
	private static char getCorrecrCharacter(int charPos){
		int chaski=mainText.charAt(charPos);
		char ch = 'A';
		switch (getcharacterType(chaski)){
			case 0:
				ch=getFarsiCharacter(charPos);
				break;
			case 1:
				ch=getEnglishCharacter(chaski);
				break;
			case 2:
				ch=getSingCharacter(chaski);
				break;
			case 3:
				ch=getSpaceCharacter(chaski);
				break;
			case 4:
				ch=getPersianNumberCharacter(chaski);
				break;
			case 5:
				ch=getArabicNumberCharacter(chaski);
				break;
			case 6:
				ch=getVoiceCharacter(chaski);
				break;
			case 7:
				ch=getQuranSingCharacter(chaski);
				break;
			case 8:
				ch=getQuranNumberCharacter(chaski);
				break;
			case 9:
				ch=getQuranCharacter(chaski);
				break;
			case 10:
				ch=getArabicCharacter(charPos);
				break;
			case 11:
				ch=getTajweedSingCharacter(chaski);
				break;
				
		}
		return ch;
	}
	/**
	 * Column 0 to 3 of StandardPersian.unicode is chosen from whether the previous character
	 * breaks joining and whether the next can join. Example: of two joining letters, the first is
	 * at position 0 with a joining successor and keeps column 0; the second is last with a joining
	 * predecessor and gets column 2.
	 */
	private static char getFarsiCharacter(int charPos) {
		int characterPos=0;
		// Position 0 has no predecessor and keeps column 0 unless nothing joins after it.
		if(charPos>0){
			if(charPos==mainText.length()-1){
				
			// last Character and end of string
				if(isBeforeCharacter(charPos)){
					characterPos=3;
				}else characterPos=2;
			}else if(isBeforeCharacter(charPos)&&isNextCharacter(charPos)){
				
				// initial form
				characterPos=0;
			 }else if(!isBeforeCharacter(charPos)&&isNextCharacter(charPos)){
				
				// medial form
				characterPos=1;
			}else if(!isBeforeCharacter(charPos)&&!isNextCharacter(charPos)){
			
				// final form
				characterPos=2;
			}else if(isBeforeCharacter(charPos)&&!isNextCharacter(charPos)){
			
			// isolated form
				characterPos=3;
			}
		
		}else if(!isNextCharacter(charPos)){
			// first character with nothing joining after it: isolated form
			characterPos=3;
		}
		// searchInPersian cannot miss here, since this mapper is only reached for code points
		// getcharacterType found in StandardPersian.askiPosition.
		return StandardPersian.unicode[searchInPersian(mainText.charAt(charPos))][characterPos];
		
	}
	private static char getEnglishCharacter(int characterPosition) {
		return (char) characterPosition;
	}
	private static char getSingCharacter(int characterPosition) {
		return (char)characterPosition;
	}
	private static char getSpaceCharacter(int characterPosition) {
		return StandardSpaces.unicode[searchInArray(StandardSpaces.askiPosition, characterPosition)][0];
	}
	/**
	 * A digit maps by its index, so the fourth entry of arabicNumberAskiPosition, 51, gives
	 * unicods[3][0].
	 */
	private static char getPersianNumberCharacter(int characterPosition) {
		return StandardNumbers.unicods[searchInArray(StandardNumbers.persianNumberAskiPosition, characterPosition)][0];
	}
	private static char getArabicNumberCharacter(int characterPosition) {
		return StandardNumbers.unicods[searchInArray(StandardNumbers.arabicNumberAskiPosition, characterPosition)][0];
	}
	private static char getQuranNumberCharacter(int characterPosition){
		System.out.println("quran aski "+characterPosition);
		return StandardNumbers.unicods[searchInArray(StandardNumbers.QuranNumberAskiPosition, characterPosition)][0];
	}
	private static char getQuranCharacter(int characterPosition){
		return (char)characterPosition;
	}
	private static char getVoiceCharacter(int characterPosition) {
		return (char)characterPosition;
	}
	private static char getQuranSingCharacter(int characterPosition) {
		return (char)characterPosition;
	}
	private static char getTajweedSingCharacter(int charposition) {
		return StandardTajweedSings.unicode[searchInArray(StandardTajweedSings.askiPosition, charposition)];
	}
	/**
	 * Same column choice as getFarsiCharacter, applied to StandardArabic.unicode.
	 */
	private static char getArabicCharacter(int charPos) {
		System.out.println(mainText.charAt(charPos));
		int characterPos=0;
		if(charPos>0){
			if(charPos==mainText.length()-1){
				
			// last Character and end of string
				if(isBeforeCharacter(charPos)){
					characterPos=3;
				}else characterPos=2;
			}else if(isBeforeCharacter(charPos)&&isNextCharacter(charPos)){
				
				// initial form
				characterPos=0;
			 }else if(!isBeforeCharacter(charPos)&&isNextCharacter(charPos)){
				
				// medial form
				characterPos=1;
			}else if(!isBeforeCharacter(charPos)&&!isNextCharacter(charPos)){
			
				// final form
				characterPos=2;
			}else if(isBeforeCharacter(charPos)&&!isNextCharacter(charPos)){
			
			// isolated form
				characterPos=3;
			}
		
		}else if(!isNextCharacter(charPos)){
			// first character with nothing joining after it: isolated form
			characterPos=3;
		}
		return StandardArabic.unicode[searchInArray(StandardArabic.askiPosition,
				mainText.charAt(charPos))][characterPos];
	}

	/**
	 * searches chPersian in StandardPersian.askiPosition
	 * @param chPersian
	 * @return int the index found, or 0 when nothing is found
	 */
	private static int searchInPersian(int chPersian){
		int keyIndix=0;
		keyIndix=Arrays.binarySearch(StandardPersian.askiPosition, chPersian);
		if (keyIndix<=-1) keyIndix=0;
		return keyIndix;
	}
	
	/**
	 * Returns binarySearch's raw result, negative when absent, so the is helpers count anything
	 * above -1 as a hit; searchIn must be sorted ascending.
	 */
	private static int searchInArray(int[] searchIn,int chPas){
		int keyIndix=0;
		keyIndix=Arrays.binarySearch(searchIn, chPas);
		return keyIndix;
	}
	
	/**
	 * checks whether mainText.charAt(index-1) does not join to the current character
	 * (non-joining letter, space, sign or number); Quran signs and voice marks are skipped
	 * @param index index of string
	 * @return boolean
	 */
	private static boolean isBeforeCharacter(int index){
		index=index-1;
		// Reaching the start counts as a break, so a letter preceded only by marks behaves like
		// the first letter.
		if(index<0) return true;
		boolean condition=false;;
		// Spaces, signs and numbers are tested before the mark sets, so a value in both counts as
		// a break instead of being skipped.
		if((mainText.charAt(index)=='\u0622'||mainText.charAt(index)=='\u0623'||mainText.charAt(index)=='\u0624'||
				mainText.charAt(index)=='\u0625'||mainText.charAt(index)=='\u0627'||mainText.charAt(index)=='\u062F'||
				mainText.charAt(index)=='\u0630'||mainText.charAt(index)=='\u0631'||mainText.charAt(index)=='\u0632'||
				mainText.charAt(index)=='\u0698'||mainText.charAt(index)=='\u0648'||isSpace(mainText.charAt(index))||
				isSings(mainText.charAt(index))||isNumber(mainText.charAt(index)))){
			condition=true;
		}
		else if(isQuranAyehSings(mainText.charAt(index))){//اگر فقط کاراکتر علامت بود پس بیگیر از کاراکتر بعد از آن را بگیرید
			// Marks are stepped over by recursing one position further left, so in letter, mark,
			// letter the second letter still sees the first.
			condition= isBeforeCharacter(index);
		}else if(isQuranSings(mainText.charAt(index))){
			condition= isBeforeCharacter(index);}
		else if(isVoice(mainText.charAt(index))){
			condition= isBeforeCharacter(index);}
		else condition=false;
		
		return condition;
	}
	
	private static boolean isSpace(int ch){
		if(searchInArray(StandardSpaces.askiPosition, ch)>-1){
			return true;
		}return false;
	}
	private static boolean isSings(int ch){
		if(searchInArray(StandardSings.unicode, ch)>-1){
			return true;
		}return false;
	}
	/**
	 * Takes all three digit sets, so digits already rewritten to unicods entries, which equal
	 * QuranNumberAskiPosition, are still found by correctNumber.
	 */
	private static boolean isNumber(int ch){
		if(searchInArray(StandardNumbers.persianNumberAskiPosition, ch)>-1){
			return true;
		}else if(searchInArray(StandardNumbers.arabicNumberAskiPosition, ch)>-1){
			return true;
		}else if(searchInArray(StandardNumbers.QuranNumberAskiPosition, ch)>-1){
			return true;
		}return false;
		
	}
	private static boolean isQuranAyehSings(int ch){
		if(searchInArray(StandardQuranSings.ayataskiPosition, ch)>-1){
			return true;
		}return false;
	}
	private static boolean isQuranSings(int ch){
		if(searchInArray(StandardQuranSings.askiPosition, ch)>-1){
			return true;
		}return false;
	}
	private static boolean isVoice(int ch){
		if(searchInArray(StandardVoice.askiPosition, ch)>-1){
			return true;
		}return false;
	}
	
	/**
	 * checks whether mainText.charAt(index+1) is not a space, sign or number;
	 * Quran signs and voice marks are skipped
	 * @param index index of string
	 * @return boolean
	 */
	private static boolean isNextCharacter(int index){
		index=index+1;
		// Past the end returns false, so a letter followed only by marks takes a final or isolated
		// column.
		if(index>=mainText.length()) return false;
		boolean condition = false;;
		
		if(isSpace(mainText.charAt(index))||isSings(mainText.charAt(index))||isNumber(mainText.charAt(index))){
			condition=false;
		}else if(isQuranAyehSings(mainText.charAt(index))){//اگر فقط کاراکتر علامت بود پس بیگیر از کاراکتر بعد از آن را بگیرید
			condition= isNextCharacter(index);
		}else if(isQuranSings(mainText.charAt(index))){
			condition= isNextCharacter(index);}
		else if(isVoice(mainText.charAt(index))){
			condition= isNextCharacter(index);}
		else condition=true;
		
		return condition;
	}
	/**
	 * reverses every run of digits in place
	 */
	private static StringBuilder correctNumber(StringBuilder text){
		
		System.out.println("///////////////////////////////");
		int startIndex;
		int endIndex=0;
		// i jumps to endIndex, advanced by one for a non-digit or past a whole run, so each
		// character is visited once.
		for(int i=0;i<text.length();i=endIndex){
			if(isNumber(text.charAt(i))){
				startIndex=i;
				endIndex=i;
				StringBuilder number=new StringBuilder("");
				
				// The run starts with the digit at i and grows while digits follow; in x12y the
				// run covers indices 1 to 2 and becomes x21y.
				do{
					System.out.println(endIndex+" "+text.length());
					number.append(text.charAt(endIndex));
					
					endIndex++;
				}while(endIndex<text.length()&&isNumber(text.charAt(endIndex)));
				// The reversed run keeps its length, so later indices stay valid.
				text.replace(startIndex, endIndex, number.reverse().toString());
				
			}else{
				endIndex++;
				}
			
		}
		
		return text;
	}
}
