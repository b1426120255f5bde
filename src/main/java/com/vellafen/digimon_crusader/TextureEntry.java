/*
 * One TextureManager slot: its GL name and size, plus the file to reload it from.
 */
package com.vellafen.digimon_crusader;

class TextureEntry
{
	TextureEntry( TextureManager owner, IntTriple   texture, String fileName )
	{
		this.owner = owner;
		this.texture = texture;
		this.fileName = fileName;
	}

	final TextureManager   owner;
	public IntTriple    texture;
	public String       fileName;
};
