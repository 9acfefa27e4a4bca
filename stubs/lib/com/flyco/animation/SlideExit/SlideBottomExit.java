// Stand-in for FlycoAnimation: the content slides out at the bottom.
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    protected Animator create(View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        return ObjectAnimator.ofFloat(view, "translationY", 0, h);
    }
}
