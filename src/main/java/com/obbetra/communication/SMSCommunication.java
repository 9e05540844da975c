/*
 * Sends text as a multipart SMS to one fixed number, and reports whether the device's SIM is
 * ready. send builds a single string, splits it with divideMessage and sends every part in one
 * call. hasSimCard maps the TelephonyManager SIM state to a Boolean.
 */
package com.obbetra.communication;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

public class SMSCommunication {
	public static void send(String sbody, String subject, String author)
			throws Exception {
		SmsManager smsManager = SmsManager.getDefault();

		// sbody must not be null, since new StringBuilder(null) throws NullPointerException.
		StringBuilder smstext = new StringBuilder(sbody);
		smstext.insert(0, "P3A"); // insert P3A to start of SMS
		// A null subject or author becomes an empty field, so the text always has two '#'
		// separators; for example, body "hi", subject null and author "a" give "P3Ahi##a".
		smstext.append("#" + (subject == null ? "" : subject));
		smstext.append("#" + (author == null ? "" : author));

		String text = smstext.toString();

		// divideMessage splits the text into parts that each fit a single SMS.
		ArrayList<String> smsParts = smsManager.divideMessage(text);
		Log.e("SmS text", text);
		Log.e("sms array", smsParts.size() + "");

		// No sent or delivery intents are given, so the result of sending is never reported back
		// here.
		smsManager.sendMultipartTextMessage("+15555550100", null, smsParts,
				null, null);
	}

	public static Boolean hasSimCard(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telMgr.getSimState();
		Boolean SStatus = false;
		// Only SIM_STATE_READY yields true; every other state, including any not listed here,
		// keeps the default false.
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			SStatus = false;
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			SStatus = false;
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			SStatus = false;
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			SStatus = false;
			break;
		case TelephonyManager.SIM_STATE_READY:
			SStatus = true;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			SStatus = false;
			break;
		}
		return SStatus;

	}
}
