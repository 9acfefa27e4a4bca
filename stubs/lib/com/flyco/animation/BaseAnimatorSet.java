// Stand-in for FlycoAnimation (com.flyco.animation), which no registry serves: an animation that a
// dialog plays on its content view when it shows or goes away.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 300;

    protected abstract Animator create(View view);

    public void playOn(View view, final Runnable end) {
        Animator animator = create(view);
        animator.setDuration(duration);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }
}
