/*
 * Builds the questions server's endpoint URLs from one base address and fetches a URL's body with
 * a plain HTTP GET. Callers such as TrackQuestionTask pass a built URL and a timeout to getJSON
 * and treat null as failure.
 */
package com.obbetra.communication.webServices;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLs {

	// the questions server; the setting "porseman.server" points the app at another one
	public static String server() {
		return System.getProperty("porseman.server", "http://questions.example");
	}

	public static String getSubjectsUrl() {
		return server() + "/api/subjects";
	}

	public static String askNewQuestionUrl() {
		return server() + "/api/questions";
	}

	public static String trackQuestionUrl(String questionUser) {
		// Uri.encode percent-encodes the user name so spaces or & cannot split the query; "a b"
		// becomes a%20b.
		return server() + "/api/answers?user=" + Uri.encode(questionUser);
	}

	// an HTTP GET: the body of the reply, or null
	public static String getJSON(String url, int timeout) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// The same timeout bounds connecting and each blocking read separately, so a slow
			// reply can take longer than it in total.
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			// Any status but 200 yields null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("getJSON", url + " " + e);
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
