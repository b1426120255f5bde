package com.vellafen.digimon_crusader;

/**
 * All button settings are captured at construction, so run() applies the values as they were when
 * the task was made. The only exception is dialogCenter.rootContext, which is read when the task runs.
 */
class SetButtonRunnable extends baseRunnable
{
	private final int buttonType;
	private final int buttonIndex;
	private final boolean checked;
	private final int dialogIndex;
	private final int left;
	private final int top;
	private final int width;
	private final int height;
	private final String label;
	private final String imagePath;
	private final String imageUpPath;
	private final String imageDownPath;
	private final String imageDisabledPath;
	private final String soundPath;
	private final String fontName;
	private final String textColorName;
	private final String tooltipText;
	private final int paddingLeft;
	private final int paddingTop;
	private final int paddingRight;
	private final int paddingBottom;
	private final int fontSize;
	private final int gravity;
	private final int alpha;
	private final int textColor;
	private final int outlineColor;
	private final int outlineWidth;
	private final int shadowOffset;
	private final int shadowColor;

	SetButtonRunnable(String tag, int _buttonType, int _buttonIndex, boolean _checked, int _dialogIndex, int _left, int _top,
			int _width, int _height, String _label, String _imagePath, String _imageUpPath, String _imageDownPath, String _imageDisabledPath,
			String _soundPath, String _fontName, String _textColorName, String _tooltipText, int _paddingLeft, int _paddingTop, int _paddingRight,
			int _paddingBottom, int _fontSize, int _gravity, int _alpha, int _textColor, int _outlineColor, int _outlineWidth, int _shadowOffset, int _shadowColor)
	{
		super(tag);
		this.buttonType			= _buttonType;
		this.buttonIndex		= _buttonIndex;
		this.checked			= _checked;
		this.dialogIndex		= _dialogIndex;
		this.left				= _left;
		this.top				= _top;
		this.width			    = _width;
		this.height			    = _height;
		this.label			    = _label;
		this.imagePath		    = _imagePath;
		this.imageUpPath	    = _imageUpPath;
		this.imageDownPath	    = _imageDownPath;
		this.imageDisabledPath	= _imageDisabledPath;
		this.soundPath		    = _soundPath;
		this.fontName		    = _fontName;
		this.textColorName	    = _textColorName;
		this.tooltipText		= _tooltipText;
		this.paddingLeft	    = _paddingLeft;
		this.paddingTop			= _paddingTop;
		this.paddingRight		= _paddingRight;
		this.paddingBottom		= _paddingBottom;
		this.fontSize			= _fontSize;
		this.gravity			= _gravity;
		this.alpha				= _alpha;
		this.textColor			= _textColor;
		this.outlineColor		= _outlineColor;
		this.outlineWidth		= _outlineWidth;
		this.shadowOffset		= _shadowOffset;
		this.shadowColor		= _shadowColor;
	}

	@Override
	public void run()
	{
		// On/off buttons come in pairs; the even one records the pair's state
		if(this.buttonType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal()){
			// Buttons 4 and 5 share toggleStates[2]. buttonIndex / 2 must be below the length of
			// toggleStates, or an ArrayIndexOutOfBoundsException is thrown.
			if( this.buttonIndex % 2 == 0 ){
				if(checked){
					dialogCenter.toggleStates[(this.buttonIndex/2)]=1;
				} else {
					dialogCenter.toggleStates[(this.buttonIndex/2)]=0;
				}
			}
		}
		mvLogUtil.d("D CENTER", "------------- SET BUTTON[" + this.dialogIndex + "] type:" + this.buttonType);
		// The slot at dialogIndex must already hold a dialog, or a NullPointerException is thrown.
		// checked and buttonType are passed for every button type, not only on/off.
		dialogCenter.dialogs[this.dialogIndex].setButton(	this.buttonIndex, this.left, this.top, this.width, this.height, this.checked,
				this.label, this.imagePath, this.imageUpPath, this.imageDownPath, this.imageDisabledPath, this.soundPath, this.fontName, this.textColorName,
				this.tooltipText, this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom,
				this.fontSize, this.gravity ,this.alpha, this.textColor, this.outlineColor, this.outlineWidth, this.shadowOffset, this.shadowColor, this.buttonType, dialogCenter.rootContext);
	}
}
