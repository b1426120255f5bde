/*
 * Builds a list whose rows are assembled one at a time in a staging AdapterItem: newTmpItem opens
 * it, the setCell methods fill its fixed-size slots, and addItem stacks the collected views in a
 * new frame layout and appends the row to items. ListAdapter serves items directly and returns
 * each row's own layout, so rows are never rebuilt. setListData must run before the setters,
 * because it sets the scale factors and cell height they read. clean releases the images of every
 * row, the shared background and the staging item.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Random;

/**
 * カスタマイズしたリストビュークラス
 *
 */
public class baseListView extends ListView {
	static final String LOG_TAG = "LIST";
	//最大UI数(個)
	private final static int MAX_FONT_CELLS = 30;
	/**
	 * Together with MAX_FONT_CELLS these size the slot arrays in each AdapterItem, so a setter tag
	 * must lie between 0 and the count minus 1.
	 */
	private final static int MAX_TEXT_CELLS = 20;
	private final static int MAX_BUTTON_CELLS = 2;
	private final static int MAX_IMAGE_CELLS = 10;
	//屬性の一部
	private int cellWidth = 0;
	/**
	 * Row height already multiplied by scaleY in setListData, while cellWidth keeps the unscaled
	 * list width.
	 */
	private int cellHeight = 0;
	/**
	 * Scaled list geometry, applied as the list's own layout params by setListData.
	 */
	public int listWidth = 0;
	public int listHeight = 0;
	public int listLeft = 0;
	public int listTop = 0;
	private int listIndex = 0;
	//暫存資料
	private AdapterItem tmpItem = null;
	/**
	 * Finished rows in display order; ListAdapter reads this list directly for the count and the
	 * row views.
	 */
	public ArrayList<AdapterItem> items = null;
	/**
	 * One background bitmap, created by the first setCellBgImage call and shared by every row
	 * added afterwards.
	 */
	private AdapterCellBitmap cellBitmap = null;
	private ArrayList<BitmapServer> bitmapServers;

	//全く設定
	private int touchEventProc = 1;


	//--------------------------------------------------------------
	// コンストラクタ
	public baseListView(Context context) {
		super(context);
		init();	
		this.context= context;
        // Only this constructor installs the adapter and turns off dividers, fading and the
        // selector; the AttributeSet constructors only run init.
        setAdapter(new ListAdapter(this));// カスタムアダプタを適用する

    	this.setScrollingCacheEnabled(false);
    	setDividerHeight(0);// セルの区切り線を無効にする
    	//FadingDisable
    	this.setScrollbarFadingEnabled(false);
    	this.setFadingEdgeLength(0);
    	// A transparent selector hides the pressed and selected highlight the list would otherwise
    	// draw over rows.
    	this.setSelector(new PaintDrawable(Color.TRANSPARENT));//setSelector
	}

	// コンストラクタ
	// XMLレイアウトなどからスタイルされた場合に呼ばれるコンストラクタ
	public baseListView(Context _context, AttributeSet attrs) {
		super(_context, attrs);

		this.context= _context;
		init();	
	}

	// コンストラクタ
	// XMLレイアウトなどからスタイルされた場合に呼ばれるコンストラクタ
	public baseListView(Context _context, AttributeSet attrs, int defyleAttr) {
		super(_context, attrs, defyleAttr);

		this.context= _context;
		init();
	}

	// 設定などを行う
	private void init() {

		// 各種変数を初期化
		this.cellBitmap = null;
		this.tmpItem = null;
		this.items = new ArrayList<AdapterItem>();
		touchEventProc = 1;
		this.bitmapServers = new ArrayList<BitmapServer>();

	}


