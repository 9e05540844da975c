/*
 * Searches answers by their content. The search button splits the typed text into words, fetches a
 * matching cursor from AnswerDB and binds it to the list through a fresh adapter, then reports the
 * hit count. Tapping a row opens Answer with that row's _id. The same cursor field serves both the
 * list and the click handler and is closed on the next search or on destroy.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.obbetra.database.AnswerDB;
import com.obbetra.porseman.adapters.AnswersListAdapter;

public class Search_Answers extends Activity {

    private EditText txtSearch;
    private ImageButton btnSearch;
    private ListView listAnswer;

    private Cursor cursor;
    private AnswersListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.subactivity_search__answers);
        txtSearch = (EditText) findViewById(R.id.txtsearch_search_answers);
        btnSearch = (ImageButton) findViewById(R.id.btnsearch_search_answers);
        listAnswer = (ListView) findViewById(R.id.list_serarch_answers);
        hideKeyBoard(txtSearch);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splits on single spaces, so "a  b" yields "a", "" and "b": an empty word is
                // passed along too. Trailing empty strings are dropped by split.
                String[] keyWords = txtSearch.getText().toString().split(" ");
                // Closes the previous result cursor before replacing it. Before the first search
                // it is null.
                if (cursor != null)
                    cursor.close();
                cursor = AnswerDB.getAnswerByContent(keyWords);
                adapter = new AnswersListAdapter(cursor, getApplicationContext());
                listAnswer.setAdapter(adapter);
                // Shows the number of matching rows centered on screen, after the find_num text.
                Toast toast = Toast.makeText(getApplicationContext(),BaseActivity.setFarsiText(getString(R.string.find_num) + " " + cursor.getCount(),true),Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });

        listAnswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match because the list's adapter wraps this same cursor; the _id read
                // here selects the answer to open.
                cursor.moveToPosition(position);
                Intent answer = new Intent(getApplicationContext(), Answer.class);
                answer.putExtra("id", cursor.getInt(cursor.getColumnIndex("_id")));
                answer.putExtra("widget", false);
                startActivity(answer);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a search creates the cursor, hence the null check.
        if (cursor != null)
            cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_search__answers, menu);
        return true;
    }
    /**
     * Hides the soft keyboard for the window holding the given field. Flag 0 means no extra
     * conditions.
     */
    public void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }
}
