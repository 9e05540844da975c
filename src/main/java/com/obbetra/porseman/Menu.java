/*
 * Shows a grid of six colored tiles that each open another screen, with animated transitions, and
 * scales the whole layout to fit the display. onResume inflates the layout, binds every tile and
 * its icon, and gives each a touch listener through onTouchCustomWidget. A release inside a tile
 * runs moveViewToScreenCenter, which builds the shared AnimationSet in the field set; the touch
 * code then hangs a listener on it that starts the target activity when the animation ends.
 * onWindowFocusChanged, getScale and scaleViewAndChildren together resize fixed sizes, margins,
 * padding and text by one factor taken from the screen size.
 */
package com.obbetra.porseman;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Menu extends Activity {
	/**
	 * Tile views; each is paired with the ImageView of the same suffix below and with one target
	 * activity in onResume.
	 */
	private CustomWidget gotosearch, gotoQuestion, gototag, gotoAbout, gotocategry, gotoNewQuestion;
	/**
	 * Built fresh by each moveViewToScreenCenter call and read right afterwards by the touch
	 * listener to attach its end callback.
	 */
	private AnimationSet set;
	private ImageView logo,imgGotosearch,imgGotoQuestion,imgGotocategry,imgGototag,imgGotoNewQuestion,imgGotoAbout;
	/**
	 * Cleared in onStart and when Setting opens, set in onPause and at the end of every
	 * onWindowFocusChanged pass.
	 */
	private boolean scalingComplete = false;
	
	/**
	 * Fades every tile and icon out, then slides the chosen tile and its icon to the screen center
	 * while enlarging them 1.3 times and fading them.
	 */
	private void moveViewToScreenCenter(View view, ImageView imgView) {
		AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(100);
		alphaAnimation.setFillAfter(true);
		// One AlphaAnimation instance runs on all twelve views and is then added to the set, so
		// its fill-after keeps them hidden once it ends.
		gotoAbout.startAnimation(alphaAnimation);
		gotocategry.startAnimation(alphaAnimation);
		gotoNewQuestion.startAnimation(alphaAnimation);
		gotoQuestion.startAnimation(alphaAnimation);
		gotosearch.startAnimation(alphaAnimation);
		gototag.startAnimation(alphaAnimation);
		
		imgGotoAbout.startAnimation(alphaAnimation);
		imgGotocategry.startAnimation(alphaAnimation);
		imgGotoNewQuestion.startAnimation(alphaAnimation);
		imgGotoQuestion.startAnimation(alphaAnimation);
		imgGotosearch.startAnimation(alphaAnimation);
		imgGototag.startAnimation(alphaAnimation);
		
	    // Raised above its siblings so the moving tile and icon are drawn over the faded ones.
	    view.bringToFront();
	    imgView.bringToFront();
	    
	    FrameLayout root = (FrameLayout) findViewById(R.id.container);
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Screen height minus the container's measured height, less 15 px, is used as the vertical
	    // offset of the drawing area.
	    int statusBarHeight = dm.heightPixels - root.getMeasuredHeight() - 15;
	    int[] originalPos = new int[2];
	    view.getLocationOnScreen(originalPos);
	    // Example: on a 1080 px wide screen, a 300 px tile at x 100 gets xDest 540 - 150 = 390, a
	    // rightward slide of 290 px.
	    int xDest = dm.widthPixels/2;
	    xDest -= (view.getMeasuredWidth()/2);
	    int yDest = dm.heightPixels/2 - (view.getMeasuredHeight()/2 - statusBarHeight);
	    // Translation deltas are relative to the view's current screen position, so the same code
	    // works for any of the six tiles.
	    TranslateAnimation anim = new TranslateAnimation(0, xDest - originalPos[0] , 0, yDest - originalPos[1]);
	    anim.setFillAfter( true );
	    
	    ScaleAnimation animation=new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
	    animation.setFillBefore(true);
	    animation.setFillAfter(true);
	    
	    //FADING
	    alphaAnimation.setDuration(1300);
	   
	    set = new AnimationSet(false); 
	    set.addAnimation(anim);       
	    set.addAnimation(animation);  	     
	    set.addAnimation(alphaAnimation);
	    
	    // A duration set on an AnimationSet is pushed down to its children, so all three parts run
	    // for 700 ms.
	    set.setDuration(700);
	    set.setFillAfter(true);
	    view.startAnimation(set);
	    imgView.startAnimation(set);
	} 
	


	/**
	 * Grows the view to 2.5 times its size about its center while fading it to invisible over 1100
	 * ms, keeping the end state; only the view argument is used.
	 */
	private void scaleBigOrSmallView(View view, float scale, float pX, float pY) {
		
		 ScaleAnimation animation = new ScaleAnimation(1.0f, 2.5f, 1.0f, 2.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		 animation.setFillBefore(false);
		 animation.setFillAfter(true);
		 
		 AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f, 0.0f);
		 alphaAnimation.setFillAfter(true);
		 
		 AnimationSet lSet = new AnimationSet(false);
		 lSet.addAnimation(animation);
		 lSet.addAnimation(alphaAnimation); 
		 lSet.setDuration(1100);
		 view.startAnimation(lSet);
	}
	
	/**
	 * Runs a 1100 ms alpha change from one value to another and holds the final alpha.
	 */
	public void fadeView(View view, float from, float to){
		AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
		alphaAnimation.setDuration(1100);
		alphaAnimation.setFillAfter(true);
		view.startAnimation(alphaAnimation);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this activity is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onStart() {
		scalingComplete = false;
		super.onStart();
	}

	/**
	 * Paints the tile in its rest color and installs a listener that highlights it while pressed
	 * and opens goalActivity on a release inside its bounds.
	 */
	void onTouchCustomWidget(final CustomWidget view,final ImageView imgView,final int backgroundColor, final int selectColor, final Intent goalActivity) {
		view.setFillcolor(backgroundColor);
		view.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Press switches to the darker select color; invalidate forces the redraw.
					view.setFillcolor(selectColor);
					view.invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					
					int[] coordinateM = new int[2];
					view.getLocationOnScreen(coordinateM);
					// Height and width from the view's layout edges, used with its on-screen
					// position to build a screen-space rectangle.
					int yM = view.getBottom() - view.getTop();
					int xM = view.getRight() - view.getLeft();
					// Raw coordinates are screen-based, so they are compared with
					// getLocationOnScreen rather than local ones; leaving the rectangle drops the
					// highlight and coming back restores it.
					if (event.getRawY() < coordinateM[1]|| event.getRawX() < coordinateM[0]
							|| event.getRawX() > coordinateM[0] + xM
							|| event.getRawY() > coordinateM[1] + yM) {
						view.setFillcolor(backgroundColor);
						view.invalidate();
					}else{view.setFillcolor(selectColor);
						view.invalidate();
						
					}
					break;
				case MotionEvent.ACTION_UP:
					
					Log.v("viewwwwwwwwwwww", view.getTop()+"|"+view.getRight()+"|"+view.getBottom()+"|"+view.getLeft());
					Log.e("tochhhhhhhhhhhhhh", event.getRawY()+"|"+event.getRawX());
					int[] coordinate = new int[2];
					view.getLocationOnScreen(coordinate);
					Log.v("xxxxxxx", coordinate[0]+"|"+coordinate[1]);
					int y = view.getBottom() - view.getTop();
					int x = view.getRight() - view.getLeft();
					// Example: a 300x150 tile at screen (100, 200) counts a release at (350, 260)
					// as inside, but one at (450, 260) as outside because 450 > 400.
					if (event.getRawY() < coordinate[1]|| event.getRawX() < coordinate[0]
							|| event.getRawX() > coordinate[0] + x
							|| event.getRawY() > coordinate[1] + y) {
						view.setFillcolor(backgroundColor);
						view.invalidate();
					}else{
						moveViewToScreenCenter(view, imgView);
						// Animations begin on the next draw, so this listener, attached to the set
						// that moveViewToScreenCenter just started, still receives
						// onAnimationStart.
						set.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
								// The logo swells and fades alongside the tile; the extra
								// arguments have no effect.
								scaleBigOrSmallView(logo, 2f, -0.5f, -0.5f);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The tile is returned to its rest color before leaving, so it
								// does not stay highlighted.
								view.setFillcolor(backgroundColor);
								view.invalidate();
								startActivity(goalActivity);
								
							}
						});
					}
					break;
				
				}
				// Consuming every event keeps the MOVE and UP events flowing to this listener
				// after DOWN.
				return true;
			}
		});
	}

	protected void onResume() {
		super.onResume();
		// The layout is inflated again on every resume, so all view fields and listeners are
		// rebound to the new views here.
		setContentView(R.layout.activity_menu);
		logo = (ImageView) findViewById(R.id.app_name_menu);
		imgGotosearch = (ImageView) findViewById(R.id.img_btnsearch_menu);
		imgGotoQuestion = (ImageView) findViewById(R.id.img_btnQuestion_menu);
		imgGotocategry = (ImageView) findViewById(R.id.img_btnCategories_menu);
		imgGototag = (ImageView) findViewById(R.id.img_btntags_menu);
		imgGotoNewQuestion = (ImageView) findViewById(R.id.img_btnnewQuestion_menu);
		imgGotoAbout= (ImageView) findViewById(R.id.img_btnabout_menu);
		gotosearch = (CustomWidget) findViewById(R.id.btnsearch_menu);
		gotoQuestion = (CustomWidget) findViewById(R.id.btnquestion_menu);
		gotocategry = (CustomWidget) findViewById(R.id.btnCategories_menu);
		gototag = (CustomWidget) findViewById(R.id.btntags_menu);
		gotoNewQuestion = (CustomWidget) findViewById(R.id.btnnewQuestion_menu);
		gotoAbout = (CustomWidget) findViewById(R.id.btnabout_menu);
		// Arguments are tile, icon, rest color, pressed color and target screen.
		onTouchCustomWidget(gotoQuestion, imgGotoQuestion, 0xff4DB0E3, 0xff08699C, new Intent(Menu.this,Questions.class));
		onTouchCustomWidget(gotosearch, imgGotosearch, 0xfff05551, 0xff9E0C08, new Intent(Menu.this, Search.class));
		onTouchCustomWidget(gotocategry, imgGotocategry, 0xff43BFBB,0xff088C88,new Intent(Menu.this, Categories.class));
		onTouchCustomWidget(gototag, imgGototag, 0xff8BC63F, 0xff4B8205,new Intent(Menu.this, Tags.class));
		onTouchCustomWidget(gotoNewQuestion, imgGotoNewQuestion, 0xffFAA932, 0xff965D08, new Intent(Menu.this, NewQuestion.class));
		onTouchCustomWidget(gotoAbout, imgGotoAbout, 0xff6C3895, 0xff540691, new Intent(Menu.this, About.class));
		// Called directly so the scaling pass runs at once on the freshly inflated layout instead
		// of waiting for a focus change.
		onWindowFocusChanged(true);
	}

	protected void onPause() {
		scalingComplete = true;
		super.onPause();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	public void onWindowFocusChanged (boolean hasFocus) {
		Display mDisplay = getWindowManager().getDefaultDisplay();
		Point size = getDisplaySize(mDisplay);
		int mwidth = size.x;
		int mHeight = size.y;
		
		float xScale, yScale;
		// Design size is 814x472 in landscape and 680x721 in portrait; the smaller ratio is used
		// so the content fits both ways.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){//landscape
			xScale = mwidth/814f;
			yScale = mHeight/472f;
		}else{
			xScale = mwidth/680f;
			yScale = mHeight/721f;
		}
		float scale = Math.min(xScale, yScale);
		// Scaling runs only when a fixed width or height, multiplied by the factor, lands within 2
		// px of the screen size. Example: a 680 px wide layout on a 1080 px portrait screen gives
		// 680 x 1.588 = 1080, so it is scaled; once its width becomes 1080, 1080 x 1.588 misses
		// the window, so a later call leaves it alone.
		boolean resized = true;
		ViewGroup.LayoutParams layoutParams = findViewById(R.id.content).getLayoutParams();
		// a fixed size that still matches the screen after scaling means the content is at design size
		if(layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
			if(layoutParams.width*scale>mwidth-2 && layoutParams.width*scale<mwidth+2){ 
				resized = false;
			}
		if(layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
			if(layoutParams.height*scale>mHeight-2 && layoutParams.height*scale<mHeight+2){
				resized = false;
			}
		
		
		if(!resized){
			scaleContents(findViewById(R.id.content), findViewById(R.id.container));
		}
		scalingComplete = true;
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View v = super.onCreateView(name, context, attrs);
		return v;
	}
	

	/**
	 * Ratio of screen size to design size, the smaller of the two axes. Example: 1080x1920
	 * portrait gives min(1.588, 2.663) = 1.588; 1920x1080 landscape gives min(2.359, (1080 - 100)
	 * / 472 = 2.076) = 2.076.
	 */
	public float getScale() {
		float xScale, yScale;
		
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){//landscape
			Display mDisplay = getWindowManager().getDefaultDisplay();
			Point size = getDisplaySize(mDisplay);
			int mwidth = size.x;
			int mHeight = size.y;
			xScale = mwidth/814f;
			yScale = (mHeight-100)/472f;
		}else{
			Display mDisplay = getWindowManager().getDefaultDisplay();
			Point size = getDisplaySize(mDisplay);
			int mwidth = size.x;
			int mHeight = size.y;
			xScale = mwidth/680f;
			yScale = mHeight/721f;
		}
		float scale = Math.min(xScale, yScale);
		
		return scale;
	}
	
	/**
	 * The container argument is not used; only rootView and its descendants are scaled.
	 */
	private void scaleContents(View rootView, View container) {
		float scale = getScale();
		scaleViewAndChildren(rootView, scale);
	}

	/**
	 * Walks the tree depth-first, applying the same factor to each view's fixed size, margins,
	 * padding and text size.
	 */
	public static void scaleViewAndChildren(View root, float scale) {
        // Retrieve the layout parameters for this view
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

        // Don't scale 'wrap-content' and 'match-parent' width/height
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Compound assignment truncates the float product back to int, so 7 x 1.5 becomes 10,
            // not 10.5.
            layoutParams.width *= scale;
        }
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height *= scale;
        }
        

        // If possible, scale margins
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.leftMargin *= scale;
            marginParams.rightMargin *= scale;
            marginParams.topMargin *= scale;
            marginParams.bottomMargin *= scale;
        }

        // Set the layout parameters back on the view
        root.setLayoutParams(layoutParams);

        // Scale padding
        root.setPadding((int) (root.getPaddingLeft() * scale), (int) (root.getPaddingTop() * scale),
                (int) (root.getPaddingRight() * scale), (int) (root.getPaddingBottom() * scale));

        // If it's a TextView, scale the text size
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            Log.d("Calculator", "Scaling text size from " + textView.getTextSize() + " to " + (textView.getTextSize() * scale));
            // getTextSize is already in pixels, so the new size is set in pixels to avoid a second
            // density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }

        // If it's a ViewGroup, also scale its children
        if (root instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) root;
            for (int cnt = 0; cnt < groupView.getChildCount(); ++cnt) {
                scaleViewAndChildren(groupView.getChildAt(cnt), scale);
            }
        }
    }


	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Item ids 0 and 1 are the ones matched in onOptionsItemSelected.
		menu.add(0, 0, 0, BaseActivity.setFarsiText(getResources().getString(R.string.title_activity_setting), false));
		menu.add(1, 1, 1, BaseActivity.setFarsiText(getResources().getString(R.string.title_activity_guide), false));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startActivity(new Intent(Menu.this,Setting.class));
			scalingComplete = false;
			break;
		case 1:
			startActivity(new Intent(Menu.this,Guide.class));
			break;
		default:
			// Returning false leaves unknown items to other handlers.
			return false;
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Back asks for confirmation; yes finishes this activity, no only closes the dialog.
		final CustomAlarmDialog dialogExit = new CustomAlarmDialog(this);
		dialogExit.setTitle(getResources().getString(R.string.java_text_AreYouSure));
		dialogExit.setMessage(getResources().getString(R.string.java_text_ExitMessage));
		dialogExit.setPositiveButton(getResources().getString(R.string.java_text_yes), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialogExit.setNegativeButton(getResources().getString(R.string.java_text_no), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogExit.dismiss();
			}
		});
		dialogExit.show();
	}
	
	@SuppressLint("NewApi")
	protected static Point getDisplaySize(final Display display) {
	    final Point point = new Point();
	    try {
	        display.getSize(point);
	    } catch (java.lang.NoSuchMethodError ignore) { // Older device
	        point.x = display.getWidth();
	        point.y = display.getHeight();
	    }
	    return point;
	}
	
}
