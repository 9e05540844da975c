/*
 * Shows the user's stored questions from a local database in a filterable list and routes each
 * tapped row by its flags: unsent questions reopen in the editor, answered or SMS rows open the
 * answer screen, and sent but unanswered ones start a background lookup of the answer. The lookup
 * task shows a blocking progress dialog and queries a web service with the row's question_user
 * value. It then writes the outcome to the database, and on status "6" opens the answer screen and
 * reloads the list. The cursor field is shared by onCreate, onResume, the filter provider and the
 * task, each replacing it when it requeries; onDestroy closes whichever cursor it holds last.
 */
package com.obbetra.porseman;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.Toast;

import com.obbetra.communication.webServices.TrackQuestionTask;
import com.obbetra.database.MyquestionDB;
import com.obbetra.porseman.adapters.MyQuestionsListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestions extends BaseActivity {
    private ListView list_myquestions;
    private MyQuestionsListAdapter myQuestionsListAdapter;
    private Cursor cursor;
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently started lookup so the progress dialog's back button can cancel it;
     * it is assigned right after execute, on the same UI thread, so the button cannot be pressed
     * before it is set.
     */
    public GetAnswers runnigASync;
    private DialogInterface.OnClickListener dialogClickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden whenever this window gains input focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.subactivity_myquestions);
        cursor = setCursor();
        myQuestionsListAdapter = new MyQuestionsListAdapter(cursor,this);
        list_myquestions = (ListView)findViewById(R.id.list_myquestions);
        list_myquestions.setAdapter(myQuestionsListAdapter);
        list_myquestions.setFastScrollEnabled(true);
        EditText txtfilter = (EditText) findViewById(R.id.txtFilter_myquestions);
        // The hint shows the row count only once, at creation; later filtering or onResume
        // requeries do not update it.
        txtfilter.setHint(getResources().getString(R.string.java_text_caseCount)
                +" : "+list_myquestions.getCount());
        hideKeyBoard(txtfilter);
        list_myquestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the row the list shows, not a filter's cursor that it may not show yet
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                Log.v("selected item", position+"");
                // Flags are compared as strings. For example, is_sms "0", is_send "1", is_respond
                // "0" runs the answer lookup, while is_sms "0" with is_send anything other than
                // "1" opens the editor in edit mode. Any is_sms value other than "0" goes straight
                // to the answer screen.
                if (cursor.getString(cursor.getColumnIndex("is_sms")).equals("0")) {    //this item is not a sms
                    if (!cursor.getString(cursor.getColumnIndex("is_send")).equals("1")) {     //element is not send
                        Intent intent = new Intent(getApplicationContext(),NewQuestion.class);
                        intent.putExtra("editMode", true);
                        intent.putExtra("editId", cursor.getInt(cursor.getColumnIndex("_id")));
                        startActivity(intent);
                    } else {
                        if (cursor.getString(cursor.getColumnIndex("is_respond")).equals("1")){
                            Log.v("result",""+cursor.getString(cursor.getColumnIndex("_id")));
                            Intent intent = new Intent(MyQuestions.this, MyAnswer.class);
                            intent.putExtra("id", Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                            startActivity(intent);
                        } else {
                            GetAnswers getAnswers = new GetAnswers();
                            // The id is passed as a string alongside the question_user lookup key;
                            // doInBackground parses it back to an int for the database updates.
                            getAnswers.execute(cursor.getString(cursor.getColumnIndex("question_user")),""+cursor.getString(cursor.getColumnIndex("_id")));
                            runnigASync=getAnswers;
                        }

                    }
                } else {
                    Intent intent = new Intent(MyQuestions.this,MyAnswer.class);
                    intent.putExtra("id",Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                    startActivity(intent);
                }
            }
        });

        // A null constraint is passed on as null to the search query. The provider also overwrites
        // the shared cursor field, so the latest filtered cursor is the one onDestroy later
        // closes.
        myQuestionsListAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                String seacrhtext = null;
                if (constraint != null) {
                    seacrhtext = "" + constraint;
                }
                cursor = setsearchCursor(seacrhtext);
                return cursor;
            }
        });

        txtfilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, deletions included, reruns the query through the provider
                // above.
                myQuestionsListAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * shown the progressDialog
     */
    public void mAlert(){
        // A new dialog is built on each call. Being non-cancelable, it ignores the back key and
        // outside touches, so its back button, which cancels the running task, is the way out
        // besides the task finishing.
        progressDialog = new ProgressDialog(MyQuestions.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.java_text_back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                runnigASync.cancel(true);
            }
        });
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * create alert for the system
     * @param text : alert text
     * showing the alert
     */
    public void alertHandler(String text) {
        // The listener acts only on the neutral button. With the alert non-cancelable, the user
        // must press OK to close it.
        dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEUTRAL:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage(text)
                .setNeutralButton(getResources().getString(R.string.java_text_ok), dialogClickListener).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requeries so changes made in the editor or answer screen show on return; since onResume
        // also runs right after onCreate, the first cursor is replaced at once.
        cursor = setCursor();
        myQuestionsListAdapter.changeCursor(cursor);
        myQuestionsListAdapter.notifyDataSetChanged();
        Log.v("on resume","yes");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only the cursor currently held in the field.
        cursor.close();
    }

    private class GetAnswers extends AsyncTask<String,Void,String> {
        /**
         * Set in doInBackground so onPostExecute knows which database row to update.
         */
        private int questionId;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mAlert();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result=null;
            try {
                // Any exception here, such as a bad id or a failed request, leaves result null,
                // which onPostExecute reports with an error toast.
                questionId = Integer.parseInt(strings[1]);
                Log.v("trace id",strings[0]);
                Log.v("run","runnnnnnn");
                result = TrackQuestionTask.getAnswerByQuestionerUserNameRequest(strings[0]);
            }  catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed first so the dialog clears on every path, success or error.
            progressDialog.dismiss();
            super.onPostExecute(s);
            if (s!=null) {
                Log.v("result",s);
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(s);
                    // Only the first array element is read. An empty array, or a missing Status,
                    // ShortAnswerBody or AnswerBody key, throws JSONException, even when only the
                    // logging reads that key, and ends in the error toast.
                    JSONObject object = jsonArray.getJSONObject(0);
                    Log.v("status",object.getString("Status"));
                    Log.v("ShortAnswerBody",object.getString("ShortAnswerBody"));
                    Log.v("AnswerBody",object.getString("AnswerBody"));
                    // Any status other than "6" marks the question not responded, alerts the user
                    // and stores PorsemanApp.answerNotRecived as its answer. Status "6" stores
                    // AnswerBody, marks it responded, opens the answer screen and reloads the list
                    // cursor from the database.
                    if (!object.getString("Status").equals("6")){
                        Log.v("result","null result");
                        MyquestionDB.setQuestionNotRespond(questionId);
                        alertHandler(getResources().getString(R.string.answer_not_exsit));
                        MyquestionDB.setQuestionAnswer(questionId,PorsemanApp.answerNotRecived);
                    } else {
                        String answer = object.getString("AnswerBody");
                        Log.v("answer is",answer);
                        MyquestionDB.setQuestionRespond(questionId);
                        MyquestionDB.setQuestionAnswer(questionId,answer);
                        Intent intent = new Intent(MyQuestions.this, MyAnswer.class);
                        intent.putExtra("id", questionId);
                        startActivity(intent);
                        cursor = setCursor();
                        myQuestionsListAdapter.changeCursor(cursor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),setFarsiText(getString(R.string.AnswerResponseError),false),
                            Toast.LENGTH_LONG).show();
                }
                Log.v("post","end of post");
            } else {
                Log.v("result\t","null");
                Toast.makeText(getApplicationContext(),setFarsiText(getString(R.string.AnswerResponseError),false),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public void hideKeyBoard(EditText editText) {
        InputMethodManager inputMethodManager;
        // Uses the given field's window token with no flags to close any keyboard it opened.
        inputMethodManager = (InputMethodManager)this.getSystemService(MyQuestions.this.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    @Override
    protected Cursor setCursor() {
        return MyquestionDB.getallquestions();

    }

    @Override
    protected Cursor setsearchCursor(String searchItem) {
        return MyquestionDB.getallquestionsbysearch(searchItem);
    }
}
