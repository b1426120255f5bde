package com.vellafen.digimon_crusader;

/**
 * Unlike the other cell runnables, position, size and alpha are floats here.
 */
class SetCellBgImageRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final String imagePath;
	private final float left;
	private final float top;
	private final float width;
	private final float height;
	private final int cellRow;
	private final int cellColumn;
	private final int itemIndex;
	private final int itemCount;
	private final float alpha;

	SetCellBgImageRunnable(String tag, int _dialogIndex, String _imagePath, float _left, float _top, float _width, float _height, int _cellRow, int _cellColumn, int _itemIndex, int _itemCount, float _alpha)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.imagePath = _imagePath;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
		this.cellRow = _cellRow;
		this.cellColumn = _cellColumn;
		this.itemIndex = _itemIndex;
		this.itemCount = _itemCount;
		this.alpha = _alpha;
	}

	@Override
	public void run()
	{
		// Values are passed unscaled. The dialog must exist and already hold a list view.
		dialogCenter.dialogs[this.dialogIndex].getListView().setCellBgImage(this.imagePath, this.left, this.top, this.width, this.height, this.cellRow, this.cellColumn, this.itemIndex, this.itemCount, this.alpha);
	}
}
