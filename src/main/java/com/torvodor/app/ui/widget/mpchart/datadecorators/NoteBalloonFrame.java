/*
 * Places a scrollable note balloon above a point on a chart and fills it from a BalloonContent.
 * setReferenceView stores that content, looks up the balloon views from the root view, and either
 * hides them or hands them to populate. onLayout then reads the stored content's chart and balloon
 * offsets to size and position the balloon. Without a reference, a real layout pass lays out no
 * children.
 */
package com.torvodor.app.ui.widget.mpchart.datadecorators;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.freestylelibre.app.ar.R;

import unnamed.AppLog;
import unnamed.BalloonContent;
import unnamed.BalloonShape;
import unnamed.BalloonTouchListener;

public class NoteBalloonFrame extends FrameLayout {
    public LinearLayout balloonContents;
    public ScrollView balloonScroll;
    public BalloonContent referenceView;

    public NoteBalloonFrame(Context context) {
        this(context, null);
    }

    public NoteBalloonFrame(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    /**
     * Every constructor ends here; the shorter ones pass a null attribute set and -1 as the style
     * attribute.
     */
    public NoteBalloonFrame(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOnTouchListener(new BalloonTouchListener(3, this));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (isInEditMode()) {
            super.onLayout(changed, left, top, right, bottom);
        }
        float anchorX;
        float anchorY;
        int measuredWidth;
        if (this.referenceView != null || isInEditMode()) {
            // Edit mode, and a reference without a chart, both use a fixed anchor at (100, 200) in
            // a 500-pixel-wide area.
            if (isInEditMode() || referenceView.getChart() == null) {
                anchorX = 100.0f;
                anchorY = 200.0f;
                measuredWidth = 500;
            } else {
                View anchorView = referenceView.getChart();
                ViewGroup parent = (ViewGroup) getParent();
                // The frame's parent must be an ancestor of the chart, or the walk below never
                // meets it.
                View childGroup = (ViewGroup) anchorView.getParent();
                int anchorTop = anchorView.getTop();
                // Sum the top offsets of the ancestors up to this frame's parent
                while (!childGroup.equals(parent)) {
                    anchorTop += childGroup.getTop();
                    childGroup = (ViewGroup) childGroup.getParent();
                }
                int topInParent = anchorTop + childGroup.getTop();
                anchorX = anchorView.getLeft() + referenceView.getBalloonX();
                // anchorX uses only the chart's own left, while anchorY uses the summed top.
                anchorY = topInParent + referenceView.getBalloonY();
                measuredWidth = anchorView.getMeasuredWidth();
            }
            ViewGroup balloon = findViewById(R.id.balloon_scroll);
            if (balloon.getVisibility() != View.GONE || isInEditMode()) {
                int balloonWidth = balloon.getMeasuredWidth();
                int balloonHeight = balloon.getMeasuredHeight();
                int balloonLeft = 10;
                // The balloon ends at the anchor and grows upward by its height, with its top held
                // at 10 or lower; with anchorY 200 and height 150 it spans 50 to 200.
                int balloonTop = Math.max(10, ((int) anchorY) - balloonHeight);
                float halfWidth = balloonWidth / 2.0f;
                int centeredLeft = Math.round(anchorX - halfWidth);
                int balloonRight = Math.round(halfWidth + anchorX);
                int rightLimit = measuredWidth - 10;
                // Keep the balloon within the horizontal bounds of the reference view
                if (centeredLeft > 10 && balloonRight < rightLimit) {
                    // With width 120 and chart width 500 (limit 490): anchor 100 gives 40..160;
                    // anchor 470 would reach 530, so it becomes 370..490; anchor 50 would start at
                    // -10, so it becomes 10..130.
                    balloonLeft = centeredLeft;
                } else if (balloonRight >= rightLimit) {
                    balloonLeft = Math.max(10, rightLimit - balloonWidth);
                    balloonRight = rightLimit;
                } else {
                    balloonRight = centeredLeft <= 10 ? Math.min(balloonWidth + 10, rightLimit) : rightLimit;
                }
                balloon.getChildAt(0).layout(0, 0, balloonWidth, balloonHeight);
                balloon.layout(balloonLeft, balloonTop, balloonRight, Math.round(anchorY));
                // The shape gets the anchor's x measured from the balloon's left, plus half the
                // left padding, plus one.
                balloon.setBackground(new ShapeDrawable(new BalloonShape(anchorX - (balloonLeft - Math.round(balloon.getPaddingLeft() / 2.0f)) + 1.0f)));
                return;
            }
            return;
        }
    }

    /**
     * The root view must hold both ids, or removeAllViews fails; old rows are cleared before
     * either branch runs.
     */
    public void setReferenceView(BalloonContent referenceView) {
        this.balloonScroll = getRootView().findViewById(R.id.balloon_scroll);
        this.balloonContents = getRootView().findViewById(R.id.balloon_contents);
        this.referenceView = referenceView;
        this.balloonContents.removeAllViews();
        // A reference with no model hides the balloon just as a null one does.
        if (referenceView == null || referenceView.getModel() == null) {
            AppLog.log("Hide note balloon");
            this.balloonScroll.setVisibility(View.GONE);
            this.balloonContents.setVisibility(View.GONE);
            return;
        }
        AppLog.log("Populate note balloon");
        referenceView.populate(balloonScroll, balloonContents);
    }
}