	/**
	 * Must follow newTmpItem, since tmpItem is dereferenced without a check and the row's views
	 * come from the slots the setters filled.
	 */
	public void addItem(int yPos){
		mvLogUtil.i(LOG_TAG,String.format("ADD IN ITEM[%d]",items.size()));
		if(this.items == null){
			//返却
			return;
		}
		// Every row points at the same background bitmap, so whatever setCellBgImage drew shows on
		// all of them.
		tmpItem.bgCell = this.cellBitmap;
		tmpItem.yPos = yPos;
		tmpItem.cellHeight =this.cellHeight;

		//set背景
		tmpItem.layout = new baseFrameLayout(this.context);
		tmpItem.layout.setMinimumHeight(tmpItem.cellHeight);
		 
		// This layout, not the one made just above, becomes the row view at the end.
		baseFrameLayout layout = new baseFrameLayout( this.context);
		Random rand = new Random();
		// Alpha 0 makes this colour fully transparent whatever random components are picked.
		layout.setBackgroundColor(Color.argb(0, rand.nextInt(255), rand.nextInt(255), rand.nextInt(255)));
		layout.setMinimumHeight(tmpItem.cellHeight);

		//背景画像表示
		if(tmpItem.bgCell != null){
			ImageView bgiv =  new ImageView(this.context);
			bgiv.setTag("bgiv");
			FrameLayout.LayoutParams bgp= dialogCenter.getTopLeftFrameLayoutParam(tmpItem.bgCell.width, tmpItem.bgCell.height, tmpItem.bgCell.y, tmpItem.bgCell.x);

			bgiv.setScaleType(ImageView.ScaleType.FIT_XY);

			bgiv.setLayoutParams(bgp);
			bgiv.setImageBitmap(tmpItem.bgCell.bitmap);
			layout.addView(bgiv);
		}
		
		//アイコン画像表示
		if(tmpItem.iconCell != null){
			ImageView iconiv =  new ImageView(this.context);
			FrameLayout.LayoutParams iconp= dialogCenter.getTopLeftFrameLayoutParam( tmpItem.iconCell.width, tmpItem.iconCell.height, tmpItem.iconCell.y, tmpItem.iconCell.x);

			iconiv.setScaleType(ImageView.ScaleType.FIT_XY);
			iconiv.setTag("iconiv");
			iconiv.setLayoutParams(iconp);
			iconiv.setImageBitmap(tmpItem.iconCell.bitmap);
			layout.addView(iconiv);
		}

		//部品表示		

		int i = 0;

		// Views are added as background, icon, images, number fonts, texts, then buttons, so later
		// kinds draw on top. Each is first detached from its old parent, because addView throws
		// IllegalStateException for a view that already has one.
		for(i=0;i<MAX_IMAGE_CELLS;i++)
		{
			if(tmpItem.imageCells[i] != null )
			{
				if((tmpItem.imageCells[i].imageView) != null)
				{
					baseImageView imageView = tmpItem.imageCells[i].imageView;
					ViewGroup imageViewParent = (ViewGroup) imageView.getParent();
					if ((imageViewParent) != null)
					{
						imageViewParent.removeView(imageView);
					}
					
					layout.addView(imageView);
				}
			}
		}

		for(i=0;i<MAX_FONT_CELLS;i++)
		{
			if(tmpItem.numFontCells[i] != null )
			{
				if((tmpItem.numFontCells[i].imageView) != null)
				{
					baseImageView fontView = tmpItem.numFontCells[i].imageView;
					ViewGroup fontViewParent = (ViewGroup) fontView.getParent();
					if ((fontViewParent) != null)
					{
						fontViewParent.removeView(fontView);
					}
					
					layout.addView(fontView);
				}
			}
		}

		for( i=0;i<MAX_TEXT_CELLS;i++)
		{
			if(tmpItem.textCells[i] != null )
			{

				if(tmpItem.textCells[i].textView != null)
				{
					baseTextView tx = tmpItem.textCells[i].textView;
					ViewGroup tx_parent = (ViewGroup) tx.getParent();
					if (tx_parent != null) {
						tx_parent.removeView(tx);
					}					
					// parentLayout must be set before any row with text is added, since
					// applyShadow is called on it for each text view.
					layout.addView(tx);
					
					//影を付きます。
					this.parentLayout.applyShadow(tx);
				}
			}
		}

		for( i=0;i<MAX_BUTTON_CELLS;i++)
		{
			if(tmpItem.buttons[i] != null )
			{
				baseButton btn = tmpItem.buttons[i];
				ViewGroup btn_parent = (ViewGroup) btn.getParent();
				if (btn_parent != null) {
					btn_parent.removeView(btn);
				}
				layout.addView(btn);
			}
		}

		tmpItem.layout = layout;
		this.items.add(tmpItem);		
		// Clearing the slot lets newTmpItem tell whether the previous row was added.
		tmpItem = null;	//ここで保留するべきのアイテムを解除する

	}

