/*
 * Queued task that configures one button slot of a dialog in dialogCenter.dialogs. run() first
 * records the state of on/off button pairs in the shared dialogCenter.toggleStates array. It then
 * hands every stored value to the dialog's setButton. The dialog must already exist at
 * dialogIndex, for example one built by NewDialogRunnable, or run() throws a NullPointerException.
 */
package com.vellafen.digimon_crusader;

/**
 * All button settings are captured at construction, so run() applies the values as they were when
 * the task was made. The only exception is dialogCenter.rootContext, which is read when the task runs.
 */
class SetButtonRunnable extends baseRunnable
{
	/**
	 * Compared with DLGBTN_TYPE ordinals; only the ONOFF value triggers the toggleStates update.
	 */
	private final int buttonType;
	private final int buttonIndex;
	/**
	 * Serves two purposes: it is the initial state passed to setButton, and it is the source of
	 * toggleStates for even on/off buttons.
	 */
	private final boolean checked;
	private final int dialogIndex;
	private final int left;
	private final int top;
	private final int width;
	private final int height;
	private final String toucheChild1;
	private final String toucheChild2;
	private final String toucheChild3;
	private final String popChild1;
	private final String popChild2;
	private final String popChild3;
	private final String overlayChild1;
	private final String overlayChild2;
	private final String overlayChild3;
	private final int czxToWP;
	private final int czyToWP;
	private final int cczxToWP;
	private final int cczyToWP;
	private final int popToWpx;
	private final int popToWpy;
	private final int popToWpz;
	private final int popToCzx;
	private final int popToCzy;
	private final int popToCzz;
	private final int popToCzw;
	private final int popToCzh;

	SetButtonRunnable(String tag, int _buttonType, int _buttonIndex, boolean _checked, int _dialogIndex, int _left, int _top,
			int _width, int _height, String _toucheChild1, String _toucheChild2, String _toucheChild3, String _popChild1, String _popChild2,
			String _popChild3, String _overlayChild1, String _overlayChild2, String _overlayChild3, int _czxToWP, int _czyToWP, int _cczxToWP,
			int _cczyToWP, int _popToWpx, int _popToWpy, int _popToWpz, int _popToCzx, int _popToCzy, int _popToCzz, int _popToCzw, int _popToCzh)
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
		this.toucheChild1			= _toucheChild1;
		this.toucheChild2			= _toucheChild2;
		this.toucheChild3			= _toucheChild3;
		this.popChild1				= _popChild1;
		this.popChild2				= _popChild2;
		this.popChild3				= _popChild3;
		this.overlayChild1			= _overlayChild1;
		this.overlayChild2			= _overlayChild2;
		this.overlayChild3			= _overlayChild3;
		this.czxToWP				= _czxToWP;
		this.czyToWP				= _czyToWP;
		this.cczxToWP				= _cczxToWP;
		this.cczyToWP				= _cczyToWP;
		this.popToWpx				= _popToWpx;
		this.popToWpy				= _popToWpy;
		this.popToWpz				= _popToWpz;
		this.popToCzx				= _popToCzx;
		this.popToCzy				= _popToCzy;
		this.popToCzz				= _popToCzz;
		this.popToCzw				= _popToCzw;
		this.popToCzh				= _popToCzh;
	}

	@Override
	public void run()
	{
		// On/off buttons come in pairs; the even one records the pair's state
		if(this.buttonType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal()){
			// Buttons 4 and 5 share toggleStates[2]. buttonIndex / 2 must be below the length of
			// toggleStates, or an ArrayIndexOutOfBoundsException is thrown.
			if( this.buttonIndex % 2 == 0 ){
				// Example: an on/off button with buttonIndex 6 and checked true sets
				// toggleStates[3] to 1. Index 7 changes nothing here, though its own checked value
				// still reaches setButton.
				if(checked){
					dialogCenter.toggleStates[(this.buttonIndex/2)]=1;
				} else {
					dialogCenter.toggleStates[(this.buttonIndex/2)]=0;
				}
			}
		}
		// This line is logged before setButton, so an exception thrown inside setButton appears in
		// the log after this line.
		mvLogUtil.d("D CENTER", "------------- SET BUTTON[" + this.dialogIndex + "] type:" + this.buttonType);
		// Only argument order ties these values to setButton's parameters. Many of them are
		// adjacent ints or Strings, so swapping two still compiles. buttonType moves from second
		// place in the constructor to near the end here, just before rootContext.
		dialogCenter.dialogs[this.dialogIndex].setButton(	this.buttonIndex, this.left, this.top, this.width, this.height, this.checked,
				this.toucheChild1, this.toucheChild2, this.toucheChild3, this.popChild1, this.popChild2, this.popChild3, this.overlayChild1, this.overlayChild2,
				this.overlayChild3, this.czxToWP, this.czyToWP, this.cczxToWP, this.cczyToWP,
				this.popToWpx, this.popToWpy ,this.popToWpz, this.popToCzx, this.popToCzy, this.popToCzz, this.popToCzw, this.popToCzh, this.buttonType, dialogCenter.rootContext);
	}
}
