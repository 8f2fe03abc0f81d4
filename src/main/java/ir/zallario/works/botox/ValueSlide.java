/*
 * A series of separate images held in a list. An index past the end returns the last image, while
 * a negative index or an empty list gives null.
 */
package ir.zallario.works.botox;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

public class ValueSlide extends Value {

	public ArrayList<BitmapDrawable> resource = new ArrayList<BitmapDrawable>();
	
	@Override
	public int getType() {
		return Value.TYPE_SLIDE;
	}

	@Override
	public int getCount() {
		return resource.size();
	}

	@Override
	public BitmapDrawable getOld() {
		return getSlide(0);
	}

	@Override
	public BitmapDrawable getSlide(int number) {
		return  (getCount() > 0) && (number >= 0) ? (number >= getCount()) ? 
				getSlide(getCount()-1) : 
					(resource.get(number)) : 
					null;
	}

}
