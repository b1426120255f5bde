/*
 * Keeps a table of loaded textures addressed by public IDs that are slot index plus one, so 0
 * never names a loaded texture. Loading goes through jinGLView's static GL helpers, using the GL
 * from GLRenderer and the context stored by reset, which must be called first. Removal frees the
 * GL texture and empties the slot for reuse. reloadTextures rebuilds every live slot in place, so
 * IDs handed out earlier keep working.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;

import java.util.ArrayList;

class TextureManager
{
	public TextureManager()
	{
	}
	Context          context  = null;
	private ArrayList<TextureEntry> textures = new ArrayList<TextureEntry>();
	public  int    getTextureID( int textureID )
	{
		// Public IDs are 1-based: ID 3 reads slot 2. IDs past the end of the table, or in emptied
		// slots, give -1.
		textureID -= 1;
		if( textureID < this.textures.size() )
		{
			final TextureEntry entry = this.textures.get( textureID );
			if( entry == null )
			{
				return -1;
			}
			
			return entry.texture.first;
		}
		return -1;
	}

	// Reuses the first free slot, otherwise appends; returns the slot index.
	private  int insertTexture( final TextureEntry entry )
	{
		final int size = this.textures.size();
		for( int i=0; i< size; i++ )
		{
			if( textures.get( i ) == null )
			{
				textures.set( i, entry );
				return i;
			}
		}

		this.textures.add( entry );
		return size;
	}

	public  IntTriple    loadTextureData( String fileName )
	{
		return jinGLView.doLoadTexture(GLRenderer.currentGL, context, fileName);
	}

	public  void  deleteTextureData( int textureID )
	{
		jinGLView.doDeleteTexture(GLRenderer.currentGL, context, textureID);
	}



	public  int  getTextureWidth( int textureID )
	{
		textureID -= 1;
		if( textureID < this.textures.size() )
		{
			final TextureEntry entry = this.textures.get( textureID );
			if( entry == null )
			{
				return -1;
			}
			return entry.texture.second;
		}
		return -1;
	}

	public  int  getTextureHeight( int textureID )
	{
		textureID -= 1;
		if( textureID < this.textures.size() )
		{
			final TextureEntry entry = this.textures.get( textureID );
			if( entry == null )
			{
				return -1;
			}
			return entry.texture.third;
		}
		return -1;
	}

	public  int loadTexture( String    fileName )
	{
		IntTriple  ret = loadTextureData( fileName );
		final int index = this.insertTexture( new TextureEntry( this, ret, fileName ) );
		// Example: slots [A, empty, C] give this entry slot 1, so the call returns ID 2.
		return index + 1;
	}
	
	public  void reloadTextures()
	{
    	mvLogUtil.d( jinGLView.TAG, String.format( "reload textures" ) );
		for( TextureEntry entry : this.textures )
		{
			if( entry!=null )
			{
		    	mvLogUtil.d( jinGLView.TAG, String.format( "reload texture fileName=%s", entry.fileName ) );
				final IntTriple   newEntry = this.loadTextureData( entry.fileName );
				// The entry is updated in place, so its slot and public ID stay the same while its
				// GL name may change.
				entry.texture = newEntry ;
		    	mvLogUtil.d( jinGLView.TAG, String.format( "reload texture ID=%d width=%d height=%d fileName=%s"
		    							    , newEntry.first, newEntry.second, newEntry.third, entry.fileName ) );
			}
		}
	}

	public  boolean  removeTexture( int textureID  )
	{
		textureID -= 1;
		if( textureID < this.textures.size() )
		{
			final TextureEntry  entry = this.textures.get( textureID );
			if( entry != null )
			{
				this.deleteTextureData( entry.texture.first );
				this.textures.set( textureID, null );
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
		return true;
	}


	public  synchronized void   reset( Context context )
	{
		this.context = context;
	}
};
