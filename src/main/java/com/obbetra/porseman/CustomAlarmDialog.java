/*
 * Wraps a title-less Dialog with a title, a message and up to three buttons. All five views start
 * hidden, and each setter makes its own view visible, so only the parts a caller sets will show.
 * Setters are meant to be called before show, and all text except SplashScreen messages goes
 * through BaseActivity.setFarsiText.
 */
package com.obbetra.porseman;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

public class CustomAlarmDialog
{

	private Dialog dialog;
	private TextView txtTitle, txtMessage;
	private Button btnok, btncancel, btnignor;
	private Context context;

	/**
	 * Builds the dialog right away, so every setter can use the view fields as soon as
	 * construction returns.
	 */
	public CustomAlarmDialog(Context context)
	{
		this.context = context;
		CreateDialog();
	}

	private View setinitView()
	{
		View DialogView = LayoutInflater.from(context).inflate(
				R.layout.customalramdialog_view, null, false);

		txtTitle = (TextView) DialogView
				.findViewById(R.id.txtTitleAlarm_customalarmdialog);
		txtMessage = (TextView) DialogView
				.findViewById(R.id.txtMessage_customalarmdialog);
		btnok = (Button) DialogView.findViewById(R.id.btnok_customalarmdialog);
		btnignor = (Button) DialogView
				.findViewById(R.id.btnignor_customalarmdialog);
		btncancel = (Button) DialogView
				.findViewById(R.id.btncancel_customalarmdialog);
		return DialogView;
	}

	private void CreateDialog()
	{
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(setinitView());
		// Hiding everything first keeps unused parts off screen; a dialog with no setters called
		// shows an empty body.
		txtTitle.setVisibility(View.GONE);
		txtMessage.setVisibility(View.GONE);
		btnok.setVisibility(View.GONE);
		btnignor.setVisibility(View.GONE);
		btncancel.setVisibility(View.GONE);

	}

	void setTitle(String Title)
	{
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(BaseActivity.setFarsiText(Title, false));
	}

	void setMessage(String Message)
	{
		txtMessage.setVisibility(View.VISIBLE);
		// This checks for the exact class, so a message shown from a subclass of SplashScreen is
		// still passed through setFarsiText.
		if (context.getClass() == SplashScreen.class)
		{
			txtMessage.setText(Message);
		} else
		{
			txtMessage.setText(BaseActivity.setFarsiText(Message, false));
		}
	}

	void setPositiveButton(String Text, View.OnClickListener onClickPositive)
	{
		btnok.setVisibility(View.VISIBLE);
		btnok.setText(BaseActivity.setFarsiText(Text, false));
		btnok.setOnClickListener(onClickPositive);
	}

	void setNegativeButton(String Text, View.OnClickListener onClickNegative)
	{
		btnignor.setVisibility(View.VISIBLE);
		btnignor.setText(BaseActivity.setFarsiText(Text, false));
		btnignor.setOnClickListener(onClickNegative);
	}

	/**
	 * The neutral button is backed by the view named btncancel, while the negative one is
	 * btnignor.
	 */
	void setNeutralButton(String Text, View.OnClickListener onClickCancel)
	{
		btncancel.setVisibility(View.VISIBLE);
		btncancel.setText(BaseActivity.setFarsiText(Text, false));
		btncancel.setOnClickListener(onClickCancel);
	}

	void show()
	{
		// Failures from the underlying Dialog are only logged, so callers never see an exception
		// from show or dismiss.
		try
		{
			dialog.show();
		} catch (Exception e)
		{
			Log.e("Error  Show Custom Dialog ", "" + e.getMessage());

		}
	}

	void dismiss()
	{
		try
		{
			dialog.dismiss();
		} catch (Exception e)
		{
			Log.e("Error  Dismiss Custom Dialog ", "" + e.getMessage());
		}
	}

	void startingMessageAnimtion()
	{
		// Fades the message from full opacity to 0.2 over one second, then repeats 1000 more
		// times, for 1001 runs in all (about 1001 seconds).
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, (float) 0.2);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setRepeatCount(1000);
		txtMessage.startAnimation(alphaAnimation);
	}
}
