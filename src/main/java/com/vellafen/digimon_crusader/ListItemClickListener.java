/*
 * Records a tap on a list row in dialogCenter's static fields: the row position, an image-type
 * cell push and a list-type dialog push.
 */
package com.vellafen.digimon_crusader;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListShowRunnable owner;

    ListItemClickListener(ListShowRunnable listShowRunnable) {
        this.owner = listShowRunnable;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        dialogCenter.listTouchState = position;
        // The IMAGE type here, against BTN1 in ButtonTouchListener, is what tells a tap on the row
        // apart from a tap on one of its buttons.
        dialogCenter.cellTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_IMAGE.ordinal();
        dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal();
        mvLogUtil.i("D CENTER", "list touche :" + position + " Tnun:" + dialogCenter.listTouchState + " STATTE:" + dialogCenter.dialogState);
    }
}