	/**
	 * A row still pending is only logged and then dropped without its clean being called.
	 */
	public void newTmpItem(){
		if(tmpItem != null){
			mvLogUtil.e(LOG_TAG,"NO ADD CELL ITEM");
		}
		tmpItem = null;

		tmpItem = new AdapterItem(this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The list consumes every touch; when touchEventProc is 0 the event never reaches
		// ListView, so scrolling and row selection stop.
		if(this.touchEventProc != 0){
			super.onTouchEvent(event);

		}
		return true;
	}

	/**
	 * Selects the per-view frame layout in setCellImage on API level 10 (GINGERBREAD_MR1) and
	 * below.
	 */
	private boolean legacyAnime = true;


	/**
	 * Rows are not removed from items; their bitmaps are only recycled, and a recycled bitmap
	 * cannot be drawn again.
	 */
	public void clean(){
		if(this.items != null){
			for(int i =0;i< this.items.size();i++){
				AdapterItem item= this.items.get(i);
				if(item != null){
					item.clean();
				}
			}
		}

		if(this.cellBitmap != null){
			this.cellBitmap.clean();
		}
		if(this.tmpItem != null){
			this.tmpItem.clean();
		}
	}

	/**
	 * Slots for one row; each array has a fixed length from the MAX constants, and a slot stays
	 * null until its setter writes it.
	 */
	public class AdapterItem{
		final baseListView list;//tree｛ツリーの親構造
		AdapterItem(baseListView list) {
			this.list = list;

			//各種変数を初期化
			this.baseIndex =  -1;
			// addItem replaces bgCell with the list's shared cellBitmap, so cleaning any item
			// recycles that background for every row.
			this.bgCell = new AdapterCellBitmap(list);
			this.iconCell = new AdapterCellBitmap(list);
			this.textCells = new AdapterCellText[MAX_TEXT_CELLS];
			this.imageCells = new AdapterCellImage[MAX_IMAGE_CELLS];
			this.numFontCells =new AdapterCellImage[MAX_FONT_CELLS];
			this.buttons =new baseButton[MAX_BUTTON_CELLS];

		}
		int yPos;
		int cellHeight;
		baseFrameLayout layout;
		AdapterCellBitmap bgCell;
		AdapterCellBitmap iconCell;
		AdapterCellText []textCells;
		AdapterCellImage []imageCells;
		AdapterCellImage []numFontCells;
		baseButton []buttons;

		//アニメ
		AnimationDrawable frameAnime;
		int baseIndex;

		public void clean(){
			int i = 0;
			mvLogUtil.i(LOG_TAG,"start List Adapter Clean");
			if(this.bgCell != null) this.bgCell.clean();
			if(this.iconCell != null) this.iconCell.clean();

			if(this.textCells != null){
				for( i=0;i<MAX_TEXT_CELLS;i++){
					if(this.textCells[i] != null)this.textCells[i].clean();
				}
			}

			if(this.imageCells != null){
				for( i=0;i<MAX_IMAGE_CELLS;i++){
					if(this.imageCells[i] != null)this.imageCells[i].clean();
				}
			}

			if(this.buttons  != null){
				for( i=0;i<MAX_BUTTON_CELLS;i++){
					if(this.buttons[i] != null)this.buttons[i].clearBitmap();
				}
			}

			if(this.numFontCells != null){
				for( i=0;i<MAX_FONT_CELLS;i++){
					if(this.numFontCells[i] != null)this.numFontCells[i].clean();
				}
			}

			// Stopping the animation and resetting baseIndex lets the item take a fresh sequence
			// of frames.
			if(this.frameAnime != null){
				this.frameAnime.stop();
				this.frameAnime = null;
				this.baseIndex = -1;
			}
			mvLogUtil.i(LOG_TAG,"end List Adapter Clean");
		}//clear
	}//AdapterItem

	/**
	 * Set only by setListData; before that they are 0, which turns every scaled size and position
	 * into 0.
	 */
	private float scaleX;
	private float scaleY;

	/**
	 * セルの背景画像を描画する
	 */
	public void setCellBgImage(
			String imageName
			,float x
			,float y
			,float width
			,float height
			,int srcX
			,int srcY
			,int srcWidth
			,int srcHeight
			,float durationScale){


		// The bitmap is made once, at the unscaled list width and the height of the first call;
		// later calls draw onto it. Its recorded display size is the scaled one, and addItem
		// stretches the bitmap to it with FIT_XY.
		if(this.cellBitmap == null){

			this.cellBitmap = new AdapterCellBitmap(this);
			this.cellBitmap.bitmap = Bitmap.createBitmap(this.cellWidth, (int)height
					, Bitmap.Config.ARGB_8888);
			this.cellBitmap.height = (int)(height*this.scaleY);
			this.cellBitmap.width = (int)(this.cellWidth*scaleX);

		}

		if(imageName != null){
			Canvas canvas = new Canvas(this.cellBitmap.bitmap);//canvasを作成してbitmapを持つ
			Bitmap drawBitmap;
			// With a source rectangle only that region is cut out, and it is enlarged only when
			// smaller in either direction: a 64 by 32 region drawn into 128 by 32 is scaled
			// because 64 is less than 128.
			if((srcWidth !=0) && (srcHeight != 0)){
				drawBitmap = dialogCenter.getBitMapForRect(imageName+".png",this.context,srcX,srcY,srcWidth,srcHeight);
				if((srcWidth<width) || (srcHeight < height)){
					drawBitmap= Bitmap.createScaledBitmap(drawBitmap,(int)width,(int) height,false);
				}
			}else{
				// Without a source rectangle the whole file is always scaled to width by height.
				final String filename= imageName+".png";
				drawBitmap = dialogCenter.getBitMap(filename,this.context);

				drawBitmap= Bitmap.createScaledBitmap(drawBitmap,(int)width,(int) height,false);
			}
			// x and y are unscaled, matching the unscaled bitmap they draw into.
			canvas.drawBitmap(drawBitmap,   x,  y, null);

		}// if(filename != null)

	}

	/**
	 * The bitmap is loaded at the unscaled size, while position and displayed size are scaled,
	 * leaving the stretch to FIT_XY in addItem.
	 */
	public void setCellIcon( String imageName,int x,int y,int width ,int height ){
		if(this.tmpItem == null){
			mvLogUtil.e(LOG_TAG,"no cleate tmpItem");
		}

		this.tmpItem.iconCell.bitmap = dialogCenter.getBitmapForSize(imageName+".png",this.context,width,height);
		this.tmpItem.iconCell.x = (int)(x*this.scaleX);
		this.tmpItem.iconCell.y = (int)(y*this.scaleY);
		this.tmpItem.iconCell.width = (int)(width*this.scaleX);
		this.tmpItem.iconCell.height = (int)(height*this.scaleY);
		mvLogUtil.i(LOG_TAG,String.format("SET ICON[%d] FILE[%s]",items.size(),imageName));

	}

	/**
	 * Unlike the text, icon and number setters, this passes the coordinates on without applying
	 * scaleX or scaleY.
	 */
	public void setCellImage(int tag,String tckName,
			int x,
			int y,
			int width,
			int height,
			int imgX,
			int imgY,
			int imgWidth,
			int imgHeight,
			float s
			){

		// An out-of-range tag is only logged; the array write at the end then throws
		// ArrayIndexOutOfBoundsException.
		if((tag <0) || (tag >= MAX_IMAGE_CELLS)){
			mvLogUtil.e(LOG_TAG,"setCellImage HAIRETU INDEX OUT :"+tag);
		}

		if(this.tmpItem == null){
			mvLogUtil.e(LOG_TAG,"no tmpItem is NULL");
		}

		baseImageView image;

		// A nonzero s makes this image one animation frame with s as its duration factor; 0 makes
		// a still image.
		if(s != 0){

			// Here each frame becomes its own still view, 20 pixels lower per slot: with baseIndex
			// 2 and tag 4 it sits at y minus 5 plus 40, that is y plus 35.
			if( Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 && this.legacyAnime){
				if(tmpItem.baseIndex == -1){
					//baseIndex値ｓ定します。
					tmpItem.baseIndex = tag;
				}
				image = dialogCenter.makeImageView(tckName,x, y-5+(tag -tmpItem.baseIndex) *20, width, height, imgX, imgY, imgWidth, imgHeight,this.context);
			}else{
				// Each frame still gets a new view, but all of them share the row's single looping
				// AnimationDrawable.
				image = dialogCenter.makeImageView(tckName, x, y, width, height, imgX, imgY, imgWidth, imgHeight, this.context);

				//AnimationData
				if(this.tmpItem.frameAnime == null)
				{
					this.tmpItem.frameAnime = new AnimationDrawable();
					this.tmpItem.frameAnime.setOneShot(false);
				}

				final String filename = tckName+ ".png";

				Bitmap bitmap = dialogCenter.getBitMapForRect(filename,this.context,imgX,imgY,imgWidth,imgHeight);

				// Each frame lasts 33.33 times s times 10 ms, truncated: s of 0.5 gives 166 ms.
				final Drawable drawable = new BitmapDrawable(bitmap);
				//アニメーションは大きい10倍をします。數は古総合に依存して
				this.tmpItem.frameAnime.addFrame(drawable,  (int) (33.33F*s*10.0F));

				//AnimationViewに
				image.setImageBitmap(null);//アニメーションあり画像と違う、初期化だけが必要である
				image.setImageDrawable(this.tmpItem.frameAnime);
				// Starting only once keeps later frames from restarting the running animation.
				if(!this.tmpItem.frameAnime.isRunning()){
					this.tmpItem.frameAnime.start();
				}
				// After the first frame, tag is rewritten to baseIndex, so every frame lands in
				// that one slot and replaces the previous view; the last view kept shows the whole
				// animation.
				if(this.tmpItem.baseIndex == -1){
					this.tmpItem.baseIndex = tag;
				}else{
					//すでにあります。baseIndexが更新しません。
					tag = this.tmpItem.baseIndex;
				}
			}


		}else{
			// X,Y Set
			image = dialogCenter.makeImageView(tckName, x, y, width, height, imgX, imgY, imgWidth, imgHeight, this.context);

		}

		if(this.tmpItem.imageCells[tag]== null) this.tmpItem.imageCells[tag] = new baseListView.AdapterCellImage(this);
		this.tmpItem.imageCells[tag].imageView = image;

	}

	public void setCellItemButton(
			int tag,
			//使いないのものを0、null）に設定します。
			int x,
			int y,
			int width,
			int height,

			boolean touche,

			String toucheChild1,
			String toucheChild2,
			String toucheChild3,
			String popChild1,
			String popChild2,
			String popChild3,
			String overlayChild1,
			String overlayChild2,
			String overlayChild3,

			int czxToWP,
			int czyToWP,
			int cczxToWP,
			int cczyToWP,
			int popToWpx,
			int popToWpy,
			int popToWpz,
			int popToCzx,
			int popToCzy,
			int popToCzz,
			int popToCzw ,
			int popToCzh
			){

		if((tag <0)|| (tag >= MAX_BUTTON_CELLS)){
			mvLogUtil.e(LOG_TAG, String.format("setCellItemButton rangeNo@%d]",tag));
		}

		if(this.tmpItem == null){
			mvLogUtil.e(LOG_TAG,"no tmpItem is NULL");
		}
		// Any button already in the slot is replaced without being cleaned.
		this.tmpItem.buttons[tag] = dialogCenter.makeButton(x, y, width, height, touche, toucheChild1, toucheChild2, toucheChild3, popChild1,popChild2, popChild3, overlayChild1, overlayChild2, overlayChild3, czxToWP, czyToWP, cczxToWP, cczyToWP, popToWpx, popToWpy, popToWpz, popToCzx, popToCzy, popToCzz, popToCzw, popToCzh,dialogCenter$BUTTON_MAKE_MODE.USE_onTOUCHE.ordinal(),this.context);

		// A focusable child in a ListView row takes focus away from the row, so the button is kept
		// unfocusable.
		this.tmpItem.buttons[tag].setFocusable(false);
	}

	public void setCellItemText(int tag,
			String text,
			int x,
			int y,
			int width,
			int height,
			int color,
			int fontSize,
			int gravity,
			int forceAdjust){

		if((tag <0) || (tag >= MAX_TEXT_CELLS)){
			mvLogUtil.e(LOG_TAG,"setCellItemText HAIRETU INDEX OUT:"+tag);
		}

		if(this.tmpItem == null){
			mvLogUtil.e(LOG_TAG,"no tmpItem is NULL");
		}
		// Position, width and font size are scaled here. Colour and gravity are passed unscaled.
		final baseTextView textView = dialogCenter.makeTextView(this.context, text, (int)(x*this.scaleX), (int)(y*this.scaleY), (int)(width*this.scaleX)
				, -2, null, (int)(fontSize * this.scaleY)
				, color, gravity, (int)(y*this.scaleY), (int)(x*this.scaleX),0);

		// An existing slot object is reused, with only its view and text replaced.
		if( this.tmpItem.textCells[tag] == null)this.tmpItem.textCells[tag] = new AdapterCellText(this);
		this.tmpItem.textCells[tag].textView = textView;
		this.tmpItem.textCells[tag].text = text;

	}

	public void setCellNumFont(int tag,
			int x ,
			int y,
			int width,
			int height,
			int digitCount,
			int value,
			String numTexName,
			float scale){

		if((tag < 0) || (tag >=MAX_FONT_CELLS)){
			mvLogUtil.e(LOG_TAG,"CELL_IMAGE_NUM_MAX INDEX OVER");
		}

		if(this.tmpItem == null){
			mvLogUtil.e(LOG_TAG,"no tmpItem is NULL");
		}
		// All four geometry values are scaled before the view is built, while scale is passed
		// through unchanged.
		baseImageView numfontView=	dialogCenter.makeNumFontImageView((int)(x*this.scaleX),
				(int)( y*this.scaleY),(int) (width*this.scaleX),
				(int)(height*this.scaleY), digitCount, value, numTexName,
				scale, this.context);

		if(this.tmpItem.numFontCells[tag] == null)this.tmpItem.numFontCells[tag] = new AdapterCellImage(this);
		this.tmpItem.numFontCells[tag].imageView = numfontView;

	}


	public void setListData(
			int listIndex,
			int listLeft,
			int ListTop,
			int listWidth,
			int listHeight,
			int cellHeight,
			float scaleX,
			float scaleY
			){

		this.scaleX = scaleX;
		this.scaleY = scaleY;

		this.listIndex = listIndex;
		// Example: listLeft 100 with scaleX 1.5 gives a left margin of 150.
		this.listLeft = (int) (listLeft * this.scaleX);
		this.listTop =(int) ( ListTop * this.scaleY);
		this.listWidth = (int) (listWidth * this.scaleX);
		this.listHeight = (int) (listHeight * this.scaleY);
		this.cellHeight = (int) (cellHeight * this.scaleY);

		// The listWidth parameter shadows the field, so cellWidth keeps the unscaled width, which
		// sizes the background bitmap.
		this.cellWidth = listWidth;

		//左上の方向にレイアウトします。
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.listWidth,this.listHeight,Gravity.TOP | Gravity.LEFT);

		// With TOP and LEFT gravity the margins act as the list's absolute scaled position in its
		// frame parent.
		lp.topMargin = this.listTop;
		lp.leftMargin = this.listLeft;

		this.setLayoutParams(lp);	
	}

