/*
 * Advanced question search that combines free text with a set of chosen keywords. The add button
 * opens a dialog listing keywords, which a text field narrows through the adapter's filter.
 * Tapping one records its id in a shared list and adds a removable row to layout_addtag. The
 * search button passes the text and that id list to SearchDB and shows the resulting cursor in the
 * list. Tapping a result opens Answer with that row's _id, so the click handler depends on
 * questCursor being the cursor behind the visible adapter.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetra.database.KeywordDB;
import com.obbetra.database.SearchDB;
import com.obbetra.porseman.adapters.TagsListAdapter_Search;
import com.obbetra.porseman.adapters.allQuestionsListAdapter;

import java.util.ArrayList;

public class SearchAdvance extends Activity {
    private ImageButton btnSearch;
    private Button btnRemove;
    private ImageButton btnAdd;
    private EditText txtSearch;
    private ListView list;
    /**
     * Most recently inflated keyword row; reassigned on every pick in the dialog.
     */
    ViewGroup getview;
    private allQuestionsListAdapter questAdapter;
    /**
     * Result cursor of the latest search. It is replaced on each search and read by the result
     * list's click handler, and stays null until the first search.
     */
    private Cursor questCursor;
    /**
     * Keyword cursor behind the dialog list. It starts as the full keyword list and is reassigned
     * each time the filter query runs, so onDestroy closes the latest one.
     */
    private Cursor cursor;
    /**
     * Container for the rows of chosen keywords. New rows go in at index 0, so the latest pick
     * appears first.
     */
    ViewGroup layout_addtag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.subactivity_search_searchadvance);
        btnSearch = (ImageButton) findViewById(R.id.btnsearch_search_searchadvance);
        btnAdd = (ImageButton) findViewById(R.id.btnAdd_search_searchadvance);
        txtSearch = (EditText) findViewById(R.id.txtsearch_search_searchadvance);
        hideKeyBoard(txtSearch);
        layout_addtag = (ViewGroup) findViewById(R.id.layout_addViewTag_searchadvance);
        list = (ListView) findViewById(R.id.list_serarch_searchadvance);


        // Ids of the chosen keywords, in the order they were picked. The dialog click adds to it,
        // each row's remove button deletes from it, and the search button reads it. The contains
        // check keeps an id from being added twice.
        final ArrayList<String> keywords = new ArrayList<String>();

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the previous result cursor before replacing it. Before the first search
                // there is none.
                if (questCursor != null)
                    questCursor.close();
                questCursor = SearchDB.getQuestionByTextAndKeyword(txtSearch.getText().toString(), keywords);
                questAdapter = new allQuestionsListAdapter(questCursor, getApplicationContext());
                list.setAdapter(questAdapter);
                // Shows the hit count centered on screen. For example, twelve rows gives the
                // find_num text followed by " 12".
                Toast toast = Toast.makeText(getApplicationContext(),BaseActivity.setFarsiText(getString(R.string.find_num) + " " + questCursor.getCount(),true),Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();

            }
        });

        // The keyword picker dialog is built once here and reused by every press of the add
        // button.
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_searchadvance, null, false);

        final EditText ttFilter = (EditText) dialog_view.findViewById(R.id.txtFilter_dialog_searchadvnce);
        hideKeyBoard(ttFilter);
        final ListView listResult = (ListView) dialog_view.findViewById(R.id.list_dialog_searchadvnce);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.java_text_selecttag));
        // The listener does nothing, but the dialog still closes on the click, as AlertDialog
        // buttons do by default.
        builder.setPositiveButton(getResources().getString(R.string.java_text_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.java_text_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.setView(dialog_view);

        final AlertDialog dialog = builder.create();


        cursor = KeywordDB.getKeyword();
        final TagsListAdapter_Search tagAdapter = new TagsListAdapter_Search(cursor, getApplicationContext());
        listResult.setAdapter(tagAdapter);

        // Runs on each filter request. It ignores the passed constraint and reads the filter field
        // directly, storing the new cursor in the field.
        tagAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence charSequence) {
                cursor = KeywordDB.getKeywordBySearch(ttFilter.getText().toString());
                return cursor;
            }
        });

        ttFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Every edit to the filter field starts a filter pass, which in turn calls the
                // query provider above.
                tagAdapter.getFilter().filter(text.toString());
                tagAdapter.notifyDataSetChanged();
            }
        });

        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // read the clicked row that the list shows, not the last row the adapter bound
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(i);
                // Inflates against layout_addtag so the row gets that container's layout params.
                // Because it is not attached yet, the row is added only if the keyword is new.
                getview = (ViewGroup) LayoutInflater.from(SearchAdvance.this).inflate(R.layout.item_searchadvance, layout_addtag, false);
                TextView mlblShowAdd = (TextView) getview.findViewById(R.id.txtTitle_item_searchadvance);
                btnRemove = (Button) getview.findViewById(R.id.btnremove_item_searchadvance);
                mlblShowAdd.setText(cursor.getString(cursor.getColumnIndex("nem")));
                // Keyword ids are compared as strings. Picking the same keyword twice leaves the
                // list and the rows unchanged and just closes the dialog.
                boolean exist = keywords.contains(cursor.getString(cursor.getColumnIndex("id")));
                if(!exist) {
                    keywords.add(cursor.getString(cursor.getColumnIndex("id")));
                    // Tags the row with its keyword id so the remove button can find which list
                    // entry to drop.
                    getview.setTag(cursor.getString(cursor.getColumnIndex("id")));
                    layout_addtag.addView(getview, 0);
                    btnRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button's parent is the keyword row; removing it from the
                            // container and reading its tag both go through that parent.
                            layout_addtag.removeView((View) view.getParent());
                            String id = (String) ((View) view.getParent()).getTag();
                            Log.d("Deleting Index: ",""+id);
                            // indexOf finds the matching id. Ids are added only once, so this
                            // removes exactly the entry for this row.
                            keywords.remove(keywords.indexOf(id));
                            for(int i=0;i<keywords.size();i++){
                                Log.d("Keyword " + i + ":", keywords.get(i));
                            }
                        }
                    });
                }
                    for(int j=0;j<keywords.size();j++){
                        Log.d("Keyword " + j + ":", keywords.get(j));

                    }
                // The dialog closes after every tap, whether or not the keyword was new.
                dialog.dismiss();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });



        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves to the clicked row to read its _id. Positions line up because the list's
                // adapter was built on this same cursor.
                questCursor.moveToPosition(position);
                Log.v("selected item", "" + position);

                Intent answer = new Intent(getApplicationContext(), Answer.class);
                answer.putExtra("id", questCursor.getInt(questCursor.getColumnIndex("_id")));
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
        // cursor is assigned in onCreate, so it is closed without a null check. questCursor exists
        // only after a search.
        cursor.close();
        if (questCursor != null)
            questCursor.close();
    }


    /**
     * Asks the input method manager to hide the keyboard for the window holding the given field.
     * Flag 0 sets no extra conditions.
     */
    public void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }
}
