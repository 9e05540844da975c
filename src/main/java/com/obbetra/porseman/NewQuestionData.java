/*
 * Carries one new question, its subject, tags and the sender's personal data to
 * AskNewQuestionTask; it only holds values.
 */
package com.obbetra.porseman;

import java.util.List;

public class NewQuestionData {
	private String body;
	private String subject;
	private List<String> tags;
	private PersonalInfo personaldata;

	public NewQuestionData(String body, String subject, List<String> tags, PersonalInfo personaldata) {
		this.body = body;
		this.subject = subject;
		// Keeps the list it is given, not a copy.
		this.tags = tags;
		this.personaldata = personaldata;
	}

	public String getBody() {
		return body;
	}

	public String getSubject() {
		return subject;
	}

	public List<String> getTags() {
		return tags;
	}

	public PersonalInfo getPersonaldata() {
		return personaldata;
	}
}
