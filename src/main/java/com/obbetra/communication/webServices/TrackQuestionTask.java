package com.obbetra.communication.webServices;

public class TrackQuestionTask {

	// the server's answer to the question of this questioner: a JSON array of objects with
	// Status, ShortAnswerBody and AnswerBody, or null
	public static String getAnswerByQuestionerUserNameRequest(String questionUser) {
		return URLs.getJSON(URLs.trackQuestionUrl(questionUser), 15000);
	}
}
