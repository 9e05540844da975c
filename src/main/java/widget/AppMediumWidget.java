/*
 * Medium-size variant of the question widget; it caps the stored text at 400 characters. A draw
 * picks a random nahad row, writes its id and formatted text to the default preferences as W_id
 * and q, and commits. onReceive then reads q back into the text view. It also binds three taps:
 * the button opens Answer with that id, the image opens SplashScreen, and the text re-broadcasts
 * to this provider for a new draw. Each non-deletion broadcast rebuilds the complete view before
 * pushing it to all instances.
 */
package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.obbetra.database.PDBHelper;
import com.obbetra.porseman.Answer;
import com.obbetra.porseman.BaseActivity;
import com.obbetra.porseman.R;
import com.obbetra.porseman.SplashScreen;

public class AppMediumWidget extends AppWidgetProvider {

	private RemoteViews remoteViews;

	private Intent answerActivity;
	private Intent porseman;
	private Intent nextQuestion;

	/**
	 * Class-wide rather than per instance; every draw replaces it and closes it once the values
	 * are stored.
	 */
	private  static Cursor cursor;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		remoteViews = createRemoteView(context);

		setQuetionFormat(context);

		setAnswerActivityStarter(context);
		setPorsemanActivityStarter(context);
		setNextQuestion(context);
	}


	@Override
	public void onReceive(Context context, Intent intent) {

		remoteViews=createRemoteView(context);

		// The base class dispatches standard actions such as update to onUpdate; an update
		// broadcast then also reaches the else branch below.
		super.onReceive(context, intent);

		final String action=intent.getAction();

		// The comparison is written constant-first because the text-tap intent has no action and
		// would otherwise give a null receiver.
		if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)){

			final int appwidget=intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// Only a real widget id is forwarded; an absent extra yields INVALID_APPWIDGET_ID.
			if (appwidget!=AppWidgetManager.INVALID_APPWIDGET_ID){

				this.onDeleted(context, new int[]{appwidget});
			}
		}else{

			SharedPreferences prefrences=PreferenceManager.getDefaultSharedPreferences(context);

			// It must run first: it commits the new q and W_id, which the read below and the
			// answer tap both depend on.
			setQuetionFormat(context);
			
			String q=prefrences.getString("q", "unknow");

			remoteViews.setTextViewText(R.id.widget_text, q);

			// these views replace the widget's whole, so they bind its taps too, the answer to this question
			setAnswerActivityStarter(context);
			setPorsemanActivityStarter(context);
			setNextQuestion(context);

			AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);


			// Naming the provider class updates every placed copy with the same views.
			ComponentName thisWidget=new ComponentName(context,AppMediumWidget.class);

			appWidgetManager.updateAppWidget(thisWidget, remoteViews);

		}

	}


	private void setAnswerActivityStarter(Context context){
		
		SharedPreferences prefrences=PreferenceManager.getDefaultSharedPreferences(context);

		answerActivity=new Intent(context, Answer.class);
		
		Log.v("id", ""+prefrences.getInt("W_id", 11995));

		// 11995 is used only if no W_id has ever been committed.
		answerActivity.putExtra("id", prefrences.getInt("W_id", 11995));

		// FLAG_UPDATE_CURRENT replaces the extras of the matching existing PendingIntent, so the
		// button always carries the most recently stored id.
		final PendingIntent activityStarter = PendingIntent.getActivity(context, 0, answerActivity, PendingIntent.FLAG_UPDATE_CURRENT);

		remoteViews.setOnClickPendingIntent(R.id.widget_Button, activityStarter);

	}
	
	// Tapping the question text broadcasts to this widget to show another question
	private void setNextQuestion(Context context){

		nextQuestion=new Intent(context, AppMediumWidget.class);

		// The intent has no action and the request code is fixed, so repeated calls resolve to the
		// same broadcast PendingIntent.
		final PendingIntent refresfhQuestions = PendingIntent.getBroadcast(context, 0, nextQuestion, 0);

		remoteViews.setOnClickPendingIntent(R.id.widget_text, refresfhQuestions);
		

	}

	private void setPorsemanActivityStarter(Context context){

		porseman=new Intent(context, SplashScreen.class);

		final PendingIntent porsemanStarter = PendingIntent.getActivity(context, 0, porseman, 0);

		remoteViews.setOnClickPendingIntent(R.id.widget_porseman_image, porsemanStarter);

	}
	
	

	private RemoteViews createRemoteView(Context context){
		// Returns a brand-new views object, also stored in the field, with no text or taps set
		// yet.
		return remoteViews=new RemoteViews(context.getPackageName(), R.layout.widget_big);
	}

	private Cursor getRandomQuestion(Context context){

		PDBHelper pdbHelper=PDBHelper.getInstance(context);

		pdbHelper.openDatabase();

		// One random row; the caller reads _id at index 0 and q at index 1.
		String query="SELECT _id,q  from nahad order by Random() limit 1";

		Cursor cur=pdbHelper.execQuery(query);

		return cur;
	}

	// Stores a random question (truncated, Farsi-formatted) and its id in the default preferences
	private void setQuetionFormat(Context context){

		cursor=getRandomQuestion(context);

		// It assumes the query returned a row, which needs the table to be non-empty.
		cursor.moveToFirst();
		
		Log.v("cursor", ""+cursor.getInt(0));	

		SharedPreferences prefrences=PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor=prefrences.edit();

		String input=cursor.getString(1);
		// For example, 450 characters become the first 400 plus "...", 403 in all; text shorter
		// than 400 is kept whole.
		if(input.length()>=400){
			input=input.substring(0, 400)+"...";
		}
		input=BaseActivity.setFarsiText(input, true).toString();
		editor.putInt("W_id", cursor.getInt(0));
		editor.putString("q", input);
		editor.commit();
		cursor.close();
	}

}
