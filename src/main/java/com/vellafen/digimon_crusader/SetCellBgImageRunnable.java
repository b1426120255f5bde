/*
 * Queued task that sets a background image on the list view of one dialog. It passes the image
 * path, the destination rectangle, the source rectangle and durationScale in constructor order.
 */
package com.vellafen.digimon_crusader;

/**
 * Unlike the other cell runnables, position, size and duration scale are floats here.
 */
class SetCellBgImageRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final String imagePath;
	private final float left;
	private final float top;
	private final float width;
	private final float height;
	/**
	 * The source rectangle uses ints, while the destination rectangle above uses floats.
	 */
	private final int srcX;
	private final int srcY;
	private final int srcWidth;
	private final int srcHeight;
	private final float durationScale;

	SetCellBgImageRunnable(String tag, int _dialogIndex, String _imagePath, float _left, float _top, float _width, float _height, int _srcX, int _srcY, int _srcWidth, int _srcHeight, float _durationScale)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.imagePath = _imagePath;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
		this.srcX = _srcX;
		this.srcY = _srcY;
		this.srcWidth = _srcWidth;
		this.srcHeight = _srcHeight;
		this.durationScale = _durationScale;
	}

	@Override
	public void run()
	{
		// No cell index is passed here, unlike SetCellImageRunnable, so setCellBgImage decides
		// which cell gets the image. The dialog must already hold a list view.
		dialogCenter.dialogs[this.dialogIndex].getListView().setCellBgImage(this.imagePath, this.left, this.top, this.width, this.height, this.srcX, this.srcY, this.srcWidth, this.srcHeight, this.durationScale);
	}
}
