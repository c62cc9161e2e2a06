/*
 * Shows a bitmap that the user pans with one finger and pinch-zooms with two. The image sits under
 * a dimmed overlay with a circular hole, and the square around that hole can be cut out as a new
 * bitmap. The first onDraw sizes the square crop frame from the view size and centres the
 * EXIF-rotated image by posting steps onto imageMatrix; later draws render the bitmap through that
 * matrix. onTouchEvent rebuilds imageMatrix from a snapshot taken at gesture start, then
 * invalidates. getClipRectImage re-renders with isCapturing set, so the overlay is left out of the
 * captured pixels.
 */
package com.teltatra.desktoppet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import util.DensityUtils;

// 1. 继承 ImageView
@SuppressLint("AppCompatCustomView")
public class CropToView extends ImageView {

    // --- 状态定义 ---
    private static final int NONE = 0;
    private static final int DRAG = 1; // 移动
    private static final int ZOOM = 2; // 缩放

    /**
     * Set to DRAG when the first finger goes down, to ZOOM when a second finger goes down, and
     * back to NONE when any finger lifts.
     */
    public int touchMode = NONE;

    // --- 核心矩阵 ---
    // 学习重点：这个矩阵代表了图片在屏幕上的真实位置、缩放和旋转状态
    public final Matrix imageMatrix = new Matrix();
    /**
     * Copy of imageMatrix taken at gesture start; each move rebuilds imageMatrix from it, so
     * offsets and scales are totals rather than per-event steps.
     */
    public final Matrix savedMatrix = new Matrix();

    // --- 坐标记录 (用于计算移动偏移量) ---
    public final PointF downPoint = new PointF();
    public final PointF lastPoint = new PointF();

    // --- 图片数据 ---
    public Bitmap bitmap;
    public String imagePath;

    // --- View 的可视区域 ---
    // 相当于画布，只有这个区域内的内容会被显示
    public RectF viewRect;

    /**
     * borderPaint strokes the circle outline, and overlayPaint, black at alpha 150 of 255, fills
     * the dimming mask in onDraw.
     */
    public Paint borderPaint, overlayPaint, gridPaint;

    // --- 标识变量 ---
    public boolean needsLayout = true;

    public CropToView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // 开启双线性过滤，让图片缩放更平滑
        bitmapPaint.setFilterBitmap(true);

