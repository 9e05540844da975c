/*
 * Runs the NewQuestion flow against a local QuestionsServer. choose types the body and picks a
 * subject from the list the server sends, send picks internet or SMS in the send dialog, and
 * column reads the latest row from MyquestionDB to check what was stored. serverUp must run before
 * choose, because the subject list comes from the server; its address goes through the
 * porseman.server system property, which serverDown clears after every test after stopping the
 * server. The tests cover sending by internet and by SMS, refusing an empty body or subject, a
 * failed send kept for editing and then resent, and fetching an answer posted to the server.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.obbetra.database.MyquestionDB;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import questionsserver.QuestionsServer;

public class NewQuestionTest extends AppTestBase {
	private QuestionsServer server;

	private void serverUp() throws Exception {
		// port 0 lets the system choose a free port, which address() then reports; the subjects
		// are read from the stubs file.
		server = new QuestionsServer(0, new File("stubs/server/subjects.txt"));
		System.setProperty("porseman.server", server.address());
	}

	@After
	public void serverDown() {
		// server stays null in tests that never call serverUp.
		if (server != null)
			server.stop();
		System.clearProperty("porseman.server");
	}

	private String column(String name) {
		Cursor row = MyquestionDB.getallquestions();
		// moveToLast picks the latest stored question, so each test reads the one it just sent.
		row.moveToLast();
		return row.getString(row.getColumnIndex(name));
	}

	// types the question and picks the subject from the server's list
	private NewQuestion choose(String body) throws Exception {
		NewQuestion screen = start(NewQuestion.class);
		((EditText) screen.findViewById(R.id.txt_newquestion)).setText(body);
		screen.findViewById(R.id.btnsubject_newquestion).performClick();
		// the subject dialog gets its list only once the server's subjects have arrived, so the
		// wait polls for the list view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_subjects_newquestion) != null);
		Dialog subjects = ShadowDialog.getLatestDialog();
		ListView list = subjects.findViewById(R.id.list_subjects_newquestion);
		((EditText) subjects.findViewById(R.id.txtFilter_subjects_newquestion)).setText("روزه");
		// the filter narrows the subjects to a single row, which the tap then picks;
		// askedOverTheInternet checks it is stored as the subject.
		waitFor(() -> list.getCount() == 1);
		tap(list, 0);
		return screen;
	}

	private NewQuestion ask(String body, boolean bySms) throws Exception {
		NewQuestion screen = choose(body);
		send(screen, bySms);
		return screen;
	}

	private void send(NewQuestion screen, boolean bySms) {
		screen.findViewById(R.id.btnsend_newquestion).performClick();
		Dialog how = ShadowDialog.getLatestDialog();
		// the radio button picks the channel before the dialog's send button is pressed.
		how.findViewById(bySms ? R.id.dialog_send_radioButtonSMS : R.id.dialog_send_radioButtonInternet).performClick();
		how.findViewById(R.id.btnsend_dialog_send).performClick();
	}

	@Test
	public void askedOverTheInternet() throws Exception {
		install();
		serverUp();
		NewQuestion screen = ask("آیا روزه در سفر کوتاه, درست است؟", false);
		// an internet send finishes the screen asynchronously, so the wait comes before the toast
		// and the stored columns are checked.
		waitFor(() -> screen.isFinishing());
		assertEquals(app.getString(R.string.question_send), ShadowToast.getTextOfLatestToast());
		assertEquals("آیا روزه در سفر کوتاه, درست است؟", column("questions"));
		assertEquals("احکام روزه", column("subject"));
		assertEquals("1", column("is_send"));
		assertEquals("0", column("is_sms"));
		// T1 is the tracking id expected for the first question; myQuestionsFetchesTheAnswer posts
		// its answer under the same id.
		assertEquals("T1", column("track_id"));
		assertEquals("questioner1", column("question_user"));
	}

	@Test
	public void askedBySms() throws Exception {
		install();
		serverUp();
		// a phone that sends SMS, first with its SIM out
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// with the SIM absent the send is refused with a toast and the screen stays open, so the
		// same screen can send again.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		NewQuestion screen = ask("پرسش 'کوتاه' با پیامک", true);
		assertEquals(app.getString(R.string.NOAnyAccess), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		// with the SIM ready the message is sent straight away, and the screen has finished
		// without any wait.
		send(screen, true);
		assertTrue(screen.isFinishing());
		// the joined parts give the message body: P3A, the question, then the subject and a phone
		// number, each after a #.
		assertEquals("P3Aپرسش 'کوتاه' با پیامک#احکام روزه#09120000000", String.join("",
				shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts()));
		assertEquals("پرسش 'کوتاه' با پیامک", column("questions"));
		assertEquals("1", column("is_sms"));
		assertEquals("1", column("is_send"));
	}

	@Test
	public void emptyBodyOrSubjectIsRefused() throws Exception {
		install();
		NewQuestion screen = start(NewQuestion.class);
		// with nothing typed the body check fires first; with a body but no subject the subject
		// check fires; and with no server running, asking for subjects ends in the not-received
		// toast.
		screen.findViewById(R.id.btnsend_newquestion).performClick();
		assertEquals(app.getString(R.string.nullQuestion), ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.txt_newquestion)).setText("پرسش");
		screen.findViewById(R.id.btnsend_newquestion).performClick();
		assertEquals(app.getString(R.string.nullSubject), ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btnsubject_newquestion).performClick();
		waitFor(() -> app.getString(R.string.subjectsNotRecieved).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withTheServerDownTheQuestionStaysUnsentAndOpensForEditing() throws Exception {
		install();
		serverUp();
		NewQuestion screen = choose("پرسشی که نرسید");
		// stopping the server after the subject is picked makes only the send fail.
		server.stop();
		send(screen, false);
		waitFor(() -> app.getString(R.string.questionNotSend).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// the question is stored even though the send failed, with is_send 0, and MyQuestions then
		// opens it for editing.
		assertEquals("0", column("is_send"));

		MyQuestions mine = start(MyQuestions.class);
		// tapping the unsent question starts NewQuestion in edit mode with its text filled in.
		tap(mine.findViewById(R.id.list_myquestions), 0);
		Intent edit = next();
		assertEquals(NewQuestion.class.getName(), edit.getComponent().getClassName());
		assertTrue(edit.getBooleanExtra("editMode", false));
		NewQuestion editing = start(NewQuestion.class, edit);
		assertEquals("پرسشی که نرسید", ((EditText) editing.findViewById(R.id.txt_newquestion)).getText().toString());

		// a new server on a new port; resending from edit mode updates the stored row instead of
		// adding one, so the count stays at 1.
		serverUp();
		send(editing, false);
		waitFor(() -> editing.isFinishing());
		assertEquals(1, MyquestionDB.getallquestions().getCount());
		assertEquals("1", column("is_send"));
	}

	@Test
	public void myQuestionsFetchesTheAnswer() throws Exception {
		install();
		serverUp();
		NewQuestion screen = ask("پرسشی برای پاسخ", false);
		waitFor(() -> screen.isFinishing());
		MyQuestions mine = start(MyQuestions.class);
		ListView list = mine.findViewById(R.id.list_myquestions);
		tap(list, 0);
		// the first tap, before any answer exists, shows an AlertDialog and leaves is_respond at
		// 0.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
		assertEquals("0", column("is_respond"));

		// the test plays the operator: it posts the answer text as UTF-8 to the server's answer
		// endpoint for track T1 and expects status 200.
		HttpURLConnection operator = (HttpURLConnection) new URL(server.address() + "/api/answer?track=T1").openConnection();
		operator.setDoOutput(true);
		try (OutputStream out = operator.getOutputStream()) {
			out.write("پاسخ کارشناس".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, operator.getResponseCode());
		// the second tap fetches the answer, sets is_respond to 1 and opens MyAnswer with the
		// answer text.
		tap(list, 0);
		waitFor(() -> "1".equals(column("is_respond")));
		Intent answer = next();
		assertEquals(MyAnswer.class.getName(), answer.getComponent().getClassName());
		MyAnswer shown = start(MyAnswer.class, answer);
		assertEquals("پاسخ کارشناس", ((android.widget.TextView) shown.findViewById(R.id.txtanswer_myanswer)).getText().toString());
	}
}
