/*
 * Queued task that shows a number drawn in a named font inside one cell of a dialog's list view.
 * The value, the digit count, the rectangle and the scale are captured at construction and
 * forwarded when the task runs.
 */
package com.vellafen.digimon_crusader;

class SetNumFontListRunnable extends baseRunnable
{
	private final int value;
	private final int digits;
	private final String fontName;
	private final int dialogIndex;
	private final int cellIndex;
	private final int left;
	private final int top;
	private final int width;
	private final int height;
	/**
	 * The only float setting. It is forwarded as is, beside the unscaled int rectangle.
	 */
	private final float scale;

	SetNumFontListRunnable(String tag, int _value, int _digits, String _fontName, int _dialogIndex, int _cellIndex, int _left, int _top, int _width, int _height, float _scale)
	{
		super(tag);
		this.value = _value;
		this.digits = _digits;
		this.fontName = _fontName;
		this.dialogIndex = _dialogIndex;
		this.cellIndex = _cellIndex;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
		this.scale = _scale;
	}

	@Override
	public void run()
	{
		// Logs the value, digit count and font name before the call, so they are on record even if
		// setCellNumFont throws.
		mvLogUtil.i("D CENTER", "setNumFontList; kazu:" + this.value + " keta:" + this.digits + " fontname:" + this.fontName);
		// Coordinates pass to the list view unscaled, unlike SetNumFontRunnable. digits precedes
		// value in this call, while the constructor takes value first.
		dialogCenter.dialogs[this.dialogIndex].getListView().setCellNumFont( this.cellIndex, this.left, this.top, this.width, this.height, this.digits, this.value, this.fontName, this.scale);
	}
}
