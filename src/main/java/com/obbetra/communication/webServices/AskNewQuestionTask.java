/*
 * Posts a new question to a web service and returns the reply body. askNewQuestionRequest builds a
 * JSON object from NewQuestionData, with body, subject, tags and personal fields plus a fixed
 * InputChannel. It rewrites that object with jsonCorrector so the keys lose their quotes, then
 * sends it as a UTF-8 POST. The response text is returned only for HTTP 201; any other status, or
 * any exception, gives null. The client's connection manager is shut down in every case.
 */
package com.obbetra.communication.webServices;

import android.util.Log;

import com.obbetra.porseman.NewQuestionData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskNewQuestionTask {
	/**
	 * This supplies every field that is sent. Only the one-argument constructor sets it, so
	 * askNewQuestionRequest needs that constructor; with the other one this stays null.
	 */
	private NewQuestionData newQuestionInfo;

	public AskNewQuestionTask(NewQuestionData newQuestionInfo) {

		this.newQuestionInfo = newQuestionInfo;
	}

	public AskNewQuestionTask() {
	}

	public String askNewQuestionRequest(String askNewQuestionUrl) {
		StringBuilder response = new StringBuilder();
		HttpParams parameters;
		HttpClient httpclient;
		HttpResponse httpResponse;
		HttpEntity httpEntity;
		BufferedReader reader = null;
		parameters = new BasicHttpParams();
		// The connect timeout is 15000 ms and the socket read timeout is 17000 ms.
		HttpConnectionParams.setConnectionTimeout(parameters, 15000);
		HttpConnectionParams.setSoTimeout(parameters, 17000);
		httpclient = new DefaultHttpClient(parameters);
		HttpPost httppost = new HttpPost(askNewQuestionUrl);
		httppost.setHeader("Content-Type", "application/json;charset=utf-8");
		httppost.setHeader("Host", "questions.example");
		httppost.setHeader("Origin", "http://questions.example");
		JSONObject json = new JSONObject();
		try {

			// Tags go out as a JSON array; jsonCorrector tracks brackets so that the commas inside
			// this array don't end a key.
			JSONArray tagsArray = new JSONArray(newQuestionInfo.getTags());

			json.put("Body", newQuestionInfo.getBody());
			json.put("Subject", newQuestionInfo.getSubject());

			json.put("Marja", newQuestionInfo.getPersonaldata().getMarja());
			json.put("Tags", tagsArray);

			json.put("BirthYear", newQuestionInfo.getPersonaldata()
					.getBirthYear());
			json.put("Education", newQuestionInfo.getPersonaldata()
					.getEducation());
			json.put("Religion", newQuestionInfo.getPersonaldata()
					.getReligion());
			json.put("MaritalStatus", newQuestionInfo.getPersonaldata()
					.getMaritalStatus());
			json.put("Gender", newQuestionInfo.getPersonaldata().getGender());
			// InputChannel is the constant 3 for every request.
			json.put("InputChannel", 3);

			Log.v("orginal json", json.toString());
			Log.v("json", jsonCorrector(json.toString()));

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			// The body is jsonCorrector's key-unquoted text, not the standard JSON string, encoded
			// with the charset name "UTF8".
			StringEntity se = new StringEntity(jsonCorrector(json.toString()),
					"UTF8");
			httppost.setEntity(se);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// send request
		String html = null;
		try {
			httpResponse = httpclient.execute(httppost);
			StatusLine statusLine = httpResponse.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			Log.e("status", "" + statusCode);
			// Only 201 Created reads the body; for any other status, html stays null.
			if (statusCode == HttpStatus.SC_CREATED) {
				httpEntity = httpResponse.getEntity();
				InputStream content = httpEntity.getContent();
				reader = new BufferedReader(new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();

				html = response.toString();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// This runs after success and failure alike, so the client's connections are always
			// released.
			httpclient.getConnectionManager().shutdown();
		}

		return html;
	}

	// removes the quotes around each key of the serialized object
	private String jsonCorrector(String orginalJson) {
		// start marks where the current key chunk begins. Because start is set to finish on every
		// pass, it always equals the position of the last separator found.
		int start = 0;
		int finish = 0;
		char qutation = '"';
		StringBuilder json = new StringBuilder(orginalJson);
		StringBuilder newJsonObject = new StringBuilder();
		// a comma or brace inside a string value or the tags array ends no key
		boolean inString = false;
		// depth counts open '[' outside strings; separators only count at depth 0.
		int depth = 0;
		for (int i=0;i<json.length();i++) {
			// A backslash inside a string skips the next character, so an escaped quote doesn't
			// end the string.
			if (inString && json.charAt(i) == '\\')
				i++;
			else if (json.charAt(i) == qutation)
				inString = !inString;
			else if (!inString && json.charAt(i) == '[')
				depth++;
			else if (!inString && json.charAt(i) == ']')
				depth--;
			else if(!inString && depth == 0 && (json.charAt(i)==(',' )|| json.charAt(i)==('}'))){
				// At a top-level ',' or '}' the text since the previous separator is one key:value
				// pair, starting with its own leading '{' or ','.
				finish =i;
				StringBuilder chunkbuffer = new StringBuilder(json.substring(start, finish));
				// The key is everything before the first ':'. At least one key is required: for
				// "{}" the chunk is "{", indexOf returns -1, and substring throws.
				StringBuilder headerBuffer = new StringBuilder( chunkbuffer.substring(0,chunkbuffer.indexOf(":")));
				// These two calls blank the key's opening and closing quotes; for example, {"Body"
				// becomes { Body (with a trailing space).
				headerBuffer.setCharAt(headerBuffer.indexOf(qutation+""), ' ');
				headerBuffer.setCharAt(headerBuffer.indexOf(qutation+""), ' ');
				chunkbuffer.replace(0,chunkbuffer.indexOf(":"),headerBuffer.toString());
				newJsonObject.append(chunkbuffer);
			}
			// For {"Body":"hi","Tags":["a"]} the chunks are {"Body":"hi" and ,"Tags":["a"], which
			// give { Body :"hi", Tags :["a"] before the closing brace is added.
			start = finish;
		
		}
		// The final '}' ends the last chunk but is never copied into it, so it is appended here.
		newJsonObject.append('}');
		return newJsonObject.toString();
	}

}
