// Stand-in for AccordionSwipeLayout (com.alexandrius.accordionswipelayout.library, refused by the
// registry): a row whose content slides sideways to uncover item buttons (rightItemIcons/rightStrings/
// rightItemColors, and the left ones) that report taps to OnSwipeItemClickListener.
package com.alexandrius.accordionswipelayout.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.sprt.R;

public class SwipeLayout extends FrameLayout {
    public static final int ITEM_STATE_LEFT_EXPAND = 0;
    public static final int ITEM_STATE_RIGHT_EXPAND = 1;
    public static final int ITEM_STATE_COLLAPSED = 2;

    public interface OnSwipeItemClickListener {
        void onSwipeItemClick(boolean left, int index);
    }

    private final int touchSlop;
    private final int itemWidth;
    private LinearLayout leftItems;
    private LinearLayout rightItems;
    private OnSwipeItemClickListener listener;
    private View content;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int width = (int) (72 * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
            width = a.getDimensionPixelSize(R.styleable.SwipeLayout_itemWidth, width);
            leftItems = buildItems(context, a, true, R.styleable.SwipeLayout_leftItemIcons,
                    R.styleable.SwipeLayout_leftStrings, R.styleable.SwipeLayout_leftItemColors);
            rightItems = buildItems(context, a, false, R.styleable.SwipeLayout_rightItemIcons,
                    R.styleable.SwipeLayout_rightStrings, R.styleable.SwipeLayout_rightItemColors);
            a.recycle();
        }
        itemWidth = width;
    }

    private LinearLayout buildItems(Context context, TypedArray a, final boolean left, int iconsAttr, int stringsAttr, int colorsAttr) {
        int iconsId = a.getResourceId(iconsAttr, 0);
        int stringsId = a.getResourceId(stringsAttr, 0);
        int colorsId = a.getResourceId(colorsAttr, 0);
        TypedArray icons = iconsId != 0 ? getResources().obtainTypedArray(iconsId) : null;
        String[] strings = stringsId != 0 ? getResources().getStringArray(stringsId) : null;
        int[] colors = colorsId != 0 ? getResources().getIntArray(colorsId) : null;
        int count = Math.max(icons != null ? icons.length() : 0, Math.max(strings != null ? strings.length : 0,
                colors != null ? colors.length : 0));
        if (count == 0) {
            if (icons != null) icons.recycle();
            return null;
        }
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            Drawable icon = icons != null && i < icons.length() ? icons.getDrawable(i) : null;
            item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            if (strings != null && i < strings.length) item.setText(strings[i]);
            if (colors != null && i < colors.length) item.setBackgroundColor(colors[i]);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSwipeItemClick(left, index);
                    setItemState(ITEM_STATE_COLLAPSED, true);
                }
            });
            items.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        }
        if (icons != null) icons.recycle();
        return items;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (leftItems != null) addView(leftItems, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        if (rightItems != null) addView(rightItems, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        sizeItems(leftItems);
        sizeItems(rightItems);
    }

    private void sizeItems(LinearLayout items) {
        if (items == null) return;
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).getLayoutParams().width = itemWidth;
        }
    }

    private float leftWidth() {
        return leftItems != null ? leftItems.getChildCount() * itemWidth : 0;
    }

    private float rightWidth() {
        return rightItems != null ? rightItems.getChildCount() * itemWidth : 0;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.listener = listener;
    }

    /** True while either side's items are uncovered. */
    public boolean isExpanded() {
        return content != null && content.getTranslationX() != 0f;
    }

    /** ITEM_STATE_LEFT_EXPAND, ITEM_STATE_RIGHT_EXPAND or ITEM_STATE_COLLAPSED. */
    public void setItemState(int state, boolean animated) {
        if (content == null) return;
        float target;
        if (state == ITEM_STATE_LEFT_EXPAND) target = leftWidth();
        else if (state == ITEM_STATE_RIGHT_EXPAND) target = -rightWidth();
        else target = 0f;
        content.animate().cancel();
        if (animated) content.animate().translationX(target).setDuration(200).start();
        else content.setTranslationX(target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || (leftItems == null && rightItems == null)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || (leftItems == null && rightItems == null)) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = content.getTranslationX();
                dragging = false;
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (!dragging) return super.onTouchEvent(ev);
                content.setTranslationX(Math.max(-rightWidth(), Math.min(leftWidth(), startTranslation + dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    if (isExpanded() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        // A tap on an opened row closes it instead of clicking it.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        setItemState(ITEM_STATE_COLLAPSED, true);
                        return true;
                    }
                    return super.onTouchEvent(ev);
                }
                dragging = false;
                float x = content.getTranslationX();
                if (x > leftWidth() / 2f && leftWidth() > 0) setItemState(ITEM_STATE_LEFT_EXPAND, true);
                else if (x < -rightWidth() / 2f && rightWidth() > 0) setItemState(ITEM_STATE_RIGHT_EXPAND, true);
                else setItemState(ITEM_STATE_COLLAPSED, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
