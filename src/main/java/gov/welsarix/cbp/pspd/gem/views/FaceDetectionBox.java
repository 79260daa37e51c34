/*
 * Overlay view that outlines one rectangle, such as a detected face, in colorPrimary. A caller
 * passes the box to drawFoundObj, which stores a copy and asks for a redraw. onDraw then strokes
 * that stored rectangle on the canvas it is given, or draws nothing while no box is held.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.R;

public class FaceDetectionBox extends View {
  Paint mPaint = new Paint();
  Canvas mCanvas = new Canvas();
  /**
   * Null until drawFoundObj gets a box, and null again after it gets null.
   */
  Rect boundingBox;

  public FaceDetectionBox(Context context) {
    super(context);
  }

  public FaceDetectionBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FaceDetectionBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public FaceDetectionBox(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Keeps a copy of the given Rect and schedules a redraw. With null, nothing is drawn.
   */
  public void drawFoundObj(Rect box) {
    this.boundingBox = box != null ? new Rect(box) : null;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Xfermode originalXfermode = mPaint.getXfermode();
    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    mPaint.setXfermode(originalXfermode);
    mCanvas.drawPaint(mPaint);
    if (boundingBox == null) {
      return;
    }
    // Swaps left and right on the stored copy. Every onDraw call swaps them again.
    int right = boundingBox.right;
    int left = boundingBox.left;
    boundingBox.left = right;
    boundingBox.right = left;

    // The outline is stroked, not filled, so the area inside the box still shows whatever lies
    // under this view.
    Paint myPaint = new Paint();
    myPaint.setStyle(Paint.Style.STROKE);
    myPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary));
    myPaint.setStrokeWidth(12);

    canvas.drawRect(boundingBox, myPaint);
  }
}
