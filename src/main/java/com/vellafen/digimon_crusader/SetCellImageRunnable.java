/*
 * Queued task that places an image in one numbered cell of a dialog's list view. It passes the
 * cell index, the path, the cell rectangle, the image rectangle and a scale, all in constructor
 * order.
 */
package com.vellafen.digimon_crusader;

class SetCellImageRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final int cellIndex;
	private final String imagePath;
	private final int left;
	private final int top;
	private final int width;
	private final int height;
	/**
	 * Four ints that form a second rectangle, kept apart from left/top/width/height and passed
	 * immediately after them.
	 */
	private final int imgX;
	private final int imgY;
	private final int imgWidth;
	private final int imgHeight;
	private final float scale;

	SetCellImageRunnable(String tag, int _dialogIndex, int _cellIndex, String _imagePath, int _left, int _top, int _width, int _height, int _imgX, int _imgY, int _imgWidth, int _imgHeight, float _scale)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.cellIndex = _cellIndex;
		this.imagePath = _imagePath;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
		this.imgX = _imgX;
		this.imgY = _imgY;
		this.imgWidth = _imgWidth;
		this.imgHeight = _imgHeight;
		this.scale = _scale;
	}

	@Override
	public void run()
	{
		// Coordinates go through unscaled, and scale is the only float argument. The dialog must
		// already hold a list view.
		dialogCenter.dialogs[this.dialogIndex].getListView().setCellImage( this.cellIndex, this.imagePath, this.left, this.top, this.width, this.height, this.imgX, this.imgY, this.imgWidth, this.imgHeight, this.scale);
	}
}
