/*
 * Queued task that adds a list view to an existing dialog, retags the dialog as a list view and
 * gives it a background colour.
 */
package com.vellafen.digimon_crusader;

import android.graphics.Color;

class SetListViewRunnable extends baseRunnable
{
	private final int dialogIndex;

	SetListViewRunnable(String tag, int _dialogIndex)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
	}

	@Override
	public void run()
	{
		mvLogUtil.i("D CENTER", "CELAATE LIST:" + this.dialogIndex);
		dialogCenter.dialogs[this.dialogIndex].addListView(dialogCenter.rootContext);

		// This replaces whichever tag NewDialogRunnable set.
		dialogCenter.dialogs[this.dialogIndex].setTag(dialogCenter.LIST_VIEW_TAG);
		// Alpha 0 makes the background fully transparent, so the red, green and blue values have
		// no visible effect.
		dialogCenter.dialogs[this.dialogIndex].setBackgroundColor(Color.argb(0, 100, 0, 255) );
	}
}
