/*
 * ShowDialogRunnable attaches this listener to dialogs that have no buttons, so any click on such
 * a dialog reports the cancel push type.
 */
package com.vellafen.digimon_crusader;

import android.view.View;

class OutsideTouchListener implements View.OnClickListener {
	final ShowDialogRunnable owner;

	OutsideTouchListener(ShowDialogRunnable _owner){
		owner = _owner;
	}
	public void onClick(View view)
	{
		mvLogUtil.i("D CENTER", "onclick");
		dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNCANCEL.ordinal();
		mvLogUtil.e("D CENTER", "out of window touche dialog");
	}
}
