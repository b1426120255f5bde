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
		// Sets the literal 2 rather than a DLGPUSH_TYPE ordinal.
		dialogCenter.dialogState = 2;
		mvLogUtil.e("D CENTER", "out of window touche dialog");
	}
}
