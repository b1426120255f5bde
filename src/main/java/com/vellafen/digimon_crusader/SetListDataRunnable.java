package com.vellafen.digimon_crusader;

class SetListDataRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final int rowCount;
	private final int columnCount;
	private final int cellWidth;
	private final int cellHeight;
	private final int marginX;
	private final int marginY;

	SetListDataRunnable(String tag, int _dialogIndex, int _rowCount, int _columnCount, int _cellWidth, int _cellHeight, int _marginX, int _marginY)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.rowCount = _rowCount;
		this.columnCount = _columnCount;
		this.cellWidth = _cellWidth;
		this.cellHeight = _cellHeight;
		this.marginX = _marginX;
		this.marginY = _marginY;
	}

	@Override
	public void run()
	{
		// Cell sizes and margins are passed unscaled, together with scaleX and scaleY. The dialog
		// at dialogIndex must already hold a list view, or getListView() cannot be used.
		dialogCenter.dialogs[this.dialogIndex].getListView().setListData( this.rowCount, this.columnCount, this.cellWidth, this.cellHeight, this.marginX,
				this.marginY, dialogCenter.scaleX, dialogCenter.scaleY);
	}
}