	public class AdapterCellImage {
		final baseListView list;

		public AdapterCellImage(baseListView list) {
			this.list = list;
		}
		baseImageView imageView;

		/**
		 * Recycles a plain bitmap through clearBitmap, then also detaches any other drawable such
		 * as a shared frame animation.
		 */
		public void clean(){

			if(this.imageView != null){
				this.imageView.clearBitmap();
				this.imageView.setImageDrawable(null);
			}
		}
	}

	public class AdapterCellText {
		final baseListView list;

		public AdapterCellText(baseListView list) {
			this.list = list;
		}
		baseTextView textView;
		String text;

		public void clean(){
		}
	}

	public class AdapterCellBitmap {
		final baseListView list;
		AdapterCellBitmap(baseListView list) {
			this.list = list;
			this.bitmap = null;
			this.height = 0;
			this.width = 0;
			this.y = 0;
			this.x = 0;
		}

		Bitmap bitmap;
		int height;
		int width;
		int y;
		int x;

		/**
		 * The bitmap is recycled but the reference is kept, so it must not be drawn again.
		 */
		public void clean() {
			if(bitmap != null)bitmap.recycle();
		}//clean
	};//AdapterCellBitmap

	public class BitmapServer {
		final baseListView list;

		BitmapServer(baseListView list) {
			this.list = list;
			this.bitmap = null;
			this.name = null;
			this.count = 0;
		}
		Bitmap bitmap;
		String name;
		int count;
	};

