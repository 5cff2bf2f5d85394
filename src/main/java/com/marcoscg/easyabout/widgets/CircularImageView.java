package com.marcoscg.easyabout.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws the drawable's bitmap clipped to a circle, painted over a circle of the same size filled
 * with the border paint.
 */
public class CircularImageView extends AppCompatImageView {

	private int innerWidth;

	private Bitmap bitmap;

	private Paint borderPaint;
	private Paint imagePaint;
	private int borderWidth = 1;

	public CircularImageView(Context context) {
		super(context);
		initPaints();
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Uses the exact spec size, or otherwise the image's height plus the border within the spec,
	 * then adds 2 px. For example, an exact spec of 100 gives 102.
	 */
	private int measureHeight(int measureSpecHeight) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpecHeight);
		int specSize = MeasureSpec.getSize(measureSpecHeight);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = resolveSize((getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight()) + borderWidth * 2, measureSpecHeight);
		}
		result += 2;
		return result;
	}

	/**
	 * Uses the exact spec size, or otherwise the image's width plus the border within the spec.
	 */
	private int measureWidth(int measureSpecWidth) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpecWidth);
		int specSize = MeasureSpec.getSize(measureSpecWidth);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = resolveSize((getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth()) + borderWidth * 2, measureSpecWidth);
		}
		return result;
	}

	/**
	 * Every constructor calls this, so both paints exist before any draw or setter runs.
	 */
	private void initPaints() {
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);

		borderPaint = new Paint();
		// borderPaint is assigned just above, so this call sets the color instead of being skipped
		// by the null check.
		setBorderColor(Color.WHITE);
		borderPaint.setAntiAlias(true);
		// Before API 28, a hardware-accelerated canvas draws shadow layers only for text, so the
		// view uses a software layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
		//Hack for drawing shadow on canvas
		borderPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
	}

	/**
	 * Only BitmapDrawable sources work, and any other drawable type fails the cast. With no
	 * drawable set, the last loaded bitmap is kept.
	 */
	private void loadBitmap() {
		BitmapDrawable bitmapDrawable = (BitmapDrawable) this.getDrawable();
		if (bitmapDrawable != null) {
			bitmap = bitmapDrawable.getBitmap();
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// Reloaded on every frame so that a newly set drawable appears on the next draw.
		loadBitmap();

		// init shader
		if (bitmap != null) {
			// The bitmap is rescaled to the whole canvas on each draw so the circle samples the
			// full image. CLAMP repeats edge pixels beyond it.
			BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false), Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);
			imagePaint.setShader(shader);

			// The center and radius both come from innerWidth. For example, a width of 100 with a
			// border of 1 gives 98, so center and radius are 49.
			int circleCenter = (innerWidth) / 2;

			// circleCenter is the x or y of the view's center
			canvas.drawCircle(circleCenter, circleCenter, circleCenter, borderPaint);
			canvas.drawCircle(circleCenter, circleCenter, circleCenter, imagePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);

		// The border is subtracted on both sides. For example, 100 wide with borderWidth 1 gives
		// 98.
		innerWidth = width - borderWidth * 2;
		setMeasuredDimension(width, height);
	}

	/**
	 * Set border color.
	 * 
	 * @param color border color
	 */
	public void setBorderColor(int color) {
		// Guards calls made before initPaints has created the paint.
		if (borderPaint != null)
			borderPaint.setColor(color);
		invalidate();
	}

	/**
	 * Set border width.
	 * 
	 * @param borderWidth border width
	 */
	public void setBorderWidth(int borderWidth) {
		// The inner sizes change only on the next measure pass, and invalidate alone does not
		// start one.
		this.borderWidth = borderWidth;
		this.invalidate();
	}
}
