/*
 * Builds a ValueOppacity from one image and an alpha range, read either from a stream or from an
 * asset path. startOppacity becomes the minimum alpha and endOppacity the maximum, and both
 * overloads set the same fields.
 */
package ir.zallario.works.botox;

import android.content.Context;

import java.io.InputStream;

public class ValueMaker {
	public static ValueOppacity makeOppacitySlide(Context ctx, int startOppacity, int endOppacity, int slideCount, InputStream content){
		ValueOppacity result = new ValueOppacity();

		result.ctx = ctx;
		result.maxOppacity = endOppacity;
		result.minOppacity = startOppacity;
		result.slideCount = slideCount;
		result.resource = Value.readBitmapDrawable(ctx, content);
		
		return result;
	}
	public static ValueOppacity makeOppacitySlide(Context ctx, int startOppacity, int endOppacity, int slideCount, String path){
		ValueOppacity result = new ValueOppacity();

		result.ctx = ctx;
		result.maxOppacity = endOppacity;
		result.minOppacity = startOppacity;
		result.slideCount = slideCount;
		result.resource = Value.readBitmapDrawable(ctx, path);
		
		return result;
	}
}