	//リスト
	public class ListAdapter extends BaseAdapter {
		final baseListView list;

		public ListAdapter(baseListView list) {
			super();
			this.list = list;
		}

		public AdapterItem getAdapterItem(int index){
			return list.items.get(index);
		}

		@Override
		public int getCount() {
			return list.items.size();
		}

		@Override
		public Object getItem(int index) {
			return getAdapterItem(index);
		}

		@Override
		public long getItemId(int id) {
			// Ids are simply the row positions.
			return id;
		}

		@Override
		public View getView(int _index, View v, ViewGroup parent) {
			// convertView is ignored and the row's stored layout is returned, so each row keeps
			// its own view.
			return list.items.get(_index).layout;
		}//getView
	}// ListAdapter end



	//-----------------------------------------------------------------
	// その他宣言

	public baseFrameLayout parentLayout;
	Context context;


	// フレームに単位で分管を設定する
	public void setToucheEventProc(int proc) {

		// Only rows already in items get the new flag, and only in their two button slots; rows
		// added later keep their buttons' own setting.
		this.touchEventProc = proc;

		for(int i =0 ;i<this.items.size();i++){
			final AdapterItem item = items.get(i);
			if(item.buttons != null){
				if(item.buttons[0] != null){
					item.buttons[0].setToucheEventProc(proc);
				}

				if(item.buttons[1] != null){
					item.buttons[1].setToucheEventProc(proc);
				}
			}
		}

	}// setToucheEventProc

}
