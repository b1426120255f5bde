/*
 * Consumes every long click by returning true and does nothing else.
 */
package com.vellafen.digimon_crusader;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(final View view) {
        return true;
    }
}
