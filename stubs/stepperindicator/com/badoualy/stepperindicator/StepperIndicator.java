// Stand-in for StepperIndicator (com.badoualy.stepperindicator, refused by the registry): draws one
// circle per step joined by lines, filling the steps up to the current one, and follows a ViewPager.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvito.sprt.R;

public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lineDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float circleRadius;
    private int stepCount = 2;
    private int currentStep;
    private ViewPager pager;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int circleColor = Color.GRAY;
        int indicatorColor = Color.rgb(0x21, 0x96, 0xF3);
        int lineColor = Color.LTGRAY;
        int lineDoneColor = indicatorColor;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepperIndicator);
            stepCount = a.getInt(R.styleable.StepperIndicator_stpi_stepCount, stepCount);
            circleColor = a.getColor(R.styleable.StepperIndicator_stpi_circleColor, circleColor);
            indicatorColor = a.getColor(R.styleable.StepperIndicator_stpi_indicatorColor, indicatorColor);
            lineColor = a.getColor(R.styleable.StepperIndicator_stpi_lineColor, lineColor);
            lineDoneColor = a.getColor(R.styleable.StepperIndicator_stpi_lineDoneColor, indicatorColor);
            a.recycle();
        }
        circleRadius = 6 * density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(circleColor);
        indicatorPaint.setColor(indicatorColor);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(lineColor);
        lineDonePaint.setStrokeWidth(2 * density);
        lineDonePaint.setColor(lineDoneColor);
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(1, stepCount);
        if (currentStep >= this.stepCount) currentStep = this.stepCount - 1;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = Math.max(0, Math.min(stepCount - 1, currentStep));
        invalidate();
    }

    /** Takes one step per page of the pager and follows its current page. */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) this.pager.removeOnPageChangeListener(this);
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager has no adapter set");
        setStepCount(adapter.getCount());
        pager.addOnPageChangeListener(this);
        setCurrentStep(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The step changes at once. The library animates the move from one step to the next.
        setCurrentStep(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) Math.ceil(circleRadius * 2 + circlePaint.getStrokeWidth() * 2)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = circleRadius + circlePaint.getStrokeWidth();
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float gap = stepCount > 1 ? (right - left) / (stepCount - 1) : 0f;
        for (int i = 0; i < stepCount; i++) {
            float cx = stepCount > 1 ? left + i * gap : (left + right) / 2f;
            if (i < stepCount - 1) {
                canvas.drawLine(cx + circleRadius, cy, cx + gap - circleRadius, cy, i < currentStep ? lineDonePaint : linePaint);
            }
            if (i <= currentStep) {
                canvas.drawCircle(cx, cy, circleRadius, indicatorPaint);
            } else {
                canvas.drawCircle(cx, cy, circleRadius, circlePaint);
            }
        }
    }
}
