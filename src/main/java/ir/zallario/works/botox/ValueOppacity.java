/*
 * A single image shown at a changing alpha, where slide n means the alpha that getAlpha(n) gives,
 * and min, max and count are set by ValueMaker. getSlide hands back the one shared drawable with
 * its alpha changed in place, so every holder sees the latest slide's alpha. getOld instead builds
 * a separate drawable on the same bitmap, fixed at the alpha of slide 0.
 */
package ir.zallario.works.botox;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public class ValueOppacity extends Value {

	public BitmapDrawable resource = null;
	public Context ctx = null;
	public int slideCount = 0;
	public int minOppacity = 0;
	public int maxOppacity = 100;
	
	@Override
	public int getType() {
		return Value.TYPE_OPPACITY;
	}

	@Override
	public int getCount() {
		return slideCount;
	}

	
	/**
	 * Rises linearly from min by (max-min)*slide/count, multiplied before dividing. For example,
	 * 0..255 over 100 slides gives 252 at slide 99. Out-of-range slides clamp to the ends, and a
	 * count of 0 gives 0.
	 */
	private final int getAlpha(int slideNumber){
		int result = 0;
	
		if(getCount() > 0){
			if(slideNumber < 0){
				result = getAlpha(0);
			}else if(slideNumber >= getCount()){
				result =  getAlpha(getCount() - 1);
			}else {
				result = minOppacity + (maxOppacity-minOppacity) * slideNumber / getCount();
			}
		}
		
		return result;
	}

	@Override
	public BitmapDrawable getOld() {
		BitmapDrawable result = null;
		
		if(resource==null){
			result = null;
		} else {
			result = new BitmapDrawable(ctx.getResources(), resource.getBitmap());
			result.setAlpha(getAlpha(0));
		}
	
		return result;
	}

	@Override
	public BitmapDrawable getSlide(int number) {
		BitmapDrawable result = null;
		// Gives null when there is no image or no slides.
		if( (resource != null)&&(getCount() > 0) ) {
			result = resource;
			result.setAlpha(getAlpha(number));
		}
		return result;
	}


}
