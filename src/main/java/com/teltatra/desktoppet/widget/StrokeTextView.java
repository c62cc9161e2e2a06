/*
 * Draws outlined text by stacking two text views. A hidden plain TextView built from the same
 * attributes paints the text filled and stroked in strokeColor with a drop shadow, and this view's
 * own text is drawn over it. onMeasure, onLayout and setLayoutParams give the inner view the same
 * text, specs, bounds and params so both copies line up.
 */
package com.teltatra.desktoppet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hiplay.pet.R;

import util.DensityUtils;

public class StrokeTextView extends AppCompatTextView {

    public int strokeColor; // 描边颜色
    public int shadowColor; // 阴影颜色
    public float strokeWidth; // 描边宽度
    public float shadowRadius; // 阴影半径
    public TextView textView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        // Delegating first creates textView, which the draw, measure and layout overrides rely on;
        // the styled values are then read by index, with defaults of a 2 dp stroke and a 1.67 dp
        // shadow radius.
        this(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, com.teltatra.desktoppet.R.styleable.attrIdsDesktopTwo);
        // 描边宽度
        strokeWidth = a.getDimension(1, DensityUtils.dpToPx(2f));
        shadowRadius = a.getDimension(5, DensityUtils.dpToPx(1.67f));
        strokeColor = a.getColor(0, getResources().getColor(R.color.white));
        shadowColor = a.getColor(2, getResources().getColor(R.color.yellow_bdb16214));
        a.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        textView = new TextView(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Stroke, fill-and-stroke style and shadow are set on the inner paint at each draw; the
        // inner view draws first, so super.onDraw puts the normal text over the wider outline.
        Paint paint = textView.getPaint();
        //描边宽度
        paint.setStrokeWidth(strokeWidth);
        //画笔填充样式，里面外面只要是描边就是这个
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //画笔颜色，里面贴近外面
        textView.setTextColor(strokeColor);
        textView.setGravity(getGravity());
        paint.setShadowLayer(shadowRadius, 0, DensityUtils.dpToPx(2.67f), shadowColor);
        // 绘制描边文字
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * 重新测量大小
     *
     * @param widthMeasureSpec  设置宽度
     * @param heightMeasureSpec 设置高度
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取填充的字符串
        CharSequence tvText = textView.getText();
        //判断内容是否相同
        if (tvText == null || !tvText.equals(getText())) {
            //不同就将需要填充的数据设置进来
            textView.setText(getText());
            //重绘ui
            postInvalidate();
        }
        //配置大小
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        // The inner view has just been given this view's text and the same specs, so it wraps text
        // the same way.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //布局描边文字
        textView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        postInvalidate();
    }

    @Override
    public int getShadowColor() {
        // Returns the outline shadow field, not the text shadow colour that TextView keeps.
        return shadowColor;
    }

    /**
     * 重新设置大小
     *
     * @param params 布局配置
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        //设置大小
        textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }
}
