/*
 * Builds ready-configured view animations: fade in and fade out from bundled resources, an alpha
 * property animator, a scroll that moves a ScrollView's content step by step, a shake with an
 * error for input fields, and a staggered fade-and-slide for list children. Each builder applies
 * its offset, duration and interpolator, attaches an optional listener and returns the animation
 * for the caller to start, except showEditViewError, which starts its own shake.
 */
package com.zensabex.cdt.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ScrollView;

import com.zensabex.cdt.R;

public class AnimationUtil {


    /**
     * Loads the resource fade then overrides its offset and duration, so the resource only
     * supplies the alpha range and interpolator; a null listener is skipped.
     */
    public static Animation getFadeInAnimation(Context mContext, long startOffset, long
            duration, Animation.AnimationListener animationListener) {

        Animation a = AnimationUtils.loadAnimation(mContext, R.anim.abc_fade_in);
        a.setStartOffset(startOffset);
        a.setDuration(duration);
        if (animationListener != null)
            a.setAnimationListener(animationListener);
        return a;

    }

    public static android.view.animation.Animation getFadeInAnimation(Context mContext,
                                                                      long duration,
                                                                      Animation
                                                                              .AnimationListener
                                                                              animationListener) {

        // Delegates with a start offset of 0, so the fade begins as soon as the animation starts.
        return getFadeInAnimation(mContext, 0, duration, animationListener);

    }

    public static android.view.animation.Animation getFadeOutAnimation(Context mContext,
                                                                       long
                                                                               startOffset, long
                                                                               duration,
                                                                       Animation
                                                                               .AnimationListener
                                                                               animationListener) {

        // Mirrors getFadeInAnimation with the fade-out resource; the caller sets fill behaviour if
        // the view should stay hidden.
        Animation a = AnimationUtils.loadAnimation(mContext, R.anim.abc_fade_out);
        a.setStartOffset(startOffset);
        a.setDuration(duration);
        if (animationListener != null)
            a.setAnimationListener(animationListener);
        return a;

    }

    public static android.view.animation.Animation getFadeOutAnimation(Context mContext,
                                                                       long duration,
                                                                       Animation
                                                                               .AnimationListener
                                                                               animationListener) {

        return getFadeOutAnimation(mContext, 0, duration, animationListener);

    }

    public static android.animation.Animator getFadeAnimator(View view, float startAlpha, float
            endAlpha,
                                                             int startDelay, long duration, Animator
                                                             .AnimatorListener animatorListener) {

        // Animates the view's "alpha" property through ObjectAnimator, so the alpha really changes
        // and holds the end value after the run, unlike the view animations above.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha,
                endAlpha);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        if (animatorListener != null)
            objectAnimator.addListener(animatorListener);
        return objectAnimator;

    }

    /**
     * A TranslateAnimation that also records whether any scrolling step has run, which callers
     * read through hasStartedScrolling.
     */
    public static class ScrollAnimation extends TranslateAnimation {

        private boolean mStartedScrolling;

        public ScrollAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
            super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        }

        public boolean hasStartedScrolling() {
            return mStartedScrolling;
        }

        public void setStartedScrolling() {
            mStartedScrolling = true;
        }
    }

    public static ScrollAnimation getVerticalScrollByAnimation(final ScrollView scrollView,
                                                               long startOffset,
                                                               long duration, final int
                                                                       distance, Animation
                                                                       .AnimationListener
                                                                       animationListener) {

        // The override does not call super, so no translation is applied to the view; the delta
        // values only set up the base class, and movement comes from scrollBy on the ScrollView
        // instead.
        ScrollAnimation a = new ScrollAnimation(0, 0, 0, distance) {
            int scrolledOffset = 0;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Frames at time 0, for example during the start offset, are skipped, so the
                // started flag turns on only once movement begins.
                if (interpolatedTime != 0) {
                    setStartedScrolling();
                    // Scrolls by the change in cumulative offset. With distance 300, frames at 0.5
                    // and 1.0 give offsets 150 and 300, so scrollBy gets 150 then 150; truncation
                    // never builds up because each step is measured against the last whole offset.
                    int offset = (int) (interpolatedTime * distance);
                    int scroll = offset - scrolledOffset;
                    scrollView.scrollBy(0, scroll);
                    scrolledOffset = offset;
                }
            }
        };
        a.setStartOffset(startOffset);
        a.setDuration(duration);
        a.setInterpolator(new AccelerateDecelerateInterpolator());

        if (animationListener != null)
            a.setAnimationListener(animationListener);

        return a;

    }

    /**
     * 显示控件校验错误动画
     *
     * @param editText
     * @param errorMessage
     */
    public static void showEditViewError(@NonNull final EditText editText, @StringRes int
            errorMessage) {
        // Focus is requested before the error is set so the field shows its error popup, then the
        // shake draws attention to it.
        Animation shake = AnimationUtils.loadAnimation(editText
                .getContext(), R.anim.shake);
        editText.requestFocus();
        editText.setError(editText.getResources().getString(errorMessage));
        editText.startAnimation(shake);
    }

    public static void showEditViewError(@NonNull final EditText editText, @NonNull
    String errorStr) {
        // Same sequence as the resource overload but with a literal error text.
        Animation shake = AnimationUtils.loadAnimation(editText
                .getContext(), R.anim.shake);
        editText.requestFocus();
        editText.setError(errorStr);
        editText.startAnimation(shake);
    }

    /**
     * 控件加载动画控制
     *
     * @return
     */
    public static LayoutAnimationController getListAnim() {
        // The true argument makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        // Slides each child in from one of its own widths to the right back to its place while it
        // fades in over the same 300 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(300);
        set.addAnimation(animation);

        // A delay of 0.5 is a fraction of the 300 ms animation, so each child starts 150 ms after
        // the one before, in list order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

}
