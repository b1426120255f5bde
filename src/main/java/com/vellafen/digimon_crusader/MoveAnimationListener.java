/*
 * Tracks a baseFrameLayout's move animation. Start sets animState to 2, and end commits the move
 * and returns animState to 0.
 */
package com.vellafen.digimon_crusader;

import android.view.animation.Animation;

class MoveAnimationListener implements Animation.AnimationListener {
    final baseFrameLayout layout;

    MoveAnimationListener(final baseFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation only draws the view displaced. So the view is laid out at
        // currentX/currentY with its size kept, and that spot becomes the new default before the
        // animation is detached.
        this.layout.self.layout(this.layout.currentX, this.layout.currentY, this.layout.currentX + this.layout.self.getWidth(), this.layout.currentY + this.layout.self.getHeight());
        this.layout.defaultX = this.layout.currentX;
        this.layout.defaultY = this.layout.currentY;
        this.layout.self.setAnimation(null);
        this.layout.animState = 0;
        this.layout.animationSet = null;
        mvLogUtil.i("LAYOUT", "Move End:" + this.layout.pendingIndex + " tag:" + this.layout.self.getTag());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        mvLogUtil.e("LAYOUT", "repeat Move Anim");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.layout.animState = 2;
    }
}
