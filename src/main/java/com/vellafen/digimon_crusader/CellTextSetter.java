package com.vellafen.digimon_crusader;

/**
 * Holds every argument of one text update in final fields, so run applies them later unchanged.
 */
class CellTextSetter extends baseRunnable {
	final private int index;
	final private String text;
	final private int left;
	final private int top;
	final private int width;
	final private int height;
	final private int fontSize;
	final private int textColor;
	final private int shadowColor;
	final private int outlineColor;
	final private int lineSpacing;
	final private int maxLines;
	final private String fontName;
	final private int gravity;
	final private int paddingLeft;
	final private int paddingTop;
	final private int paddingRight;
	final private int paddingBottom;
	final private int alpha;

	CellTextSetter(
			String action
			,int index
			, String text
			, int left
			, int top
			, int width
			, int height
			, int fontSize
			, int textColor
			, int shadowColor
			, int outlineColor
			, int lineSpacing
			, int maxLines
			, String fontName
			, int gravity
			, int paddingLeft
			, int paddingTop
			, int paddingRight
			, int paddingBottom
			, int alpha
			){
		super(action);
	
		this.index = index;
		this.text = text;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.fontSize = fontSize;
		this.textColor = textColor;
		this.shadowColor = shadowColor;
		this.outlineColor = outlineColor;
		this.lineSpacing = lineSpacing;
		this.maxLines = maxLines;
		this.fontName = fontName;
		this.gravity = gravity;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
		this.alpha = alpha;
	}

	@Override
	public void run() {

		// index picks a slot in dialogCenter.dialogs, which must be in range and filled when run
		// executes, not when this is built. rootContext is also read at that time.
		dialogCenter.dialogs[this.index].setText(this.text
				,this.left
				,this.top
				,this.width
				,this.height
				,this.fontSize
				,this.textColor
				,this.shadowColor
				,this.outlineColor
				,this.lineSpacing
				,this.maxLines
				,this.fontName
				,this.gravity
				,this.paddingLeft
				,this.paddingTop
				,this.paddingRight 
				,this.paddingBottom 
				,this.alpha
				,dialogCenter.rootContext
				);

	}
};
