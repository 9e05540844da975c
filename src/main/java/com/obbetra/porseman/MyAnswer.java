/*
 * Shows one stored question and its answer, looked up by the "id" intent extra, in a themed card.
 * onCreate reads the first row of the cursor from setCursor, copies the question and answer text
 * into their views and closes the cursor. onResume reapplies font and size settings from
 * BaseActivity and chooses day or night backgrounds and text colors from the "night" preference.
 */
package com.obbetra.porseman;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetra.database.MyquestionDB;

public class MyAnswer extends BaseActivity {
	private TextView txtmyquestion;
	private TextView txtmynamaye;
	private TextView txtmyanswer;
	private Cursor questionsAnswerCursor;
	private RelativeLayout layoutquestion_myanswer,layoutnamye_myanswer,layoutanswer_myanswer,layout_myanswer;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_answer);

		txtmyquestion = (TextView) findViewById(R.id.txtquestion_myanswer);
		txtmynamaye = (TextView) findViewById(R.id.txtnamaye_myanswer);
		txtmyanswer = (TextView) findViewById(R.id.txtanswer_myanswer);

		layout_myanswer = (RelativeLayout)findViewById(R.id.layout_myanswer);
		layoutanswer_myanswer = (RelativeLayout)findViewById(R.id.layoutanswer_myanswer); 
		layoutnamye_myanswer = (RelativeLayout)findViewById(R.id.layoutnamaye_myanswer);
		layoutquestion_myanswer = (RelativeLayout)findViewById(R.id.layoutquestion_myanswer);

		sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// setCursor is called directly here; only the first row is read, from the "respond" and
		// "questions" columns.
		questionsAnswerCursor = setCursor();
		questionsAnswerCursor.moveToFirst();
		StringBuilder answertxt = new StringBuilder();
		answertxt.append(questionsAnswerCursor.getString(questionsAnswerCursor
				.getColumnIndex("respond")));

		txtmyquestion.setText(questionsAnswerCursor.getString(questionsAnswerCursor
				.getColumnIndex("questions")));
		// Both strings are read before this close, because cursor values are unavailable
		// afterwards.
		questionsAnswerCursor.close();

		txtmyanswer.setText(answertxt);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applied on every resume so font changes made in settings show up on return.
		txtmyquestion.setTypeface(BaseActivity.getSettingFont());
		txtmyquestion.setTextSize(BaseActivity.getFontSize());
		txtmyanswer.setTypeface(BaseActivity.getSettingFont());
		txtmyanswer.setTextSize(BaseActivity.getFontSize());
		
		
		// A missing "night" key counts as day mode; night mode also turns the answer text white
		// against its darker background.
		if (!sharedPreferences.getBoolean("night", false)) {
			layout_myanswer.setBackgroundResource(R.drawable.bg_question);
			layoutquestion_myanswer.setBackgroundResource(R.drawable.bg_answer_txtquestion);
			layoutnamye_myanswer.setBackgroundResource(R.drawable.bg_answer_txtnamaye);
			layoutanswer_myanswer.setBackgroundResource(R.drawable.bg_answer_txtanswer);
			txtmyquestion.setTextColor(Color.WHITE);
			txtmynamaye.setTextColor(Color.WHITE);
			txtmyanswer.setTextColor(Color.BLACK);
		} else {
			layout_myanswer.setBackgroundResource(R.drawable.bg_answer_nightmode);
			layoutquestion_myanswer.setBackgroundResource(R.drawable.bg_answer_txtquestion_nightmode);
			layoutnamye_myanswer.setBackgroundResource(R.drawable.bg_answer_txtnamaye_nightmode);
			layoutanswer_myanswer.setBackgroundResource(R.drawable.bg_answer_txtanswer_nightmode);
			txtmyquestion.setTextColor(Color.WHITE);
			txtmynamaye.setTextColor(Color.WHITE);
			txtmyanswer.setTextColor(Color.WHITE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected Cursor setCursor() {
		// A missing "id" extra falls back to 0.
		Log.v("My id", getIntent().getIntExtra("id", 0) + "");
		return MyquestionDB.getQuestionAnswerById(getIntent().getIntExtra("id", 0));
		
	}

	@Override
	protected Cursor setsearchCursor(String searchItem) {
		return null;
	}

}
