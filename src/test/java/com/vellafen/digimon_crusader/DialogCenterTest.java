/*
 * Robolectric tests exercise dialogCenter, a static registry whose dialogs live in
 * dialogCenter.dialogs by slot index, the way the engine drives it. newDialog reserves a slot, set
 * calls build its content, and a show call only queues it: the view is attached to rootDialog once
 * getDialogState is polled and the main looper runs. getDialogState, getListDialogToucheState and
 * getCellItemToucheState each return a pending event once and then a reset value, so setUp reads
 * all three to discard events left by other tests. Images are read by name from the app's private
 * files, which setUp fills with blank PNGs of known sizes so scaled sizes and positions can be
 * checked against scaleX and scaleY.
 */
package com.vellafen.digimon_crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogCenterTest
{
	private jinActivity activity;

	@Before
	public void setUp() throws Exception
	{
		// The activity comes first because png writes through its openFileOutput.
		activity = Robolectric.buildActivity(jinActivity.class).setup().get();
		png("back", 200, 100);
		png("ok", 80, 40);
		png("icon", 40, 40);
		png("cell", 100, 20);
		// num0 to num9 are 20 to 29 pixels wide, so each digit's image can be told apart by its
		// width.
		for (int d = 0; d < 10; d++) {
			png("num" + d, 20 + d, 30);
		}
		// Reading each event here clears anything an earlier test left pending.
		dialogCenter.getDialogState(0);
		dialogCenter.getListDialogToucheState();
		dialogCenter.getCellItemToucheState();
	}

	/** A downloaded image in the app's private files. */
	private void png(String name, int w, int h) throws Exception
	{
		// Mode 0 is Context.MODE_PRIVATE, the app's own files directory.
		try (OutputStream out = activity.openFileOutput(name + ".png", 0)) {
			ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
		}
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void button(int index, int slot, int type, boolean on)
	{
		// Places buttons in a row at y 300, 80x40, x being 10 + slot * 100 (slot 1 at 110), with
		// "ok" for its images; only slot, the on flag and type vary.
		dialogCenter.setButton(index, slot, 10 + slot * 100, 300, 80, 40, on, "", "", "", "ok", "ok", "", "null", "null", "",
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, type);
	}

	private static int backDialog()
	{
		// The back image is 200x100 at 10,20; the plain-dialog test shows the layout's width then
		// follows that image.
		int index = dialogCenter.newDialog(1, 0);
		dialogCenter.setBackImage(index, 10, 20, "back");
		return index;
	}

	/** Shows the dialog the way the engine does: showDialog, then a poll of getDialogState. */
	private static baseFrameLayout show(int index)
	{
		// showDialog only queues the dialog; the poll of getDialogState is what lets it attach
		// once the looper runs, as the plain-dialog test checks step by step.
		dialogCenter.showDialog(index);
		dialogCenter.getDialogState(0);
		idle();
		return dialogCenter.dialogs[index];
	}

	private static boolean onRootDialog(View view)
	{
		// A view counts as shown only if it has a parent and its root is rootDialog's window decor
		// view, not the activity's own window.
		return view.getParent() != null && view.getRootView() == dialogCenter.rootDialog.getWindow().getDecorView();
	}

	@Test
	public void plainDialogReportsItsButtonOnceAndFreesItsSlot()
	{
		int index = backDialog();
		dialogCenter.setText(index, "hello", 0, 0, 200, 50, 255, 0, 0, 0, 20, 0, null, 0, 0, 0, 0, 0, 0);
		button(index, 0, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_OKCANCEL.ordinal(), false);
		button(index, 1, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_OKCANCEL.ordinal(), false);
		dialogCenter.showDialog(index);
		baseFrameLayout layout = dialogCenter.dialogs[index];
		// showDialog alone has not attached anything yet.
		assertNull(layout.getParent());

		// The poll that lets the dialog attach itself reports no event.
		assertEquals(0, dialogCenter.getDialogState(0));
		idle();
		assertTrue(onRootDialog(layout));
		// The layout's width comes from the 200-wide back image, scaled by scaleX.
		assertEquals((int) (200 * dialogCenter.scaleX), layout.getLayoutParams().width);

		// Slot 1 of an OKCANCEL pair reports BTNCANCEL and slot 0 BTNOK; each click is reported
		// once, the next poll returning 0.
		layout.buttons[1].performClick();
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNCANCEL.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getDialogState(0));
		layout.buttons[0].performClick();
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(), dialogCenter.getDialogState(0));

		// clearDialog frees the slot and detaches the layout.
		dialogCenter.clearDialog(index);
		assertEquals(0, dialogCenter.isUseDialog(index));
		assertNull(layout.getParent());

		// All DIALOG_MAX slots can now be taken; once every slot is used newDialog returns -1.
		for (int i = 0; i < dialogCenter.DIALOG_MAX; i++) {
			assertTrue(dialogCenter.newDialog(1, 0) >= 0);
		}
		assertEquals(-1, dialogCenter.newDialog(1, 0));
	}

	@Test
	public void textDialogIsShownHiddenAndClearedOnlyAsText()
	{
		int index = dialogCenter.newDialog(0, 0);
		dialogCenter.setTextOnry(index, "notice", 10, 10, 300, 60, 255, 255, 255, 255, 12, 2);
		baseFrameLayout layout = show(index);
		assertTrue(onRootDialog(layout));
		assertEquals(View.VISIBLE, layout.getVisibility());

		// setTextDialogAlpha takes no index yet changes this text dialog's visibility: alpha 0
		// makes it INVISIBLE, 1 makes it VISIBLE again.
		dialogCenter.setTextDialogAlpha(0.0f);
		assertEquals(View.INVISIBLE, layout.getVisibility());
		dialogCenter.setTextDialogAlpha(1.0f);
		assertEquals(View.VISIBLE, layout.getVisibility());

		// clearDialog leaves a text dialog in use; only clearTextDialog frees its slot and
		// detaches it.
		dialogCenter.clearDialog(index);
		assertEquals(1, dialogCenter.isUseDialog(index));
		dialogCenter.clearTextDialog(index);
		assertEquals(0, dialogCenter.isUseDialog(index));
		assertNull(layout.getParent());
	}

	@Test
	public void togglePairAndCheckboxReportTheirState()
	{
		int index = backDialog();
		int onOff = dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal();
		// Slots 0 and 1 form an on/off pair with slot 0 on; getToggleButtonState reports 1 while
		// slot 0 is checked and 0 while slot 1 is.
		button(index, 0, onOff, true);
		button(index, 1, onOff, false);
		button(index, 2, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_CHECKBOX.ordinal(), false);
		baseFrameLayout layout = show(index);
		assertEquals(1, dialogCenter.getToggleButtonState(0));

		// Checking one of the pair unchecks the other and raises OPTIONBTN.
		layout.toggleButtons[1].performClick();
		assertTrue(layout.toggleButtons[1].isChecked());
		assertFalse(layout.toggleButtons[0].isChecked());
		assertEquals(0, dialogCenter.getToggleButtonState(0));
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal(), dialogCenter.getDialogState(0));
		layout.toggleButtons[0].performClick();
		assertFalse(layout.toggleButtons[1].isChecked());
		assertEquals(1, dialogCenter.getToggleButtonState(0));

		// The checkbox in slot 2 flips its stored status on each click, read back with
		// getCheckBoxStatus, and raises CHECKBOX.
		layout.buttons[2].performClick();
		assertTrue(dialogCenter.getCheckBoxStatus(index, 2));
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_CHECKBOX.ordinal(), dialogCenter.getDialogState(0));
		layout.buttons[2].performClick();
		assertFalse(dialogCenter.getCheckBoxStatus(index, 2));
	}

	@Test
	public void editFieldTextOutlivesTheDialogAndItsFilterRejectsOtherCharacters()
	{
		int index = backDialog();
		// type 1 makes an edit field; mode 5 takes digits only, at most 8 of them.
		dialogCenter.setText(index, "", 0, 0, 200, 40, 255, 0, 0, 0, 20, 0, null, 1, 5, 8, 0, 0, 0);
		EditText edit = show(index).editText;
		// An append holding any other character is rejected whole: "3a" adds nothing, so "12" and
		// "34" give 1234.
		edit.append("12");
		edit.append("3a");
		edit.append("34");
		assertEquals("1234", edit.getText().toString());

		dialogCenter.clearDialog(index);
		// getEditTextText still returns the typed text after clearDialog has removed the field.
		assertEquals("1234", dialogCenter.getEditTextText());
	}

	@Test
	public void numbersAndSymbolsFieldTakesPunctuationUpToItsLimit()
	{
		int index = backDialog();
		// mode 2 takes digits and symbols, at most 4 of them.
		dialogCenter.setText(index, "", 0, 0, 200, 40, 255, 0, 0, 0, 20, 0, null, 1, 2, 4, 0, 0, 0);
		EditText edit = show(index).editText;
		// "1.5" and "+" fill the 4 places; the "0" would make 5 and is rejected, leaving 1.5+.
		edit.append("1.5");
		edit.append("+");
		edit.append("0");
		assertEquals("1.5+", edit.getText().toString());
	}

	@Test
	public void clearBitmapLeavesNoImageOnAnAnimatedViewOrAButton()
	{
		// On a frame-animated view clearBitmap leaves a BitmapDrawable whose bitmap is null; on a
		// button it removes the drawable altogether.
		baseImageView anim = new baseImageView(activity);
		anim.createFrameAnime(false);
		anim.addFrame("icon", 0, 0, 40, 40, 3.0f);
		anim.showAnime();
		anim.clearBitmap();
		assertNull(((BitmapDrawable) anim.getDrawable()).getBitmap());

		baseButton button = new baseButton(activity);
		button.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		button.clearBitmap();
		assertNull(button.getDrawable());
	}

	@Test
	public void newDialogOfAnotherTypeLeavesItsSlotEmptyAndTextDialogTakesAFreeSlot()
	{
		// A movie-type slot is reserved but no layout is built in it.
		int index = dialogCenter.newDialog(dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_MOVIE.ordinal(), 0);
		assertNull(dialogCenter.dialogs[index]);

		int used = backDialog();
		baseFrameLayout layout = dialogCenter.dialogs[used];
		// newTextDialog is called on a new dialogCenter instance yet uses the shared slot array:
		// it skips the taken slot, leaves its layout in place and tags its own layout
		// TAG_NEED_TEXTVIEW.
		int text = new dialogCenter().newTextDialog();
		assertTrue(text != used);
		assertSame(layout, dialogCenter.dialogs[used]);
		assertEquals("TAG_NEED_TEXTVIEW", dialogCenter.dialogs[text].getTag());
	}

	@Test
	public void imagesNumberFontAndFrameAnimationAreAttached()
	{
		int index = backDialog();
		// With width and height 0 the icon keeps its own 40-pixel width, scaled by scaleX.
		dialogCenter.setImage(index, "icon", 10, 20, 0, 0, 0, 0, 0, 0);
		// Digit files are unscaled here (size 0), num<d> being 20 + d wide, so where each digit
		// lands shows which file was drawn: 5 rightmost at 2 * 25 / 2, 4 at 24 / 2, 3 at 0.
		dialogCenter.setNumFont(index, 10, 100, 0, 0, 5, 345, "num0", 1.0f);
		// Frames are collected between startAnimImage and endAnimImage; here two frames, icon then
		// back, both at 36,44.
		dialogCenter.startAnimImage(index);
		dialogCenter.setAnimImage(index, "icon", 36, 44, 40, 40, 3.0f);
		dialogCenter.setAnimImage(index, "back", 36, 44, 40, 40, 3.0f);
		dialogCenter.endAnimImage(index);
		baseFrameLayout layout = show(index);

		// imageViews holds the plain image and the number; the animation has its own
		// animImageView.
		assertEquals(2, layout.imageViews.size());
		assertSame(layout, layout.imageViews.get(0).getParent());
		assertEquals((int) (40 * dialogCenter.scaleX), layout.imageViews.get(0).getLayoutParams().width);
		baseImageView number = layout.imageViews.get(1);
		assertSame(layout, number.getParent());
		Bitmap digits = ((BitmapDrawable) number.getDrawable()).getBitmap();
		// The shadow bitmap's description lists each digit draw in order, so the offsets pin both
		// the order and which digit file was drawn.
		assertEquals("Bitmap (70 x 30)\nBitmap at (25,0)\nBitmap at (12,0)\nBitmap", shadowOf(digits).getDescription());

		AnimationDrawable anim = (AnimationDrawable) layout.animImageView.getDrawable();
		assertSame(layout, layout.animImageView.getParent());
		assertEquals(2, anim.getNumberOfFrames());
		// A frame argument of 3.0f comes out as 99 ms per frame, and the animation is already
		// running once shown.
		assertEquals(99, anim.getDuration(0));
		assertTrue(anim.isRunning());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.animImageView.getLayoutParams();
		// The margins are the given 36 and 44 scaled by scaleX and scaleY respectively.
		assertEquals((int) (36 * dialogCenter.scaleX), params.leftMargin);
		assertEquals((int) (44 * dialogCenter.scaleY), params.topMargin);

		// Clearing frees the slot even with images, a number and an animation attached.
		dialogCenter.clearDialog(index);
		assertEquals(0, dialogCenter.isUseDialog(index));
	}

	@Test
	public void moveEndsAtTheScaledTargetAndFadeIsQueued()
	{
		int index = backDialog();
		// setDialogMove before showing sets animState to 1 and queues a TranslateAnimation.
		dialogCenter.setDialogMove(index, 100, 200, 10.0f);
		baseFrameLayout moved = dialogCenter.dialogs[index];
		assertEquals(1, moved.animState);
		assertTrue(moved.animationSet.getAnimations().get(0) instanceof TranslateAnimation);
		int faded = backDialog();
		dialogCenter.setDialogAlphaIn(faded, 1.0f, 15.0f);
		Animation fade = dialogCenter.dialogs[faded].animationSet.getAnimations().get(0);
		assertTrue(fade instanceof AlphaAnimation);
		// The fade from setDialogAlphaIn with 15.0f lasts 499 ms and stays unstarted until its
		// dialog is shown.
		assertEquals(499, fade.getDuration());
		assertFalse(fade.hasStarted());

		// Showing completes the move: animState returns to 0, the layout sits at 100,200 scaled,
		// and that left edge becomes defaultX.
		show(index);
		assertEquals(0, moved.animState);
		assertEquals((int) (100 * dialogCenter.scaleX), moved.getLeft());
		assertEquals((int) (200 * dialogCenter.scaleY), moved.getTop());
		assertEquals(moved.getLeft(), moved.defaultX);
		show(faded);
		assertTrue(fade.hasStarted());
	}

	@Test
	public void fadeRunsFromTheViewAsItIsForItsFrames()
	{
		baseFrameLayout layout = dialogCenter.dialogs[backDialog()];
		// fade starts from the view's current alpha, 1.0 here, rather than a fixed value, and with
		// 15.0f lasts 499 ms like setDialogAlphaIn.
		layout.fade(0.0f, 15.0f);
		Animation fade = layout.animationSet.getAnimations().get(0);
		assertEquals(499, fade.getDuration());
		Transformation start = new Transformation();
		fade.getTransformation(0, start);
		assertEquals(1.0f, start.getAlpha(), 0.0f);
	}

	@Test
	public void aRowBeingBuiltSurvivesAnotherListBeingMade()
	{
		// A row opened with bigenCellItem for the first list must survive another list dialog
		// being created before endCellITem, which then adds exactly one item.
		int first = dialogCenter.newDialog(1, 0);
		dialogCenter.newListDialog(first);
		dialogCenter.setListData(first, 0, 0, 0, 600, 800, 100);
		dialogCenter.bigenCellItem(first);
		dialogCenter.newListDialog(dialogCenter.newDialog(1, 0));
		dialogCenter.endCellITem(first, 0);
		assertEquals(1, dialogCenter.dialogs[first].getListView().items.size());
	}

	@Test
	public void listRowsAreShownAndTheirTouchesReportedOnce()
	{
		int index = dialogCenter.newDialog(1, 0);
		dialogCenter.newListDialog(index);
		dialogCenter.setListData(index, 0, 0, 0, 600, 800, 100);
		for (int row = 0; row < 2; row++) {
			// Each row is built between bigenCellItem and endCellITem, whose last argument is the
			// row index.
			dialogCenter.bigenCellItem(index);
			dialogCenter.setCellBgImage(index, "cell", 0f, 0f, 600f, 100f, 0, 0, 0, 0, 1.0f);
			dialogCenter.setCellItemText(index, 0, "row" + row, 10, 10, 300, 40, 255, 0, 0, 0, 20, 0, null, 0, 0, 0, 0, 0, 0);
			dialogCenter.setCellItemButton(index, 0, 400, 10, 80, 40, false, "", "", "", "ok", "ok", "", "null", "null", "",
					0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			dialogCenter.endCellITem(index, row);
		}
		// The list attaches only after the poll and a looper pass, and both rows get child views.
		dialogCenter.showListDialog(index);
		dialogCenter.getDialogState(0);
		idle();
		ListView list = dialogCenter.dialogs[index].getListView();
		assertTrue(onRootDialog(list));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, list.getChildCount());

		// A row click reports LIST once, then the row index 1 once and LSTPUSH_TYPE_IMAGE once;
		// afterwards the readers return 0, -1 and -1.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getDialogState(0));
		assertEquals(1, dialogCenter.getListDialogToucheState());
		assertEquals(-1, dialogCenter.getListDialogToucheState());
		assertEquals(dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_IMAGE.ordinal(), dialogCenter.getCellItemToucheState());
		assertEquals(-1, dialogCenter.getCellItemToucheState());

		baseButton cellButton = dialogCenter.dialogs[index].getListView().items.get(0).buttons[0];
		// An ACTION_UP on a row's button also reports LIST, but with row 0 and LSTPUSH_TYPE_BTN1
		// for button slot 0.
		cellButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getListDialogToucheState());
		assertEquals(dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN1.ordinal(), dialogCenter.getCellItemToucheState());
	}

	@Test
	public void webDialogLoadsItsUrlAtTheScaledRectAndHandsOtherLinksOut()
	{
		int index = dialogCenter.newDialog(1, 0);
		// The rect given to newWebDialog is all zeros; setWebDialogXYWH sets it later and its
		// scaled values end up in the layout params.
		dialogCenter.newWebDialog(index, 0, 0, 0, 0);
		dialogCenter.setUrl(index, "https://127.0.0.1/news.html");
		dialogCenter.setWebDialogXYWH(index, 20, 40, 600, 400);
		dialogCenter.showWebDialog(index);
		dialogCenter.getDialogState(0);
		idle();

		baseWebView web = dialogCenter.dialogs[index].getWebView();
		assertTrue(onRootDialog(web));
		assertEquals("https://127.0.0.1/news.html", shadowOf(web).getLastLoadedUrl());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
		assertEquals((int) (20 * dialogCenter.scaleX), params.leftMargin);
		assertEquals((int) (40 * dialogCenter.scaleY), params.topMargin);
		assertEquals((int) (600 * dialogCenter.scaleX), params.width);

		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		// Once the page has started, a further https page stays in the WebView while a link of
		// another scheme is handed to the activity as an ACTION_VIEW intent.
		client.onPageStarted(web, "https://127.0.0.1/news.html", null);
		assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1/next.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=x", started.getDataString());
	}
}
