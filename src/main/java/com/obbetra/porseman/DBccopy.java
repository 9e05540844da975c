/*
 * Shows a personal-details form and, when the button is pressed, copies the app database and then
 * stores the form's values in it before moving on to the menu screen. The click disables the
 * button and starts Setdatabase, whose onPreExecute shows a loading dialog through mAlert.
 * doInBackground runs PDBHelper.copyDatabase and closes the helper, returning null on success or
 * the exception text on IOException. onPostExecute dismisses the dialog and either shows a retry
 * toast and re-enables the button, or opens the database, reads the form through initPersonalInfo,
 * inserts it, closes the helper and starts the menu.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetra.database.PDBHelper;
import com.obbetra.database.PersonalDB;
import com.obbetra.porseman.adapters.MySpinnerAdapter;

import java.io.IOException;

public class DBccopy extends Activity {
    private Button button;
    private EditText birthyear, rellgion, phonenumber, email;
    private RadioButton none, male, female, single, marred;
    private Spinner marja, level;
    private PersonalInfo personalInfo;
    private Setdatabase setdatabase;
    protected AsyncTask<String, android.R.integer, String> runnigASync;
    private PDBHelper pdbHelper;
    private TextView textView;
    /**
     * Created by mAlert in onPreExecute, so it is set before onPostExecute dismisses it.
     */
    private CustomLoadingDialog loadingDialog;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);
        ScrollView scroll = (ScrollView) findViewById(R.id.scroll_register);
        BaseActivity.automaticScroller(scroll);
        // Used here only to read the "theme" int that is handed to the menu screen.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        personalInfo = new PersonalInfo();
        pdbHelper = PDBHelper.getInstance(getApplicationContext());
        textView = (TextView) findViewById(R.id.copy_text);
        button = (Button) findViewById(R.id.copy_button);
        none = (RadioButton) findViewById(R.id.rbunknow);
        male = (RadioButton) findViewById(R.id.rbmale);
        female = (RadioButton) findViewById(R.id.rbfemale);
        single = (RadioButton) findViewById(R.id.rbsingle);
        marred = (RadioButton) findViewById(R.id.rbmarried);
        marja = (Spinner) findViewById(R.id.spinnerrefrence);
        birthyear = (EditText) findViewById(R.id.txtbithday);
        rellgion = (EditText) findViewById(R.id.txtreligion);
        phonenumber = (EditText) findViewById(R.id.txtphone);
        email = (EditText) findViewById(R.id.txteamil);
        level = (Spinner) findViewById(R.id.splinnereducation);
        marja.setAdapter(new MySpinnerAdapter(DBccopy.this, R.layout.item_spiner, getResources().getStringArray(R.array.refrenceNames)));
        level.setAdapter(new MySpinnerAdapter(DBccopy.this, R.layout.item_spiner, getResources().getStringArray(R.array.layout_text_education)));
        // Education starts at position 1, which is what selectedEducation returns if the user
        // never touches this spinner.
        level.setSelection(1);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font/BNAZANIN.TTF"));
        textView.setTextSize(25);
        button.setTypeface(Typeface.createFromAsset(getAssets(), "font/BNAZANIN.TTF"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a second copy task from starting while one runs; only the failure branch
                // of onPostExecute turns it back on.
                button.setEnabled(false);
                setdatabase = new Setdatabase();
                runnigASync = setdatabase;
                setdatabase.execute("copy");
            }
        });
        // Keeps the soft keyboard closed when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Copies the current widget values into personalInfo; it must run after the database copy so
     * the values saved are the ones on screen when the copy finishes.
     */
    private void initPersonalInfo() {
        personalInfo.setGender(checkedGender());
        personalInfo.setMaritalStatus(checkedMaritalStatus());
        personalInfo.setEducation(selectedEducation());
        personalInfo.setEmail(email.getText().toString());
        personalInfo.setMobileNumber(phonenumber.getText().toString());
        personalInfo.setMarja(marja.getSelectedItem().toString());
        try {
            // A blank or non-numeric year such as "19x4" makes parseInt throw, and the year is
            // stored as -1 instead.
            personalInfo.setBirthYear(Integer.parseInt(birthyear.getText()
                    .toString()));
        } catch (Exception e) {
            e.printStackTrace();
            personalInfo.setBirthYear(-1);
        }
        personalInfo.setReligion(rellgion.getText().toString());
    }

    /**
     * Maps the gender radio buttons to 0 for unknown, 1 for male and 2 for female; if none is
     * checked the result stays 1.
     */
    private int checkedGender() {
        int i = 1;
        if (none.isChecked())
            i = 0;
        else if (male.isChecked())
            i = 1;
        else if (female.isChecked()) {
            i = 2;
        }
        return i;
    }

    /**
     * Returns 1 only when married is checked; single or no choice both give 0.
     */
    private int checkedMaritalStatus() {
        int i = 0;
        if (single.isChecked())
            i = 0;
        else if (marred.isChecked())
            i = 1;

        return i;
    }

    /**
     * The value is the spinner index into the education array, not the item's text.
     */
    private int selectedEducation() {
        return level.getSelectedItemPosition();
    }

    /**
     * Runs the database copy off the UI thread; its String result is null on success and the
     * exception text on failure.
     */
    private class Setdatabase extends AsyncTask<String, android.R.integer, String> {

        @Override
        protected void onPreExecute() {
            mAlert();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            android.util.Log.v("run", "runnnnnnnnnnnnnnnnnnnnnn");
            // the form is read and saved on the UI thread, in onPostExecute
            try {
                // The helper is closed after the copy, so onPostExecute has to reopen it before
                // inserting.
                pdbHelper.copyDatabase();
                pdbHelper.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Any non-null return sends onPostExecute down the retry branch.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the branch, so it closes on success and failure
            // alike.
            loadingDialog.dismiss();
            super.onPostExecute(result);
            android.util.Log.v("run", "poooooooooooooooooooooooooost");
            if (result != null) {
                // the database was not copied: the form stays for another try
                Toast.makeText(getApplicationContext(), getString(R.string.java_text_tryagain), Toast.LENGTH_LONG).show();
                button.setEnabled(true);
                return;
            }
            // Open, insert, close: the insert goes through PersonalDB, which relies on the helper
            // being open.
            pdbHelper.openDatabase();
            initPersonalInfo();
            PersonalDB.insertPersonalData(personalInfo);
            pdbHelper.close();
            Intent intent = new Intent("android.intent.action.Menu");
            // The theme preference falls back to 0 when it was never stored.
            intent.putExtra("ShowView", sharedPreferences.getInt("theme", 0));
            startActivity(intent);
            // Finishing removes the form from the back stack, so Back from the menu does not
            // return here.
            finish();
        }
    }

    /**
     * Builds a new dialog on every call and stores it in loadingDialog, replacing any earlier
     * reference.
     */
    public void mAlert() {
        loadingDialog = new CustomLoadingDialog(DBccopy.this);
        loadingDialog.setMessage(getResources().getString(R.string.please_wait));
        loadingDialog.show();
    }
}
