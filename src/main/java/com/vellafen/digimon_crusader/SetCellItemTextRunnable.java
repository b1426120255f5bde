/*
 * Queued task that writes text into one numbered cell of a dialog's list view. It passes the text,
 * the rectangle, the colour, the font size, the gravity and forceAdjust unchanged when it runs.
 */
package com.vellafen.digimon_crusader;

class SetCellItemTextRunnable extends baseRunnable
{
	private final int dialogIndex;
	private final int cellIndex;
	private final String text;
	private final int left;
	private final int top;
	private final int width;
	private final int height;
	/**
	 * An int colour value, forwarded as is. Nothing here converts or checks it.
	 */
	private final int textColor;
	private final int fontSize;
	private final int gravity;
	/**
	 * Stored as an int rather than a boolean, and forwarded without interpretation.
	 */
	private final int forceAdjust;

	SetCellItemTextRunnable(String tag, int _dialogIndex, int _cellIndex, String _text, int _left, int _top, int _width, int _height, int _textColor, int _fontSize, int _gravity, int _forceAdjust)
	{
		super(tag);
		this.dialogIndex = _dialogIndex;
		this.cellIndex = _cellIndex;
		this.text = _text;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
		this.textColor = _textColor;
		this.fontSize = _fontSize;
		this.gravity = _gravity;
		this.forceAdjust = _forceAdjust;
	}

	@Override
	public void run()
	{
		// cellIndex comes first and forceAdjust last. textColor, fontSize and gravity are adjacent
		// ints, so a reordering still compiles.
		dialogCenter.dialogs[this.dialogIndex].getListView().setCellItemText( this.cellIndex, this.text, this.left, this.top, this.width, this.height, this.textColor, this.fontSize, this.gravity, this.forceAdjust);
	}
}
