/*
 * Draws a filled shape in Fillcolor that depends on the "theme" preference: a circle for
 * BaseActivity.circle_theme and a six-sided path otherwise. The size of the path comes from the
 * width and height attributes, scaled by the display size against a fixed reference size for each
 * orientation. onMeasure takes whatever size the parent offers.
 */
package com.obbetra.porseman;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class CustomWidget extends View
{
	/**
	 * Used only by the circle branch; the other branch takes its paint from a ShapeDrawable.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float width  = 100.0f;
	private float height = 100.0f;
	/**
	 * Starts at 0, which Android draws as fully transparent, until setFillcolor is called.
	 */
	private int Fillcolor;
	Point size = new Point();
	Context context;
	Display mDisplay;
	WindowManager wm;
	Bitmap bitmap;
	public String Text;
	/**
	 * Created once in the constructor; onDraw appends segments to this same path object.
	 */
	Path path;

	public CustomWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
		this.context = context;
		path = new Path();
	}

	private void init(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.Widget);
		// The width and height each default to 100.
		Text = a.getString(R.styleable.Widget_Text);
		setWidth(a.getFloat(R.styleable.Widget_width, width));
		setHeight(a.getFloat(R.styleable.Widget_height, height));
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Only the spec sizes are used, whatever the mode, so under wrap_content the view takes
		// the full size its parent allows.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (preferences.getInt("theme", BaseActivity.circle_theme) == BaseActivity.circle_theme)
		{
			int centerX = getMeasuredWidth() / 2;
			int centerY = getMeasuredHeight() / 2;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display mDisplay = wm.getDefaultDisplay();
			size =Menu.getDisplaySize(mDisplay);
			super.onDraw(canvas);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Fillcolor);
			float radius;
			// The radius is half the smaller side, so a 300x200 view gets center (150,100) and
			// radius 100.
			if (centerX > centerY) {
				radius = centerY;
			} else {
				radius = centerX;
			}
			canvas.drawCircle(centerX, centerY, radius, paint);
		}
		else
		{
			wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display mDisplay = wm.getDefaultDisplay();
			size =Menu.getDisplaySize(mDisplay);
			float mwidth = size.x;
			float mHeight = size.y;
			float normWidth=0,normHeight=0;
			
			float ratioH =0;
			float ratioW =0;
			float scale=0;
			
			// The scale is the smaller of the two ratios of display size to a fixed reference. For
			// example, a 1080x1920 portrait display against 680x721 gives ratios of 1.588 and
			// 2.663, so the scale is 1.588.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				normWidth = 814;
				normHeight = 472;
				
				ratioW = mwidth/normWidth;
				// In landscape, 100 is taken off the display height before the ratio is worked
				// out.
				ratioH = (mHeight-100)/normHeight;
				scale = Math.min(ratioW,ratioH);
			}
			else
			{
				normWidth = 680;
				normHeight = 721;
				
				ratioW = mwidth/normWidth;
				ratioH = mHeight/normHeight;
				scale = Math.min(ratioW,ratioH);
			}
			
	        // With width 100 and scale 1.588, w is 158.8 and wPiece is about 52.9; hPiece is half
	        // the scaled height.
	        float w = get_Width()*scale;
	        float h = get_Height()*scale;
	        float wPiece = w / 3;
	        float hPiece = h / 2;

			path.moveTo(0,hPiece);
			// After the start point is placed, 3 is subtracted from hPiece. The six relative moves
			// then trace a hexagon whose top and bottom edges are hPiece long, and the path ends
			// back at the start point.
			hPiece -= 3;
			path.rLineTo(wPiece,-hPiece);// point1
			path.rLineTo(hPiece,0);// point2
			path.rLineTo(wPiece,hPiece); //point3
			path.rLineTo(-wPiece,hPiece);//point4
			path.rLineTo(-hPiece,0);//point5
			path.rLineTo(-wPiece,-hPiece);//point6
			
			Shape s=new PathShape(path,w,h);
			ShapeDrawable d=new ShapeDrawable(s);
			// The drawable is used only for its paint; the path itself is drawn directly on the
			// canvas.
			Paint p=d.getPaint();
			p.setColor(Fillcolor);				
			p.setStyle(Paint.Style.FILL);
			
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				// In landscape the canvas is rotated 90 degrees about (w/2+10, hPiece) and then
				// shifted by (15, 5), which turns the hexagon on its side.
				canvas.rotate(90.0f,w/2+10,hPiece);
				canvas.translate(15, 5);
			}
			canvas.drawPath(path,p);
		}
	}

	public float get_Width()
	{
		return width;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public float get_Height()
	{
		return height;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}

	public int getFillcolor()
	{
		return Fillcolor;
	}

	public void setFillcolor(int fillcolor)
	{
		Fillcolor = fillcolor;
	}
}
