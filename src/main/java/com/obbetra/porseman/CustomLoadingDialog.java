/*
 * Wraps a title-less Dialog with a spinning loading image, an optional message and up to two
 * buttons. The image animation starts when the dialog is built. The message and buttons stay
 * hidden until their setters are called, and their text goes through BaseActivity.setFarsiText.
 */
package com.obbetra.porseman;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomLoadingDialog
{

	/**
	 * Built once in the constructor; show and dismiss act on this same instance.
	 */
	private Dialog Loadingdialog;
	private TextView txtloading;
	private Button btnPositive, btnNegative;
	private ImageView imgloading;
	private Context context;

	public CustomLoadingDialog(Context context)
	{
		this.context = context;
		CreateLoadingDialog();
	}

	private View setinitView()
	{
		View LoadingDialogView = LayoutInflater.from(context).inflate(
				R.layout.customloadingdialog, null, false);
		imgloading = (ImageView) LoadingDialogView
				.findViewById(R.id.imgloading);
		txtloading = (TextView) LoadingDialogView.findViewById(R.id.txtloading);
		btnPositive = (Button) LoadingDialogView
				.findViewById(R.id.btnPositive_customloadingdialog);
		btnNegative = (Button) LoadingDialogView
				.findViewById(R.id.btnNegative_customloadingdialog);
		return LoadingDialogView;
	}

	private void CreateLoadingDialog()
	{
		Loadingdialog = new Dialog(context);
		Loadingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content view must be set before the fields are used below, because setinitView is
		// what assigns them.
		Loadingdialog.setContentView(setinitView());

		txtloading.setVisibility(View.GONE);
		btnPositive.setVisibility(View.GONE);
		btnNegative.setVisibility(View.GONE);

		// The animation starts on the image before the dialog is shown, so it is already running
		// when the dialog appears.
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim);
		imgloading.startAnimation(anim);
	}

	void setMessage(String Text)
	{
		txtloading.setVisibility(View.VISIBLE);
		// Calling setMessage again replaces the text; the view stays visible.
		txtloading.setText(BaseActivity.setFarsiText(Text, false));
	}

	void setPositiveButton(String Text, View.OnClickListener clickListenerPositive)
	{
		// Each button setter reveals its button and installs the listener; the listener is
		// responsible for dismissing the dialog if that is wanted.
		btnPositive.setVisibility(View.VISIBLE);
		btnPositive.setText(BaseActivity.setFarsiText(Text, false));
		btnPositive.setOnClickListener(clickListenerPositive);
	}

	void setNegativeButton(String Text, View.OnClickListener clickListenerNegative)
	{
		btnNegative.setVisibility(View.VISIBLE);
		btnNegative.setText(BaseActivity.setFarsiText(Text, false));
		btnNegative.setOnClickListener(clickListenerNegative);
	}

	void dismiss()
	{
		// Exceptions from the Dialog are logged and swallowed, so a failed dismiss or show never
		// reaches the caller.
		try
		{
			Loadingdialog.dismiss();
		} catch (Exception e)
		{
			Log.e("Error  Dismiss Custom Loading Dialog ", e.getMessage());
		}
	}

	void show()
	{
		try
		{
			Loadingdialog.show();
		} catch (Exception e)
		{
			Log.e("Error  Show Custom Loading Dialog ", e.getMessage());
		}
	}
}
