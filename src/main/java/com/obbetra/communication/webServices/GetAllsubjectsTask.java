/*
 * Fetches the subject list as JSON through URLs.getJSON with a 3000 timeout, and parses the reply,
 * a JSON array, into a String array.
 */
package com.obbetra.communication.webServices;

import android.util.Log;

import org.json.JSONArray;

public class GetAllsubjectsTask {

	public static String getAllSubjectsRequest(String getSubjectsUrl) {

		String responce = URLs.getJSON(getSubjectsUrl, 3000);
		return responce;
	}

	public static String[] getAllSubjectsResponse(String jsonObject) {
		String json = null;
		try {
			// A null reply (for example, a failed fetch) and any parse error both lead to a null
			// return.
			if (jsonObject != null) {
				JSONArray array = new JSONArray(jsonObject);
				String[] tempList = new String[array.length()];
				Log.v("list lenge", array.length() + "");
				for (int i = 0; i < array.length(); i++) {
					json = array.getString(i);
					tempList[i] = json;
					Log.v("json", json);
				}
				return tempList;
			} else
				return null;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}
}
