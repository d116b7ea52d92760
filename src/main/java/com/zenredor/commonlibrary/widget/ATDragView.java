/*
 * Custom view for choosing a price range with two draggable balls on a horizontal track, with
 * numeric labels spaced evenly below it. onSizeChanged derives the geometry from the view's width
 * and height, and onTouchEvent moves the balls and rebuilds their rectangles. onDraw paints the
 * track, labels, selected span and balls, and while drawing the balls it also turns each position
 * into a price string. After each move the listener receives those strings.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenredor.commonlibrary.R;
import com.zenredor.commonlibrary.util.LogUtils;

import java.util.List;

public class ATDragView extends View {
    /**
     * Set by drawLeftBall and drawRightBall; they become empty once a ball reaches the last
     * label's position.
     */
    private String leftPrice = "";
    private String rightPrice = "";
    /**
     * Center x of each ball in pixels; onSizeChanged replaces these starting values.
     */
    private int leftSeekBallX = 69;
    private int rightSeekBallX = 905;


    public int getLeftSeekBallX() {
        return leftSeekBallX;
    }

    /**
     * The left ball's position after onSizeChanged, its leftmost stop.
     */
    public int getResetLeftSeekBallX() {
        return sideMargin;
    }

    public int getRightSeekBallX() {
        return rightSeekBallX;
    }

    /**
     * The right ball's position after onSizeChanged, its rightmost stop.
     */
    public int getResetRightSeekBallX() {
        return viewWidth - sideMargin;
    }

    /**
     * 轨道颜色
     */
    private int trackColor;
    /**
     * 进度条的颜色
     */
    private int progressColor;
    /**
     * 滑球颜色
     */
    private int ballSolidColor;
    /**
     * 滑球描边颜色
     */
    private int ballStrokeColor;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 文字大小
     */
    private int textSize;

    private Paint textPaint;
    private Paint trackPaint;
    /**
     * Every label except the last is parsed as an integer when prices are computed. At least two
     * labels are needed, since getSegmentWidth divides by labels.size() - 1.
     */
    private List<String> labels;

    private Paint progressPaint;
    private Bitmap ballBitmap;
    private int viewWidth;

    private int tickOffset;

    private Paint ballSolidPaint;
    private Paint ballStrokePaint;

    private int textY;
    private Rect textBounds;
    private float padding;

    private int sideMargin;
    private int viewHeight;


    private RectF leftBallRect;
    private RectF rightBallRect;


    private int maxWidth;

    private Paint selectedPaint;
    private RectF selectedRect;
    private int movingType;//当前拖动的滑球：99左滑球，98右滑球，100无

    private DragListener dragListener;



    //控件是否触发
    private boolean touchActive;

    public interface DragListener {
        void onDragChanged(String leftPrice, String rightPrice);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * The new list takes effect in the next onDraw, which invalidate schedules, and prices are
     * recomputed there.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
        invalidate();
    }


    public ATDragView(Context context) {
        this(context, null);
    }

    public ATDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        // Values come from the XML attributes, then the def_dragview style. getIndex only visits
        // attributes that resolve, so a color or size set nowhere stays 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ATDragView, defStyleAttr, R.style.def_dragview);

        int attrCount = typedArray.getIndexCount();

        for (int i = 0; i < attrCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ATDragView_seek_bg_color) {
                trackColor = typedArray.getColor(attr, Color.parseColor("#efefef"));
            } else if (attr == R.styleable.ATDragView_seek_pb_color) {
                progressColor = typedArray.getColor(attr, 0xffff0000);
            } else if (attr == R.styleable.ATDragView_seek_ball_solid_color) {
                ballSolidColor = typedArray.getColor(attr, 0xff000000);
            } else if (attr == R.styleable.ATDragView_seek_ball_stroke_color) {
                ballStrokeColor = typedArray.getColor(attr, 0xff000000);
            } else if (attr == R.styleable.ATDragView_seek_text_color) {
                textColor = typedArray.getColor(attr, 0xff000000);
            } else if (attr == R.styleable.ATDragView_seek_text_size) {
                textSize = typedArray.getDimensionPixelSize(attr, 0);
            }
        }


        // Decoded once; its width sets the horizontal size of both ball rectangles.
        ballBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hdxzxg);
        textBounds = new Rect();
        // Comes after all reads, because the TypedArray is released here.
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null); //关闭硬件加速
        movingType = 100;

        textPaint = createPaint(textColor, textSize, Paint.Style.FILL, 0);
        trackPaint = createPaint(trackColor, 0, Paint.Style.FILL, 0);
        ballSolidPaint = createPaint(ballSolidColor, 0, Paint.Style.FILL, 0);
        progressPaint = createPaint(progressColor, 0, Paint.Style.FILL, 0);
        ballStrokePaint = createPaint(ballStrokeColor, 0, Paint.Style.FILL, 0);
        ballStrokePaint.setShadowLayer(5, 2, 2, ballStrokeColor);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Geometry scales with height. For h = 90, sideMargin is 45, the track spans y 20 to 30,
        // textY is 54 and each ball rectangle is 45 px tall, while ball centers travel from 45 to
        // w - 45.
        sideMargin = viewHeight / 2;
        padding = viewHeight / 20;
        maxWidth = h * 2;
        tickOffset = (int) (h * 0.22222222f + 2.5f);

        textY = (int) (viewHeight * 0.6f);

        // Every size change puts both balls at the track ends, selecting the full range.
        leftSeekBallX = sideMargin;
        rightSeekBallX = viewWidth - sideMargin;
        Log.e("", leftSeekBallX + "," + rightSeekBallX);

        // The same rectangles ACTION_MOVE rebuilds; onDraw reads them without null checks, so they
        // must exist first.
        selectedRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
        leftBallRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        rightBallRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);

    }


    private Paint createPaint(int color, int textSize, Paint.Style style, int width) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);//设置画笔的锯齿效果;true是去除，大家一看效果就明白了
        paint.setStrokeWidth(width);//设置画笔的宽度
        paint.setDither(true);//开启抖动
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);// 笔刷的图形样式（圆形样式） 在画笔是STROKE，FILL_STROKE,等下有用
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置绘制时各图形的结合方式，如平滑效果等

        return paint;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.debug("","ondraw");
        // Later layers cover earlier ones, so the balls are painted over the selected span, which
        // lies over the track.
        drawTrack(canvas);
        drawLabels(canvas);
        drawSelectedRange(canvas);
        drawLeftBall(canvas);
        drawRightBall(canvas);
    }

    private void drawTrack(Canvas canvas) {

        trackPaint.setColor(trackColor);
        RectF rectF = new RectF(0, viewHeight / 9 * 2, viewWidth, viewHeight / 3);
        // The track is h/9 thick, and a corner radius of h/18 is half of that, giving fully round
        // ends.
        canvas.drawRoundRect(rectF, viewHeight / 18, viewHeight / 18, trackPaint);
    }

    private void drawLabels(Canvas canvas) {
        if (labels != null) {
            int count = labels.size();
            int segWidth = getSegmentWidth(count - 1);
            for (int i = 0; i < count; i++) {
                String label = null;
                if (i != count - 1) {
                    label = "" + labels.get(i);
                } else {
                    label = labels.get(i);
                }
                String tempLabel = label;
                textPaint.getTextBounds(tempLabel, 0, tempLabel.length(), textBounds);

                // Label i is centered on sideMargin + i * segWidth, the same points that ball
                // positions map to; with segWidth 225 and sideMargin 50, label 2 centers at 500.
                int x = segWidth * i + sideMargin - textBounds.width() / 2;
                // The baseline is placed three quarters of the text height below textY.
                canvas.drawText(label, x, textY + (textBounds.height() * 3 / 4), textPaint);
            }
        }

    }

    private void drawSelectedRange(Canvas canvas) {
        selectedPaint = new Paint();
        selectedPaint.setColor(progressColor);
        canvas.drawRect(selectedRect, selectedPaint);
    }



    private void drawRightBall(Canvas canvas) {
        canvas.drawBitmap(ballBitmap, null, rightBallRect, ballSolidPaint);
        if (labels == null) {
            return;
        }
        // Same mapping as drawLeftBall, applied to the right ball and stored in rightPrice.
        int mrightBallX = rightSeekBallX - sideMargin;

        int count = labels.size() - 1;
        int segWidth = getSegmentWidth(count);
        int labeIndex = mrightBallX / segWidth;
        if (labeIndex < labels.size() - 2) {
            int leftPrice = Integer.parseInt(labels.get(labeIndex));
            int step = (int) ((mrightBallX - labeIndex * segWidth) * 1f / segWidth / 0.05);
            this.rightPrice = "" + (int) ((Integer.parseInt(labels.get(labeIndex + 1)) - leftPrice) * (step * 0.05f) + leftPrice);
        } else if (labeIndex == labels.size() - 2) {
            int leftPrice = Integer.parseInt(labels.get(labeIndex));
            int step = (int) ((mrightBallX - labeIndex * segWidth) * 1f / segWidth * 20f);
            if (step <= 10) {
                this.rightPrice = "" + (int) (leftPrice + step * 0.05f * 1000);
            } else {
                this.rightPrice = "" + (int) (leftPrice + (step * 0.05f * 18000 - 8500));
            }
        } else if (labeIndex == labels.size()-1) {
            this.rightPrice = "";
        }

        LogUtils.debug("", "mleftPrice:" + this.rightPrice);
    }

    private void drawLeftBall(Canvas canvas) {
        // The ball is drawn before the labels check, so it shows even without labels.
        canvas.drawBitmap(ballBitmap, null, leftBallRect, ballSolidPaint);
        if (labels == null) {
            return;
        }
        // Offset from the leftmost stop. With viewWidth 1000, h 100 and five labels, sideMargin is
        // 50 and segWidth is 225, so a ball at x 200 has offset 150 in segment 0.
        int mleftBallX = leftSeekBallX - sideMargin;

        int count = labels.size() - 1;
        int segWidth = getSegmentWidth(count);
        int labeIndex = mleftBallX / segWidth;
        // Segments before the second-to-last interpolate linearly in 5% steps. Offset 150 gives
        // step 13, so between labels 0 and 100 the price is 65.
        if (labeIndex < labels.size() - 2) {
            int leftPrice = Integer.parseInt(labels.get(labeIndex));
            int step = (int) ((mleftBallX - labeIndex * segWidth) * 1f / segWidth / 0.05);
            this.leftPrice = "" + (int) ((Integer.parseInt(labels.get(labeIndex + 1)) - leftPrice) * (step * 0.05f) + leftPrice);
        } else if (labeIndex == labels.size() - 2) {
            int leftPrice = Integer.parseInt(labels.get(labeIndex));
            int step = (int) ((mleftBallX - labeIndex * segWidth) * 1f / segWidth * 20f);
            if (step <= 10) {
                this.leftPrice = "" + (int) (leftPrice + step * 0.05f * 1000);
            } else {
                this.leftPrice = "" + (int) (leftPrice + (step * 0.05f * 18000 - 8500));
            }
        } else if (labeIndex == labels.size()-1) {
            this.leftPrice = "";
        }

        LogUtils.debug("", "mleftPrice:" + this.leftPrice);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                touchDownX = (int) event.getX(); //获取点击的x坐标
                // 99 means the left ball, 98 the right ball, 100 neither; with 100, moves are
                // ignored until the next down.
                movingType = getTouchedBall(touchDownX);  //获取点击的是左滑球还是右滑球
                LogUtils.info("","currentMovingType:"+movingType);
                // The touched ball jumps to the finger, clamped only at its own track end; its
                // rectangle is rebuilt on the next move.
                if (99 == movingType) {
                    leftSeekBallX = touchDownX < sideMargin ? sideMargin : touchDownX;//防止左滑球超出左边界
                } else if (98 == movingType) {
                    rightSeekBallX = touchDownX > viewWidth - sideMargin ? viewWidth - sideMargin : touchDownX;//防止右滑球超出右边界
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();

                if (movingType == 100) {
                    break;
                }

                LogUtils.info("", "move");
                // Overlapping balls can't be told apart by position, so the first move decides:
                // moving right drags the right ball, otherwise the left one.
                if (leftSeekBallX == rightSeekBallX) {
                    if (touchActive) {
                        if (x - touchDownX > 0) {
                            movingType = 98;
                            rightSeekBallX = x > viewWidth - sideMargin ? viewWidth - sideMargin : x;//防止右滑球超出右边界
                            touchActive = false;
                        } else {
                            movingType = 99;
                            leftSeekBallX = x < sideMargin ? sideMargin : x; //防止左滑球超出左边界
                            touchActive = false;
                        }
                    } else {
                        // Later moves of an overlapping pair keep each ball between its track end
                        // and the other ball.
                        if (99 == movingType) {
                            if (x <= rightSeekBallX && x >= sideMargin) {
                                leftSeekBallX = x;
                            } else if (x > rightSeekBallX) {
                                leftSeekBallX = rightSeekBallX;
                            } else if (x < sideMargin) {
                                leftSeekBallX = sideMargin;
                            }
                        }
                        if (98 == movingType) {
                            if (x >= leftSeekBallX && x <= viewWidth - sideMargin) {
                                rightSeekBallX = x;
                            } else if (x < leftSeekBallX) {
                                rightSeekBallX = leftSeekBallX;
                            } else if (x > viewWidth - sideMargin) {
                                rightSeekBallX = viewWidth - sideMargin;
                            }
                        }
                    }
                } else if (99 == movingType) {
                    // The left ball stays within sideMargin and rightSeekBallX, so it never passes
                    // the right ball.
                    if (x >= sideMargin) {
                        leftSeekBallX = (x - rightSeekBallX) >= 0 ? rightSeekBallX : x;
                        touchActive = false;
                    } else {
                        leftSeekBallX = sideMargin;
                        touchActive = false;
                    }


                } else if (98 == movingType) {
                    // The right ball stays within leftSeekBallX and viewWidth - sideMargin.
                    if (x <= viewWidth - sideMargin) {
                        rightSeekBallX = (x - leftSeekBallX) <= 0 ? leftSeekBallX : x;
                        touchActive = false;
                    } else {
                        rightSeekBallX = viewWidth - sideMargin;
                        touchActive = false;
                    }

                }
                // The rectangles follow the new centers; onDraw only reads them.
                this.leftBallRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
                this.rightBallRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
                selectedRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);

                LogUtils.debug("","invalidate");
                invalidate();
                // Sends the leftPrice and rightPrice fields, which drawLeftBall and drawRightBall
                // set during onDraw.
                if(dragListener != null) {
                    LogUtils.debug("","draglistener");
                    dragListener.onDragChanged(leftPrice, rightPrice);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the drag, so stray moves are ignored until the next down.
                movingType = 100;
                break;
        }
        // Consuming every event keeps the rest of the gesture, including MOVE and UP, coming to
        // this view.
        return true;
    }


    /**
     * X of the last ACTION_DOWN; when the balls overlap, the first move's direction from it picks
     * the ball.
     */
    private int touchDownX;

    // 获取被点击的滑球
    private int getTouchedBall(int x) {
        // A touch counts only within 50 px of a ball center; otherwise 100 is returned.
        int moveType = 99;
        LogUtils.info("", "" + (leftSeekBallX - x));
        // For overlapping balls, a touch at or right of them picks the right ball and a touch left
        // of them picks the left ball.
        if (leftSeekBallX == rightSeekBallX) {
            if (Math.abs(leftSeekBallX - x) < 50 || Math.abs(rightSeekBallX - x) < 50) {
                if (leftSeekBallX <= x) {
                    moveType = 98;
                }
            } else {
                moveType = 100;
            }
        } else {
            if (Math.abs(leftSeekBallX - x) < 50 || Math.abs(rightSeekBallX - x) < 50) {
                // The nearer ball wins and a tie goes to the left: with balls at 100 and 160, a
                // touch at 130 gives 99.
                moveType = Math.abs(leftSeekBallX - x) - Math.abs(rightSeekBallX - x) <= 0 ? 99 : 98;
            } else {
                moveType = 100;
            }
        }
        return moveType;

    }

    /**
     * Whole pixels only: 903 px over 4 segments gives 225, and the remainder is dropped. segNum 0,
     * from a single label, throws ArithmeticException.
     */
    private int getSegmentWidth(int segNum) {
        return (viewWidth - sideMargin * 2) / segNum;
    }
}
