/*
 * Question screen built as a tab host with four tabs: all questions, the user's questions,
 * bookmarks and history. Each tab embeds its own activity through an Intent. Each label is taken
 * from a string resource, passed through BaseActivity.setFarsiText and drawn on a view that
 * createViewTab inflates. The options menu offers two entries that start the Setting and Guide
 * activities.
 */
package com.obbetra.porseman;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

public class Questions extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when this screen opens, even if an embedded tab holds a
        // text field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_questions);
        final TabHost tabHost = getTabHost();
        tabHost.setup();


        // The tab tag reuses the same string resource as the visible label, so each tab is
        // identified by its localized title.
        TabHost.TabSpec allquestionspec = tabHost.newTabSpec(getResources()
                .getString(R.string.java_text_allquestion));
        // The empty-string prefix turns whatever setFarsiText returns into a String, as
        // createViewTab requires.
        final View tabview_allquestion = createViewTab(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(
                                R.string.java_text_allquestion), false));
        allquestionspec.setIndicator(tabview_allquestion);
        Intent questions = new Intent(getApplicationContext(), AllQuestions.class);
        // Only this tab's intent carries an extra: BaseActivity.question under the key "type".
        questions.putExtra("type", BaseActivity.question);
        allquestionspec.setContent(questions);


        TabHost.TabSpec myquestionspec = tabHost.newTabSpec(getResources()
                .getString(R.string.java_text_myquestion));
        final View tabview_myquestionspec = createViewTab(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(
                                R.string.java_text_myquestion), false));
        myquestionspec.setIndicator(tabview_myquestionspec);
        // This intent uses the activity as its Context, while the other tabs use the application
        // context. Both resolve the same target class.
        Intent myquestionIntent = new Intent(this, MyQuestions.class);
        myquestionspec.setContent(myquestionIntent);

        TabHost.TabSpec bookmarksspec = tabHost.newTabSpec(getResources()
                .getString(R.string.java_text_bookmarks));
        final View tabview_bookmarksspec = createViewTab(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(
                                R.string.java_text_bookmarks), false));
        bookmarksspec.setIndicator(tabview_bookmarksspec);
        Intent bookmark = new Intent(getApplicationContext(), BookMarks.class);
        bookmarksspec.setContent(bookmark);

        TabHost.TabSpec historysspec = tabHost.newTabSpec(getResources()
                .getString(R.string.title_activity_history));
        final View tabview_historyspec = createViewTab(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(
                                R.string.title_activity_history), false));
        historysspec.setIndicator(tabview_historyspec);
        Intent history = new Intent(getApplicationContext(), History.class);
        historysspec.setContent(history);

        // Tabs appear in the order they are added, so the all-questions tab is the one selected
        // when the screen opens.
        tabHost.addTab(allquestionspec);
        tabHost.addTab(myquestionspec);
        tabHost.addTab(bookmarksspec);
        tabHost.addTab(historysspec);

    }

    /**
     * Inflates the tab_item_question layout without attaching it to a parent, because the tab host
     * attaches it as the indicator. It then fills in the label text. All four tabs use this.
     */
    public static View createViewTab(Context context, String TabText) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_item_question, null, false);
        TextView tv = (TextView) view.findViewById(R.id.txttabitem_question);
        tv.setText(TabText);
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the values onOptionsItemSelected switches on. Each item sits in its
        // own group, with an order equal to its id. Unlike the tab labels, these titles are not
        // passed through setFarsiText.
        menu.add(0, 0, 0,
                ""
                        + getResources().getString(R.string.title_activity_setting));
        menu.add(1, 1, 1, ""
                + getResources().getString(R.string.title_activity_guide));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 opens Setting and id 1 opens Guide. Any other id returns false, leaving the item to
        // default handling.
        switch (item.getItemId()) {
            case 0:
                Intent mIntent_Setting = new Intent(Questions.this,
                        Setting.class);
                startActivity(mIntent_Setting);
                return true;
            case 1:
                Intent mIntent_Guide = new Intent(Questions.this, Guide.class);
                startActivity(mIntent_Guide);
                return true;
            default:
                return false;
        }

    }

}