        // 初始化画笔 (边框、网格、遮罩)
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(2));

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#AAFFFFFF"));
        gridPaint.setStrokeWidth(1);

        Paint handlePaint = new Paint();
        handlePaint.setColor(Color.parseColor("#AAFFFFFF"));

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.BLACK);
        overlayPaint.setAlpha(150);
    }

    // 计算两点距离
    public static float spacing(MotionEvent event) {
        // Needs at least two pointers in the event; it returns the distance between pointers 0 and
        // 1, e.g. gaps of 3 and 4 px give 5.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    //exif.getAttributeInt读取exif信息
    public static int getExifRotation(String imagePath) {
        // Stays 0 when the file cannot be opened or the tag is missing, undefined or a flip value,
        // so callers apply no rotation.
        int degrees = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        }
        return degrees;
    }

    /**
     * 获取 View 切割区域的图片
     */
    public Bitmap getClipRectImage() {
        //隐藏遮罩和圆框
        isCapturing = true;
        // 1. 将View布局转为Bitmap（核心）
        destroyDrawingCache();
        // isCapturing is set before the cache is rebuilt, so onDraw, which buildDrawingCache runs
        // synchronously, skips the mask and border; the old cache is destroyed first so a render
        // with the overlay is not reused.
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap bmp = getDrawingCache(); // 获取整个ImageView的完整Bitmap
        // cropRect exists only after the first onDraw, so a capture must follow one draw pass; its
        // float bounds are truncated to ints to cut the square out of the full-view bitmap.
        isCapturing = false;
        // 3. 裁剪指定区域
        return Bitmap.createBitmap(bmp,(int)cropRect.left,(int)cropRect.top,(int)cropRect.width(),(int)cropRect.height());
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        //  View 布局变化时
        if (needsLayout) {
            viewRect = new RectF();
            viewRect.left = 0;
            viewRect.top = 0;
            viewRect.right = getWidth();
            viewRect.bottom = getHeight();

            // The crop square is the view width minus 300 px, centred in the view; a 1080x1920
            // view gives length 780 and cropRect (150, 570, 930, 1350).
            int offset = 300;
            int length = getWidth() - offset;

            cropRect = new RectF();
            // 计算合法的空白位置：居中
            cropRect.left = (viewRect.width() - length) / 2;
            cropRect.top = (viewRect.height() - length) / 2;
            cropRect.right = cropRect.left + length;
            cropRect.bottom = cropRect.top + length;


            if (bitmap != null) {
                // w and h are the displayed size after EXIF rotation; no scaling is applied, so
                // before any pinch one bitmap pixel maps to one screen pixel.
                float w = bitmap.getWidth();
                float h = bitmap.getHeight();

                if (imagePath != null && !imagePath.isEmpty()) {
                    int orientation = getExifRotation(imagePath);
                    if (orientation == 90 || orientation == 270) {
                        // 旋转90或270度时，图片的宽高需要交换
                        w = bitmap.getHeight();
                        h = bitmap.getWidth();
                    }
                }

                float vw = viewRect.width();
                float vh = viewRect.height();

                // Offsets that put the image centre on the view centre; a 4000x3000 bitmap tagged
                // 90 degrees gives w=3000 and h=4000, so a 1080x1920 view gets dx=-960 and
                // dy=-1040.
                float dx = (vw - w) / 2;
                float dy = (vh - h) / 2;

                // imageMatrix is not reset here, so the rotation and both translations append to
                // whatever it holds; rotating about the bitmap centre keeps that centre fixed,
                // e.g. at (2000, 1500) for a 4000x3000 bitmap.
                if(imagePath!=null&&bitmap!=null){
                    imageMatrix.postRotate(getExifRotation(imagePath),
                            bitmap.getWidth()/2f, bitmap.getHeight()/2f);
                    // The rotated image's centre moves to (w/2, h/2), where the translation below
                    // expects it.
                    imageMatrix.postTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
                }

                // 计算平移，将图片移到 View 中心
                imageMatrix.postTranslate(dx, dy);

            }

            needsLayout = false;
        }

        // 绘制图片
        if (bitmap != null) {
            // 直接使用 Matrix 决定图片在屏幕上的位置
            canvas.drawBitmap(bitmap, imageMatrix, null);

            //计算剪裁区域
            float cx = cropRect.left+(cropRect.width()/2);
            float cy = cropRect.top+(cropRect.height()/2);
            // cropRect is square, so half its height is the radius of the inscribed circle that is
            // cleared and outlined below.
            float radius = cropRect.height()/2;
            RectF draw = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

            if(!isCapturing){
                // A full-canvas mask is filled with the overlay colour, then a circle is drawn in
                // CLEAR mode, which makes those pixels fully transparent and leaves an undimmed
                // hole over the image.
                Bitmap mMaskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mMaskCanvas = new Canvas(mMaskBitmap);
                Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                // 把四周空白的部分区域使用Canvas画上
                mMaskPaint.setColor(Color.TRANSPARENT);
                mMaskCanvas.drawRect(0, 0, mMaskCanvas.getWidth(), mMaskCanvas.getHeight(), overlayPaint);
                // 设置画笔模式，为清空模式
                mMaskPaint.setXfermode(mXfermode);
                // 画圆
                mMaskCanvas.drawCircle(cx,cy,radius,mMaskPaint);
                // 把生成的Bitmap画在canvas上，这样上面只剩下一个圆形空白区域了
                canvas.drawBitmap( mMaskBitmap,0, 0, null);
                //绘制圆圈
                canvas.drawCircle(cx,cy,radius,borderPaint);
            }
        }
    }
    /**
     * True only while getClipRectImage rebuilds the drawing cache; onDraw then draws just the
     * bitmap.
     */
    public  boolean isCapturing = false;

    /**
     * Built once in the first onDraw from the view size; the touch handling and getClipRectImage
     * read it.
     */
    public RectF cropRect; // 圆形截取框所在区域

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: // 第一根手指按下
                touchMode = DRAG;
                downPoint.set(event.getX(), event.getY()); // 记录按下的绝对坐标
                lastPoint.set(event.getX(), event.getY());
                savedMatrix.set(imageMatrix); // 【关键】记录按下那一刻的 Matrix 副本
                // Stops ancestors such as scrolling containers from taking over a gesture that
                // starts here.
                getParent().requestDisallowInterceptTouchEvent(true);

                //判断点击了哪个
                float x = event.getX();
                float y = event.getY();
                // Sorts the press into the frame interior, an edge band or a corner, using 10 px
                // and 30 px margins around cropRect; tests run in order, so the first match wins.
                if(x>(cropRect.left + 10)&&x<(cropRect.right-10)&&y>(cropRect.top+10)&&y<(cropRect.bottom-10)){
                    //中间
                }else if(x>(cropRect.left+30)&&x<(cropRect.right-30)&&y>(cropRect.top-10)&&y<(cropRect.top+10)){
                    //上
                }else if(x>(cropRect.left+30)&&x<(cropRect.right-30)&&y>(cropRect.bottom-10)&&y<(cropRect.bottom+10)){
                    //下
                }else if(y>(cropRect.top+30)&&y<(cropRect.bottom-30)&&x>(cropRect.left-10)&&x<(cropRect.left+10)){
                    //左
                }else if(y>(cropRect.top+30)&&y<(cropRect.bottom-30)&&x>(cropRect.right-10)&&x<(cropRect.right+10)){
                    //右
                }else if(x>(cropRect.left-10)&&x<(cropRect.left+30)&&y>(cropRect.top-10)&&y<(cropRect.top+30)){
                    //左上
                }else if(x>(cropRect.left-10)&&x<(cropRect.left+30)&&y>(cropRect.bottom-30)&&y<(cropRect.bottom+10)){
                    //左下
                }else if(x>(cropRect.right-30)&&x<(cropRect.right+10)&&y>(cropRect.top-10)&&y<(cropRect.top+30)){
                    //右上
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN: // 第二根手指按下
                touchMode = ZOOM;
                initialPinchDistance = spacing(event);
                // The pinch centre and snapshot are captured only when the fingers start more than
                // 10 px apart, which also keeps the later division away from near-zero distances.
                if (initialPinchDistance > 10f) {
                    // 【交互优化】锁定缩放中心
                    // 这里的中心点是两根手指中间的绝对坐标，不是图片坐标
                    float midX = (event.getX(1) + event.getX(0)) / 2;
                    float midY = (event.getY(1) + event.getY(0)) / 2;
                    pinchCenter = new PointF(midX, midY);
                    // 记录当前Matrix
                    savedMatrix.set(imageMatrix);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    // === 单指移动 ===
                    // 逻辑：基于【按下时的状态】 + 【总位移】 = 【当前状态】
                    // 这种写法没有累积误差，手指滑到哪里图片就在哪里
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;

                    // 1. 恢复到按下时的快照
                    imageMatrix.set(savedMatrix);
                    // 2. 施加总位移
                    imageMatrix.postTranslate(dx, dy);

                } else if (touchMode == ZOOM) { // POINTER_DOWN 后的多指移动
                    // === 双指缩放 ===
                    float newDist = spacing(event);
                    // The scale is measured against the start of the pinch and applied to the
                    // snapshot; fingers moving from 200 px to 300 px apart give 1.5, and returning
                    // to 200 px gives 1.0 with no drift.
                    if (newDist > 10f) {
                        // 计算总缩放比
                        // 公式：当前距离 / 手指刚放下时的距离
                        float scale = newDist / initialPinchDistance;

                        // 基于快照计算：恢复到捏合开始前的状态
                        imageMatrix.set(savedMatrix);

                        // 以双指中心为缩放中心
                        imageMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
                    }
                }
                // 每次移动操作结束后，都更新 lastPoint
                // 虽然 DRAG 逻辑用的是 downPoint，但记录 lastPoint 保持数据一致性
                lastPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP: //手指抬起
                touchMode = NONE;
                break;

            case MotionEvent.ACTION_POINTER_UP: // 第二根手指抬起
                // Because either pinch finger lifting sets NONE, the remaining finger does not pan
                // until it is lifted and pressed again.
                touchMode = NONE;
                break;
        }

        // 【核心】每次触摸事件处理完，都要重绘
        invalidate();
        // Consuming every event keeps the MOVE and UP events of a gesture coming to this view
        // after ACTION_DOWN.
        return true;
    }

    /**
     * Screen point midway between the two fingers at pinch start, held fixed for the whole pinch.
     */
    public PointF pinchCenter; // 双指缩放中心点
    /**
     * Finger spacing at pinch start, the divisor for the zoom scale.
     */
    public float initialPinchDistance;
}
