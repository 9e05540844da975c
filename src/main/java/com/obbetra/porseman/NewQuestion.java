/*
 * Lets the user write a question, pick its subject from the server's list and a reference from a
 * spinner, then send it by SMS or over the internet while keeping it in the local My questions
 * store. onCreate fills the form, either new with an optional base text or, in edit mode, from a
 * stored question. The subject button runs GetSubjects, whose list dialog calls setSubject. send
 * checks the form and asks for the channel; the internet path saves the question first, and
 * AskQuestion marks it sent only once the server returns tracking data.
 */
package com.obbetra.porseman;

import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.obbetra.communication.SMSCommunication;
import com.obbetra.communication.webServices.AskNewQuestionTask;
import com.obbetra.communication.webServices.GetAllsubjectsTask;
import com.obbetra.communication.webServices.URLs;
import com.obbetra.database.MyquestionDB;
import com.obbetra.database.PersonalDB;
import com.obbetra.porseman.adapters.MySpinnerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

public class NewQuestion extends BaseActivity {

	private EditText txtQuestion;
	private Button btnSubject, btnSend;
	private Spinner spinnerRefrence;
	/**
	 * Null until a subject is picked or loaded; send refuses to go on while it is null.
	 */
	private String subject;
	private String baseOn;
	/**
	 * Set by sendByInternet after its first save, so a retry after a failed send edits that row
	 * instead of adding another.
	 */
	private boolean editMode;
	private int editId;
	/**
	 * Shared by both tasks: each showLoading replaces it and onPostExecute dismisses the latest
	 * one.
	 */
	private CustomLoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newquestion);

		txtQuestion = (EditText) findViewById(R.id.txt_newquestion);
		btnSubject = (Button) findViewById(R.id.btnsubject_newquestion);
		btnSend = (Button) findViewById(R.id.btnsend_newquestion);
		spinnerRefrence = (Spinner) findViewById(R.id.spinnerrefrence_newquestion);

		String[] refrences = getResources().getStringArray(R.array.refrenceNames);
		spinnerRefrence.setAdapter(new MySpinnerAdapter(this, R.layout.item_spiner, refrences));
		// indexOf gives -1 when the stored marja is not among the names, and max turns that into
		// the first entry.
		spinnerRefrence.setSelection(Math.max(0, Arrays.asList(refrences).indexOf(PersonalDB.getmarja())));

		CharSequence base = getIntent().getCharSequenceExtra("baseOn");
		baseOn = base == null ? null : base.toString();
		editMode = getIntent().getBooleanExtra("editMode", false);
		editId = getIntent().getIntExtra("editId", 0);
		// In edit mode the stored question's base replaces any baseOn from the intent.
		if (editMode) {
			txtQuestion.setText(MyquestionDB.getQuestionBodyById(editId));
			setSubject(MyquestionDB.getQuestionSubjectById(editId));
			baseOn = MyquestionDB.getQuestionBaseById(editId);
		}

		btnSubject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new GetSubjects().execute();
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	private void setSubject(String subject) {
		this.subject = subject;
		// A null subject leaves the button's earlier text in place.
		if (subject != null)
			btnSubject.setText(setFarsiText(subject, false));
	}

	private void showMessage(int message) {
		Toast.makeText(getApplicationContext(), setFarsiText(getString(message), false),
				Toast.LENGTH_LONG).show();
	}

	private void showLoading(int message) {
		loadingDialog = new CustomLoadingDialog(this);
		loadingDialog.setMessage(getString(message));
		loadingDialog.show();
	}

	/**
	 * Wraps a view in a dialog without a title bar; send and showSubjects both use it.
	 */
	private Dialog dialogOf(View view) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		return dialog;
	}

	private void send() {
		// Trimmed, so a body of only spaces counts as empty.
		final String body = txtQuestion.getText().toString().trim();
		if (body.length() == 0) {
			showMessage(R.string.nullQuestion);
			return;
		}
		if (subject == null) {
			showMessage(R.string.nullSubject);
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_send, null, false);
		final RadioButton bySms = (RadioButton) view.findViewById(R.id.dialog_send_radioButtonSMS);
		final Dialog dialog = dialogOf(view);
		view.findViewById(R.id.btnsend_dialog_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Whichever radio button is checked at tap time picks the channel; the dialog is
				// dismissed first.
				if (bySms.isChecked())
					sendBySms(body);
				else
					sendByInternet(body);
			}
		});
		view.findViewById(R.id.btncancel_dialog_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void sendBySms(String body) {
		// Without a SIM card nothing is sent or stored.
		if (!SMSCommunication.hasSimCard(this)) {
			showMessage(R.string.NOAnyAccess);
			return;
		}
		try {
			SMSCommunication.send(body, subject, PersonalDB.getPhoneNmber());
		} catch (Exception e) {
			e.printStackTrace();
			showMessage(R.string.questionNotSend);
			return;
		}
		// Stored only after SMSCommunication.send returns without an exception; a failure shows a
		// message and keeps the screen open.
		MyquestionDB.addNewQuestions(body, baseOn, subject, Question_send, Question_not_respond, sendBySMS);
		showMessage(R.string.java_text_successSend);
		finish();
	}

	private void sendByInternet(String body) {
		// the question is kept unsent first, so it stays in My questions if sending fails
		if (editMode) {
			MyquestionDB.editQuestion(body, subject, editId);
		} else {
			MyquestionDB.addNewQuestions(body, baseOn, subject, Question_not_send, Question_not_respond, sendByInternet);
			editId = MyquestionDB.getLastQuestionId();
			editMode = true;
		}
		// The marja sent is the spinner's current choice, not the stored one.
		new AskQuestion(editId, body, spinnerRefrence.getSelectedItem().toString()).execute();
	}

	/**
	 * Posts one stored question; id is its local row, which onPostExecute updates.
	 */
	private class AskQuestion extends AsyncTask<Void, Void, String> {
		private int id;
		private String body, marja;

		AskQuestion(int id, String body, String marja) {
			this.id = id;
			this.body = body;
			this.marja = marja;
		}

		@Override
		protected void onPreExecute() {
			showLoading(R.string.sending_question);
		}

		@Override
		protected String doInBackground(Void... params) {
			// Any exception here becomes a null reply, which onPostExecute reports as not sent.
			// The personal data sent carries the spinner's marja and an empty tag list.
			try {
				PersonalInfo personalInfo = PersonalDB.getPersonalData();
				personalInfo.setMarja(marja);
				return new AskNewQuestionTask(new NewQuestionData(body, subject, new ArrayList<String>(),
						personalInfo)).askNewQuestionRequest(URLs.askNewQuestionUrl());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String reply) {
			loadingDialog.dismiss();
			if (reply != null) {
				try {
					// The reply must be a JSON object with string TrackId and QuestionUser; a
					// missing key throws, is logged, and the row stays unsent.
					JSONObject tracking = new JSONObject(reply);
					MyquestionDB.setTrackId(id, tracking.getString("TrackId"));
					MyquestionDB.setQuestionUser(id, tracking.getString("QuestionUser"));
					// Marked sent only after both tracking values are stored.
					MyquestionDB.setQuestionSend(id);
					showMessage(R.string.question_send);
					finish();
					return;
				} catch (JSONException e) {
					Log.e("tracking data", reply);
				}
			}
			showMessage(R.string.questionNotSend);
		}
	}

	private class GetSubjects extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPreExecute() {
			showLoading(R.string.getting_subjects);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			// The raw reply is parsed into subject names; onPostExecute treats a null array as
			// failure.
			return GetAllsubjectsTask.getAllSubjectsResponse(GetAllsubjectsTask
					.getAllSubjectsRequest(URLs.getSubjectsUrl()));
		}

		@Override
		protected void onPostExecute(String[] subjects) {
			loadingDialog.dismiss();
			if (subjects == null)
				showMessage(R.string.subjectsNotRecieved);
			else
				showSubjects(subjects);
		}
	}

	private void showSubjects(String[] subjects) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_newquestion_subjects, null, false);
		EditText txtFilter = (EditText) view.findViewById(R.id.txtFilter_subjects_newquestion);
		ListView list = (ListView) view.findViewById(R.id.list_subjects_newquestion);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.item_list_subject_newquestion, R.id.txt_item_subject_newquestion, subjects);
		list.setAdapter(adapter);
		final Dialog dialog = dialogOf(view);
		txtFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The adapter filters asynchronously, and getItem then indexes the filtered list,
				// so a tap picks the row that is shown.
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSubject(adapter.getItem(position));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected Cursor setCursor() {
		return null;
	}

	@Override
	protected Cursor setsearchCursor(String searchItem) {
		return null;
	}
}
