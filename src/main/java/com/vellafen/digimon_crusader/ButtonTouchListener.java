/*
 * Handles touches on the buttons inside list rows. On release it records the row as a button push
 * in dialogCenter's static fields, where other code reads it later. On press, release and cancel
 * it swaps the button's background between its two drawables.
 */
package com.vellafen.digimon_crusader;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    final ListShowRunnable owner;
    /**
     * Row index in the list's items. ListShowRunnable gives both buttons of a row the same index,
     * so either button records the same row.
     */
    private final int p_idx;

    ButtonTouchListener(ListShowRunnable listShowRunnable, int idx) {
        this.owner = listShowRunnable;
        this.p_idx = idx;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        baseButton button = (baseButton) v;
        // Only up records a push; cancel only changes the background.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setBackgroundDrawable(button.normalDrawable);
                break;
            case MotionEvent.ACTION_UP:
                // The row, the push type and the dialog state are written together, and BTN1 is
                // stored whichever of the row's two buttons was released.
                dialogCenter.listTouchState = this.p_idx;
                dialogCenter.cellTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN1.ordinal();
                dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal();
                button.setBackgroundDrawable(button.pressedDrawable);
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                return false;
            case MotionEvent.ACTION_CANCEL:
                button.setBackgroundDrawable(button.pressedDrawable);
                break;
        }
        // Returning false leaves the event to the button's own touch handling.
        return false;
    }
}
