/*
 * Shaping table for TextCorrecter.getFarsiCharacter: askiPosition lists the handled code points
 * and unicode holds one row per entry, in the same order.
 */
package com.obbetra.text;

public class StandardPersian {

		/**
		 * Columns are initial, medial, final and isolated, the order getFarsiCharacter indexes as
		 * 0 to 3. Where column 0 equals column 3 and column 1 equals column 2, the glyph never
		 * depends on whether the next character joins. Adding a letter needs a row here and a key
		 * at the matching index below.
		 */
		public static char[][] unicode={
			{'\u0622','\u0622' ,'\u0622' ,'\u0622'},//{a}
			{'\uFE8D','\uFE8E' ,'\uFE8E','\uFE8D'},//{a}
			{'\uFE91', '\uFE92','\uFE90','\uFE8F'},//{b}
			{'\uFE97','\uFE98' ,'\uFE96','\u062A'},//{t}
			{'\uFE9B','\uFE9C' ,'\uFE9A','\u062B'},//{s}
			{'\uFE9F' ,'\uFEA0','\uFE9E','\u062C'},//{j}
			{'\uFEA3' ,'\uFEA4','\uFEA2','\u062D'},//{h}
			{'\uFEA7','\uFEA8' ,'\uFEA6','\u062E'},//{kh}
			{'\u062F','\uFEAA' ,'\uFEAA','\u062F'},//{d}
			{'\u0630','\uFEAC' ,'\uFEAC','\u0630'},//{z}
			{'\u0631' ,'\uFEAE','\uFEAE','\u0631'},//{r}
			{'\u0632' ,'\uFEB0','\uFEB0','\u0632'},//{z}
			{'\uFEB3' ,'\uFEB4','\uFEB2','\u0633'},//{s}
			{'\uFEB7', '\uFEB8','\uFEB6','\u0634'},//{sh}
			{'\uFEBB' ,'\uFEBC','\uFEBA','\u0635'},//{s}
			{'\uFEBF' ,'\uFEC0','\uFEBE','\u0636'},//{z}
			{'\uFEC3' ,'\uFEC4','\uFEC2','\u0637'},//{t}
			{'\uFEC7' ,'\uFEC8','\uFEC6','\u0638'},//{z}
			{'\uFECB' ,'\uFECC','\uFECA','\u0639'},//{on}
			{'\uFECF' ,'\uFED0','\uFECE','\u063A'},//{gh}
			{'\uFED3' ,'\uFED4','\uFED2','\u0641'},//{f}
			{'\uFED7' ,'\uFED8','\uFED6','\u0642'},//{gh}
			{'\uFEDF' ,'\uFEE0','\uFEDE','\u0644'},//{l}
			{'\uFEE3' ,'\uFEE4','\uFEE2','\u0645'},//{m}
			{'\uFEE7' ,'\uFEE8','\uFEE6','\u0646'},//{n}
			{'\uFEEB' ,'\uFEEC','\uFEEA','\u0647'},//{h}
		
			{'\u0648','\uFEEE' ,'\uFEEE','\u0648'},//{v}
			{'\uFBFE' ,'\uFBFF','\uFBFD','\u06CC'},//{y}
			{'\uFB58', '\uFB59','\uFB57','\u067E'},//{p}
			{'\uFB7C' ,'\uFB7D','\uFB7B','\u0686'},//{ch}
			{'\u0698', '\uFB8B','\uFB8B','\u0698'},//{zh}
			{'\uFB90' ,'\uFB91','\uFB8F','\u06A9'},//{k}
			{'\uFB94','\uFB95' ,'\uFB93','\u06AF'},//{g}
			{'\uFBFE' ,'\uFBFF','\uFBFD','\u06CC'}//{y,b}
									
			};
		/**
		 * Must stay sorted ascending with exactly one key per unicode row, 34 of each; an unsorted
		 * or misaligned key makes binarySearch miss or pick the wrong row.
		 */
		public static int[] askiPosition={
			1570,1575, 1576, 1578, 1579, 1580, 1581, 
			1582, 1583, 1584, 1585, 1586, 1587, 
			1588, 1589, 1590, 1591, 1592, 1593, 
			1594, 1601, 1602, 1604, 1605, 1606, 
			1607, 1608, 1609, 1662, 1670, 1688, 
			1705, 1711, 1740};
		
}
