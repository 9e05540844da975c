/*
 * Search screen built as a tab host with four tabs: tags, answers, questions and advanced search.
 * Each tab embeds its own search activity through an Intent. Each label comes from a string
 * resource, is converted by BaseActivity.setFarsiText and is drawn on a view that
 * createViewTab_Search inflates. The options menu starts the Setting or Guide activity.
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

public class Search extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry, so it does not pop up for the embedded search
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_search);

        final TabHost tabHost = getTabHost();

        // The tab tag is the same localized string as the label, so tabs are identified by their
        // titles.
        TabHost.TabSpec Tagspec = tabHost.newTabSpec(getResources()
                .getString(R.string.java_text_tags));
        // The empty-string prefix makes the setFarsiText result a String for the tab view.
        final View tabview_tag = createViewTab_Search(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(R.string.java_text_tags), false));
        Tagspec.setIndicator(tabview_tag);
        // None of the four tab intents carries extras, so each embedded activity starts from its
        // own defaults.
        Intent tagIntent = new Intent(this, Search_Tags.class);
        Tagspec.setContent(tagIntent);

        TabHost.TabSpec aswerspec = tabHost.newTabSpec(getResources()
                .getString(R.string.java_text_aswers));
        final View tabview_aswerspec = createViewTab_Search(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(R.string.java_text_aswers), false));
        aswerspec.setIndicator(tabview_aswerspec);
        Intent aswerspecIntent = new Intent(this, Search_Answers.class);
        aswerspec.setContent(aswerspecIntent);

        TabHost.TabSpec questionspec = tabHost.newTabSpec(getResources()
                .getString(R.string.java_text_questions));
        final View tabview_questionspec = createViewTab_Search(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources()
                                .getString(R.string.java_text_questions),
                        false));
        questionspec.setIndicator(tabview_questionspec);
        Intent questionIntent = new Intent(this, Search_Questions.class);
        questionspec.setContent(questionIntent);

        TabHost.TabSpec searchadvancespec = tabHost.newTabSpec(getResources()
                .getString(R.string.title_activity_search_advance));
        final View tabview_searchadvancespec = createViewTab_Search(
                this,
                ""
                        + BaseActivity.setFarsiText(
                        getResources().getString(
                                R.string.title_activity_search_advance),
                        false));
        searchadvancespec.setIndicator(tabview_searchadvancespec);
        Intent searchadvancespecIntent = new Intent(this, SearchAdvance.class);
        searchadvancespec.setContent(searchadvancespecIntent);

        // Adding tab spec to host

        tabHost.addTab(Tagspec);
        // The tags tab was added first, so it is the one selected when the screen opens, and the
        // other tabs follow in the order shown.
        tabHost.addTab(aswerspec);
        tabHost.addTab(questionspec);
        tabHost.addTab(searchadvancespec);


    }

    /**
     * Same as Questions.createViewTab but uses the tab_item_search layout and its text view. The
     * view is inflated unattached, so the host can take it as the tab indicator.
     */
    public static View createViewTab_Search(Context context, String TabText) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_item_search, null, false);
        TextView tv = (TextView) view.findViewById(R.id.txttabitem_search);
        tv.setText(TabText);
        return view;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 and 1 are the values onOptionsItemSelected matches. Here the titles are converted
        // with setFarsiText, unlike the Questions menu.
        menu.add(0, 0, 0,
                ""
                        + BaseActivity.setFarsiText(getResources().getString(
                        R.string.title_activity_setting), false));
        menu.add(1, 1, 1,
                ""
                        + BaseActivity.setFarsiText(getResources().getString(
                        R.string.title_activity_guide), false));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 opens Setting and id 1 opens Guide. Any other id returns false, so the event goes
        // on to default handling.
        switch (item.getItemId()) {
            case 0:
                Intent mIntent_Setting = new Intent(this,Setting.class);
                startActivity(mIntent_Setting);
                return true;
            case 1:
                Intent mIntent_Guide = new Intent(this,Guide.class);
                startActivity(mIntent_Guide);
                return true;

            default:
                return false;

        }

    }

}
