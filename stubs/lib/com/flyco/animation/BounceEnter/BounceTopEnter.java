// Stand-in for FlycoAnimation: the content drops in from above with a small bounce.
package com.flyco.animation.BounceEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    protected Animator create(View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        return ObjectAnimator.ofFloat(view, "translationY", -h, 30, -10, 0);
    }
}
