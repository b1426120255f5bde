/*
 * Handles selection changes, as opposed to taps, on a dialog's list. It shows a long toast with
 * the selected row's first text cell and records the position as a list push. When nothing is
 * selected, it only shows a toast.
 */
package com.vellafen.digimon_crusader;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ListShowRunnable owner;

    ListItemSelectedListener(ListShowRunnable listShowRunnable) {
        this.owner = listShowRunnable;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // This listener must only be set on a ListView; any other AdapterView fails this cast.
        ListView listView = (ListView) parent;
        // An adapter object that is not a baseListView.AdapterItem throws ClassCastException here.
        baseListView.AdapterItem item = (baseListView.AdapterItem) listView.getItemAtPosition(position);
        // Every item needs textCells[0].
        Toast.makeText(dialogCenter.rootContext, String.valueOf(item.textCells[0].text) + " selected", Toast.LENGTH_LONG).show();
        // cellTouchState is left as it was, so it still holds the type of the previous push.
        dialogCenter.listTouchState = position;
        dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(dialogCenter.rootContext, "no item selected", Toast.LENGTH_LONG).show();
    }
}
