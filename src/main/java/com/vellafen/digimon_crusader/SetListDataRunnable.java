package com.vellafen.digimon_crusader;

class SetListDataRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final int listIndex;
	private final int listLeft;
	private final int listTop;
	private final int listWidth;
	private final int listHeight;
	private final int cellHeight;

	SetListDataRunnable(String tag, int _dialogIndex, int _listIndex, int _listLeft, int _listTop, int _listWidth, int _listHeight, int _cellHeight)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.listIndex = _listIndex;
		this.listLeft = _listLeft;
		this.listTop = _listTop;
		this.listWidth = _listWidth;
		this.listHeight = _listHeight;
		this.cellHeight = _cellHeight;
	}

	@Override
	public void run()
	{
		// The list's place and sizes are passed unscaled, together with scaleX and scaleY. The dialog
		// at dialogIndex must already hold a list view, or getListView() cannot be used.
		dialogCenter.dialogs[this.dialogIndex].getListView().setListData( this.listIndex, this.listLeft, this.listTop, this.listWidth, this.listHeight,
				this.cellHeight, dialogCenter.scaleX, dialogCenter.scaleY);
	}
}
