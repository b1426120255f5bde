/*
 * Animation listener that ignores start and end and only logs an error when a move animation
 * repeats; the stored layout is not read here.
 */
package com.vellafen.digimon_crusader;

import android.view.animation.Animation;

class MoveAnimationAdapter implements Animation.AnimationListener {
    final baseFrameLayout layout;

    MoveAnimationAdapter(final baseFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        mvLogUtil.e("LAYOUT", "repeat Move Anim");
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
