/*
 * GLSurfaceView that sets up its EGL config and GLRenderer, holds static GL helpers for frame
 * setup and texture loading, and turns touch events into jinNatives input calls. Texture calls on
 * an instance are forwarded to one static TextureManager, whose context each new view's init
 * replaces. Touches go first to SensorController, then are routed by action to handlers that
 * report one pointer or up to four, as multiTouch selects.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;

import javax.microedition.khronos.opengles.GL10;

class jinGLView extends GLSurfaceView
{

	static String   TAG   = "RenderView";
	private static final boolean DEBUG = true;
	private static final int UNUSED_FLAG = 1;

	public static int  reloadCounter = 0;

	/**
	 * Shared by every jinGLView; TextureManager.loadTextureData calls back into doLoadTexture.
	 */
	static TextureManager textureManager = new TextureManager();


	int surfaceWidth;
	int surfaceHeight;





	public jinGLView( Context context )
	{
		super( context );
    	mvLogUtil.d( TAG, String.format( "jinGLView constructor" ) );

		boolean translucent = false;
		int depth = 0;
	    int stencil = 0;
	    	init( translucent, depth, stencil );

	}
	public jinGLView( Context context, boolean translucent, int depth, int stencil )
	{
		super( context );
		init( translucent, depth, stencil );
	}

	/**
	 * Frees one GL texture name; used when a load fails and by TextureManager.removeTexture.
	 */
	static void doDeleteTexture( GL10 gl, Context context, int textureID )
	{
		int[] textures0 = new int[1];
			
		textures0[0] = textureID;
		gl.glDeleteTextures(1, textures0, 0);
	}

	/**
	 * Per-frame setup: clears to opaque black and maps a 320 by 480 space with y growing downward.
	 * Blending treats source colors as already multiplied by alpha.
	 */
	static void step(GL10 gl)
	{
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, 320, 480, 0, -1, 1);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	
	
	/**
	 * Creates a GL texture from fileName and returns its name, width and height, or null (and
	 * deletes the name) if loading throws.
	 */
	static IntTriple  doLoadTexture( GL10 gl, Context context, String fileName )
	{
		IntTriple  ret;
    	mvLogUtil.e( TAG, "Texture file : " + fileName );

		BufferedInputStream is = null;
		// The last four characters are treated as the extension, so "bg.png" gives "bg.smp" and
		// "bg.png".
		int length = fileName.length(); 
		String smp = fileName.substring(0,length-4) + ".smp";
		String png = fileName.substring(0,length-4) + ".png";
		
		 ret = null;
		int[] textures = new int[1];

		// The name is made before loading so the catch can delete it if any later step throws.
		gl.glGenTextures(1, textures, 0);

		int textureId = textures[0];


		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
		        GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);

		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

		try {
			Bitmap bitmap = null;

			// Look for .smp, then .png: first in the app's files, then in the assets.
			try{
				is = new BufferedInputStream(context.openFileInput( smp ),8192);
			}catch(FileNotFoundException ePNG){
				try{
					is = new BufferedInputStream(context.openFileInput( png ),8192);
				}catch(FileNotFoundException eBMP){
					try {
						is = new BufferedInputStream(context.getAssets().open(smp),8192);
					}catch(FileNotFoundException eJPG){			
						try{
							is = new BufferedInputStream(context.getAssets().open(png),8192);
						}catch( FileNotFoundException e ){
							mvLogUtil.e( TAG, "ERROR!! loadTexture: " + e.toString() );
						}
					}
				}
			}
			
			// If none of the four sources opens, is is still null and a step below throws, so the
			// catch frees the texture and null is returned.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

			final int w = bitmap.getWidth();
			final int h = bitmap.getHeight();

			// Uploads level 0 from the bitmap; its pixels are not needed after this, so it is
			// recycled.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			is.close();

			ret = new IntTriple( textureId, w, h );
		}
		catch( Exception e ){
			mvLogUtil.e( TAG, "ERROR!! loadTexture: " + e.toString() );
			doDeleteTexture( gl, context, textureId );
		}
		// Unbinds on both the success and failure paths, so later GL calls do not change this
		// texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		return ret;
	}


	static void  init( GL10 gl, int width, int height )
	{
		gl.glViewport(0, 0, width, height);
	}



	/**
	 * A translucent request switches the surface format and asks for channel sizes 8,8,8,8;
	 * otherwise 5,6,5,0. textureManager then takes this view's context for later loads.
	 */
	private void  init(boolean transparent, int depth, int stencil )
	{
		if( transparent ){
			 this.getHolder().setFormat( PixelFormat.TRANSLUCENT );  
		}
		this.setEGLConfigChooser( transparent ?
				new ColorConfigChooser( 8, 8, 8, 8, depth, stencil )
			: 	new ColorConfigChooser( 5, 6, 5, 0, depth, stencil ) );
		GLRenderer renderer = new GLRenderer();
		this.setRenderer( renderer );
		textureManager.reset( this.getContext() );
	}
	
	public void    			Term()
	{
		GLRenderer.firstSurface = true;
	}
	
	public  int 		getReloadCounter()
	{
		return reloadCounter;
	}

	public  int    getTextureID( int textureID )
	{
		return textureManager.getTextureID( textureID );
	}
	
	public  int  getTextureWidth( int textureID )
	{
		return textureManager.getTextureWidth( textureID );
	}

	public  int  getTextureHeight( int textureID )
	{
		return textureManager.getTextureHeight( textureID );
	}

	public  int loadTexture( String    fileName )
	{
		return textureManager.loadTexture( fileName );
	}
	
	public  boolean  removeTexture( int textureID  )
	{
		return textureManager.removeTexture( textureID );
	}
	
	/**
	 * Static, so the last single-pointer position carries over between gestures and views. It
	 * stands in for the previous position when an event has no history.
	 */
	private static float lastTouchX = 0.0f;
	private static float lastTouchY = 0.0f;
	/**
	 * Starts false; while false, every event takes the single-pointer path.
	 */
	boolean multiTouch=false;

	private boolean	touchEventProcessTouchBegin( MotionEvent event )
	{
		return (multiTouch)?touchEventProcessSetMultiTouch( event ):
											touchEventProcessSetTouch( event );
	}

	/**
	 * Reports up to four pointers by pointer index. Each pointer's previous position is its oldest
	 * batched historical sample, or its current position when the event has no history.
	 */
	private boolean	touchEventProcessSetMultiTouch( MotionEvent event )
	{
		int touchCount = event.getPointerCount();
		int historyCount = event.getHistorySize();
		
		if( touchCount>4 )
			touchCount = 4;
		
		for( int index=0; index<touchCount; index++ )
		{
			float x = event.getX(index);
			float y = event.getY(index);

			float prevX;
			float prevY;
			
			if( historyCount > 0 )
			{ 
				prevX = event.getHistoricalX(index,0);
				prevY = event.getHistoricalY(index,0);
			}
			else
			{
				prevX = x;
				prevY = y;
			}

			jinNatives.GameInputSetTouches( index, x, y, prevX, prevY );
		}
		return true;
	}
	/**
	 * Reports pointer 0. Without history, the previous position is the stored last touch: a down
	 * at (50,80) after a last move at (10,20) reports a move from (10,20).
	 */
	private boolean	touchEventProcessSetTouch( MotionEvent event )
	{
		int historyCount = event.getHistorySize();
		float x = event.getX();
		float y = event.getY();
		float prevX;
		float prevY;

		if( historyCount > 0 )
		{
			prevX = event.getHistoricalX(0);
			prevY = event.getHistoricalY(0);
	    }
	    else
	    {
	    	mvLogUtil.w( "jinGLView", "touch history not found" );
	    	prevX = lastTouchX;
	    	prevY = lastTouchY;
	    }

                
		jinNatives.GameInputSetTouches( 0, x, y, prevX, prevY );

	    lastTouchX = x;
	    lastTouchY = y;
		return true;
	}

	private boolean	touchEventProcessReleaseTouch( MotionEvent event )
	{
		jinNatives.GameInputReleaseTouches( event.getX(), event.getY() );
		return true;

	}
	/**
	 * Sends one release per pointer in the event, capped at four, with positions only and no
	 * index.
	 */
	private boolean	touchEventProcessReleaseMultiTouch( MotionEvent event )
	{
		int touchCount = event.getPointerCount();
		
		if( touchCount>4 )
			touchCount = 4;
		
		for( int index=0; index<touchCount; index++ )
		{
			float x = event.getX(index);
			float y = event.getY(index);

			jinNatives.GameInputReleaseTouches( x, y );
		}
		return true;
	}
	
	private boolean	touchEventProcessTouchMoved( MotionEvent event )
	{
		return (multiTouch)?touchEventProcessSetMultiTouch( event ):
												touchEventProcessSetTouch( event );
	}

	private boolean	touchEventProcessTouchEnded( MotionEvent event )
	{
		return (multiTouch)?touchEventProcessReleaseMultiTouch( event ):
												touchEventProcessReleaseTouch( event );
	}

	private boolean	touchEventProcess( MotionEvent event )
	{

		// getAction() is not masked, so pointer events keep their index bits. The listed constants
		// cover pointer indexes 0 to 2, and other indexes fall to default.
		switch( event.getAction()  )
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_3_DOWN:	return touchEventProcessTouchBegin( event );

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_3_UP:	return touchEventProcessTouchEnded( event );

			case MotionEvent.ACTION_MOVE:			return touchEventProcessTouchMoved( event );
			
			// Unknown actions are logged, with the full event while DEBUG is true, and then return
			// false like a cancel.
			default:
				mvLogUtil.e( "jinGLView", "Did Received Unknown MotionEvent" );
				if( DEBUG )
				{
					mvLogUtil.e( "jinGLView", event.toString() );
				}
				// falls through
			case MotionEvent.ACTION_CANCEL:			return false;
				
		}
	}


    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
		// Any touch while movieFinished is set raises movieSkipRequested.
		if(jinActivity.movieFinished){
			jinActivity.movieSkipRequested=true;
		}
		SensorController.onTouchEventMediation(event);
		// Events this view did not handle, such as cancel, go to GLSurfaceView's own handling.
		return touchEventProcess( event ) ? true : super.onTouchEvent(event);
    }

}
