/*
 * Checks the DBccopy registration form. Pressing copy shows a dialog, copies the database, stores
 * one personal row from the form and moves on to the menu; when the copy cannot be written, the
 * form stays open with a retry toast and no usable database. Neither test calls install, since
 * this screen is what creates the database.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.EditText;

import com.obbetra.database.PDBHelper;
import com.obbetra.database.PersonalDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class RegistrationTest extends AppTestBase {

	@Test
	public void formIsSavedWithTheCopiedDatabase() throws Exception {
		DBccopy form = start(DBccopy.class);
		((EditText) form.findViewById(R.id.txtbithday)).setText("هزار");
		((EditText) form.findViewById(R.id.txtreligion)).setText("اسلام");
		((EditText) form.findViewById(R.id.txtphone)).setText("09121234567");
		((EditText) form.findViewById(R.id.txteamil)).setText("a@example.com");
		// the female and married radio buttons, which are stored below as gender 2 and
		// maritallstatus 1.
		form.findViewById(R.id.rbfemale).performClick();
		form.findViewById(R.id.rbmarried).performClick();
		form.findViewById(R.id.copy_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the copy finishes in the background, after which the form finishes itself.
		waitFor(() -> form.isFinishing());

		assertTrue(new File(app.getDatabasePath("porseman.db3").getPath()).exists());
		assertTrue(PDBHelper.getInstance().checkDatabase());
		Cursor personal = PDBHelper.getInstance().execQuery("select * from personal");
		assertEquals(1, personal.getCount());
		assertTrue(personal.moveToFirst());
		// a birth year typed in letters rather than digits is stored as -1.
		assertEquals(-1, personal.getInt(personal.getColumnIndex("birthtyear")));
		assertEquals(2, personal.getInt(personal.getColumnIndex("gender")));
		assertEquals(1, personal.getInt(personal.getColumnIndex("maritallstatus")));
		assertEquals(1, PersonalDB.getPersonalData().getMaritalStatus());
		// education and marja were left untouched, so they hold 1 and the first name in
		// refrenceNames.
		assertEquals(1, personal.getInt(personal.getColumnIndex("education")));
		assertEquals("اسلام", personal.getString(personal.getColumnIndex("rellgion")));
		assertEquals("09121234567", personal.getString(personal.getColumnIndex("mobilenumber")));
		assertEquals("a@example.com", personal.getString(personal.getColumnIndex("email")));
		assertEquals(app.getResources().getStringArray(R.array.refrenceNames)[0],
				personal.getString(personal.getColumnIndex("marja")));
		assertEquals("android.intent.action.Menu", next().getAction());
	}

	@Test
	public void aFailedCopyKeepsTheForm() throws Exception {
		// a folder where the copy is written: the database can't be copied
		assertTrue(new File(app.getDatabasePath("porseman.mp3").getPath()).mkdirs());
		DBccopy form = start(DBccopy.class);
		// the button is disabled during the attempt and enabled again after the failure, which is
		// what the wait detects.
		form.findViewById(R.id.copy_button).performClick();
		waitFor(() -> form.findViewById(R.id.copy_button).isEnabled());
		assertEquals(app.getString(R.string.java_text_tryagain), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertNull(next());
		// checkDatabase is false, so no usable database is left after the failure.
		assertFalse(PDBHelper.getInstance().checkDatabase());
	}
}
