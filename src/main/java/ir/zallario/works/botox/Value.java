/*
 * Abstract base for a series of images picked by index from 0 to getCount()-1, where getOld gives
 * the image for the starting state and getType tells the two kinds apart. Also carries static
 * helpers that read images from the assets.
 */
package ir.zallario.works.botox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public abstract class Value {

	public static final int TYPE_OPPACITY = 1;
	public static final int TYPE_SLIDE = 2;
	
	public static BitmapDrawable readBitmapDrawable(Context ctx, InputStream content){
		return new BitmapDrawable(ctx.getResources(), content);
	}
	
	/**
	 * Returns null, with no report, if the asset cannot be opened or read.
	 */
	public static BitmapDrawable readBitmapDrawable(Context ctx, String path){
		BitmapDrawable resource = null;
		try {
			InputStream content = ctx.getAssets().open(path);
			resource = Value.readBitmapDrawable(ctx, content);
			content.close();
		} catch (IOException e) { }
		return resource;
	}

	public static Bitmap readBitmap(InputStream content){
		return BitmapFactory.decodeStream(content);
	}
	
	public abstract int getType();
	public abstract BitmapDrawable getOld();
	public abstract BitmapDrawable getSlide(int number);
	public abstract int getCount();
	
}
