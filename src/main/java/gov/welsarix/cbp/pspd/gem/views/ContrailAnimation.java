package gov.welsarix.cbp.pspd.gem.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Three gray horizontal contrails whose visible dash slides back and forth. init() must run before
 * the view is drawn, since onDraw uses the paths and paints it creates.
 */
public class ContrailAnimation extends View {

  static final int VIEW_WIDTH = 50;
  static final int CONTRAIL_THICKNESS = 6;

  Paint paintA;
  Path pathA;
  float length;

  Paint paintB;
  Path pathB;

  Paint paintC;
  Path pathC;

  AnimatorSet contrailAnimatorSet;

  public void init() {
    drawLine();
  }

  public ContrailAnimation(Context context) {
    super(context);
  }

  public ContrailAnimation(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ContrailAnimation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private Paint createPaint() {
    Paint paint = new Paint();
    paint.setColor(Color.GRAY);
    paint.setStrokeWidth(CONTRAIL_THICKNESS);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStyle(Paint.Style.STROKE);
    return paint;
  }

  /** Creates a contrail path. */
  private Path createPath(int xStart, int yStart) {
    Path path = new Path();
    path.moveTo(xStart, yStart);
    path.lineTo(10, yStart);
    return path;
  }

  private void drawLine() {
    paintA = createPaint();
    paintB = createPaint();
    paintC = createPaint();

    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

    // Integer division of the density: 420 dpi gives a factor of 2, so 50 becomes 100 px, and 240
    // dpi gives 1.
    int viewWidth = VIEW_WIDTH * (displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);

    int verticalOffsetA = 46 * (displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    int verticalOffsetB = 31 * (displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    int verticalOffsetC = 16 * (displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);

    pathA = createPath(viewWidth, verticalOffsetA);
    pathB = createPath(viewWidth, verticalOffsetB);
    pathC = createPath(viewWidth, verticalOffsetC);

    // All three paths span the same x range, so one length serves them all: with a factor of 3,
    // 150 to 10 gives 140.
    PathMeasure pathMeasure = new PathMeasure(pathA, false);
    length = pathMeasure.getLength();

    // The property name is built as the letter plus "X", so 'a' drives setAX by reflection.
    // Renaming those setters stops the animation without a compile error. The delays stagger the
    // lines by half a second.
    ObjectAnimator flowAnimationA = createAnimator('a', 500);
    ObjectAnimator flowAnimationB = createAnimator('b', 1000);
    ObjectAnimator flowAnimationC = createAnimator('c', 0);

    contrailAnimatorSet = new AnimatorSet();
    contrailAnimatorSet.playTogether(flowAnimationA, flowAnimationB, flowAnimationC);
    contrailAnimatorSet.start();
  }

  /** Creates an animator for the contrails. */
  private ObjectAnimator createAnimator(char path, int delay) {
    ObjectAnimator flowAnimation = ObjectAnimator.ofFloat(this, path + "X", 0, 1);
    // Each animator runs 0 to 1 over 2 s, then back, forever.
    flowAnimation.setDuration(2000);
    flowAnimation.setRepeatCount(ValueAnimator.INFINITE);
    flowAnimation.setRepeatMode(ValueAnimator.REVERSE);
    flowAnimation.setStartDelay(delay);
    return flowAnimation;
  }

  /**
   * Calculates the interval path to show based off the path's length and how far into the animation
   * it is.
   */
  public void setAX(float value) {
    paintA.setPathEffect(createPathEffect(length, value, 1.0f));
    invalidate();
  }

  /**
   * Calculates the interval path to show based off the path's length and how far into the animation
   * it is.
   */
  public void setBX(float value) {
    paintB.setPathEffect(createPathEffect(length, value, 1.0f));
    invalidate();
  }

  /**
   * Calculates the interval path to show based off the path's length and how far into the animation
   * it is.
   */
  public void setCX(float value) {
    paintC.setPathEffect(createPathEffect(length, value, 1.0f));
    invalidate();
  }

  /** Creates a dash effect for the given progress, keeping the phase at least at the offset. */
  private static PathEffect createPathEffect(float pathLength, float phase, float offset) {
    // The pattern is one dash and one gap, each the full path length. The phase hides the first
    // part of the dash: with length 140 and progress 0.5, the phase is 70, so 70 px show from the
    // path start at the right end. Progress 0 still gives phase 1.
    return new DashPathEffect(
        new float[] {pathLength, pathLength}, Math.max(phase * pathLength, offset));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawPath(pathA, paintA);
    canvas.drawPath(pathB, paintB);
    canvas.drawPath(pathC, paintC);
  }

  /** The endless animation ends with the view, so it no longer holds the view and its screen. */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (contrailAnimatorSet != null) {
      contrailAnimatorSet.cancel();
    }
  }
}
