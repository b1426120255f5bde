/*
 * Queued task that builds a number image in a named font and adds it directly to a dialog. The
 * rectangle is scaled by dialogCenter.scaleX and scaleY. The new view is also kept in the dialog's
 * imageViews list.
 */
package com.vellafen.digimon_crusader;

class SetNumFontRunnable extends baseRunnable
{
	private final int value;
	private final int digits;
	private final String fontName;
	private final int left;
	private final int top;
	private final int width;
	private final int height;
	private final float scale;
	private final int dialogIndex;

	SetNumFontRunnable(String tag, int _value, int _digits, String _fontName, int _left, int _top, int _width, int _height, float _scale, int _dialogIndex)
	{
		super(tag);
		this.value = _value;
		this.digits = _digits;
		this.fontName = _fontName;
		this.left = _left;
		this.top = _top;
		this.width = _width;
		this.height = _height;
		this.scale = _scale;
		this.dialogIndex = _dialogIndex;
	}

	@Override
	public void run()
	{
		mvLogUtil.i("D CENTER", "setNumFont; kazu:" + this.value + " keta:" + this.digits + " fontname:" + this.fontName );

		// Each coordinate is multiplied by its axis scale and then cast to int, which drops the
		// fraction. Example: left 101 with scaleX 1.5 gives 151.5, which becomes 151.
		baseImageView img = dialogCenter.makeNumFontImageView( (int)(left * dialogCenter.scaleX), (int)(top * dialogCenter.scaleY), (int)(width * dialogCenter.scaleX), (int)(height * dialogCenter.scaleY), digits, value, fontName, scale, dialogCenter.rootContext);

		dialogCenter.dialogs[dialogIndex].addView(img);
		// The view joins both the layout and imageViews, so code that walks imageViews reaches
		// every number view added here.
		dialogCenter.dialogs[dialogIndex].imageViews.add(img);
	}
}
