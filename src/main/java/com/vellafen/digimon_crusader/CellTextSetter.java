/*
 * Captures the arguments of one dialog text update when built and replays them when run is called,
 * passing them unchanged to setText on the dialog in the chosen slot along with the shared root
 * context. All fields are final, so each instance carries exactly one update.
 */
package com.vellafen.digimon_crusader;

class CellTextSetter extends baseRunnable {
	/**
	 * Slot in dialogCenter.dialogs that receives the text; every other field is passed to setText
	 * in the order it is declared here.
	 */
	final private int index;
	final private String text;
	final private int left;
	final private int top;
	final private int width;
	final private int height;
	final private int alpha;
	/**
	 * Colour travels as four separate ints, alpha first, rather than as one packed value.
	 */
	final private int red;
	final private int green;
	final private int blue;
	final private int fontSize;
	final private int gravity;
	final private String fontName;
	final private int type;
	final private int editMode;
	final private int maxLength;
	final private int paddingRight;
	final private int paddingBottom;
	final private int touchEnabled;

	CellTextSetter(
			String action
			,int index
			, String text
			, int left
			, int top
			, int width
			, int height
			, int alpha
			, int red
			, int green
			, int blue
			, int fontSize
			, int gravity
			, String fontName
			, int type
			, int editMode
			, int maxLength
			, int paddingRight
			, int paddingBottom
			, int touchEnabled
			){
		// The action string goes to baseRunnable; the remaining arguments are kept here for run.
		super(action);
	
		this.index = index;
		this.text = text;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.fontSize = fontSize;
		this.gravity = gravity;
		this.fontName = fontName;
		this.type = type;
		this.editMode = editMode;
		this.maxLength = maxLength;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
		this.touchEnabled = touchEnabled;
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
				,this.alpha
				,this.red
				,this.green
				,this.blue
				,this.fontSize
				,this.gravity
				,this.fontName
				,this.type
				,this.editMode
				,this.maxLength
				,this.paddingRight 
				,this.paddingBottom 
				,this.touchEnabled
				,dialogCenter.rootContext
				);

	}
};
