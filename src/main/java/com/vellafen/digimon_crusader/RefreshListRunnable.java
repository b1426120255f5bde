/*
 * Tells the list view of one dialog to add a new temporary item. The dialog first needs a list
 * view, which SetListViewRunnable adds.
 */
package com.vellafen.digimon_crusader;

class RefreshListRunnable extends baseRunnable
{
	private final int dialogIndex;

	RefreshListRunnable(String tag, int _dialogIndex)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
	}

	@Override
	public void run()
	{
		dialogCenter.dialogs[this.dialogIndex].getListView().newTmpItem();
	}
}
