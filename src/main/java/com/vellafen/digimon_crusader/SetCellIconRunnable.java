/*
 * Queued task that sets an icon on the list view of one dialog, passing the path and rectangle
 * unchanged.
 */
package com.vellafen.digimon_crusader;

class SetCellIconRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final String iconPath;
	private final int left;
	private final int top;
	private final int width;
	private final int height;

	SetCellIconRunnable(String tag, int _dialogIndex, String _iconPath, int _left, int _top, int _width, int _height)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.iconPath = _iconPath;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
	}

	@Override
	public void run()
	{
		// As in SetCellBgImageRunnable, no cell index is passed. The dialog needs a list view.
		dialogCenter.dialogs[this.dialogIndex].getListView().setCellIcon( this.iconPath, this.left, this.top, this.width, this.height);
	}
}
