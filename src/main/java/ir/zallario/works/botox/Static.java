/*
 * Holds the app's shared resources in static fields that res_Load fills from the assets folder: an
 * image series, two fading overlays, a font and the about text. res_Load must run before anything
 * reads these fields, because they start out null. Images are read through the Value helpers, so
 * an image file that fails to open gives a null entry rather than an exception.
 */
package ir.zallario.works.botox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class Static {

	public static final String RES_LEARN_FOLDER = "file:///android_asset/learn";
	public static final String RES_LEARN_NAME = "botox/index.html";
	public static final String RES_LEARN = RES_LEARN_FOLDER + "/"+RES_LEARN_NAME;
	
	public static final String RES_ABOUT_FOLDER = "about";
	public static final String RES_ABOUT_NAME = "about.html";
	
	
	
	public static String RES_FONT_NAME = "droidnaskh.ttf";
	public static final int RES_VALUES_CONTENT_WIDTH = 339;
	public static final int RES_VALUES_CONTENT_HEIGHT = 456;
	
	public static Typeface RES_FONT = null;

	public static String RES_ABOUT = null;
	
	
	
	public static Value RES_VALUE1 = null;

	private static final String RES_VALUE1_FILE = "feeling";
	private static final String RES_VALUE1_DIR = "feeling";
	
	public static final void resValue1_Load(Context ctx){
		
		ValueSlide vs1 = new ValueSlide();
		
		// Ten files are named by multiples of 5; for example, i = 3 gives feeling/feeling15.jpg. A
		// file that fails to load still adds a null entry, so the count stays at 10.
		for (int i = 0; i < 10; i++) {
			final String FILE_NAME = RES_VALUE1_DIR + "/" + RES_VALUE1_FILE + (i*5) + ".jpg";
			vs1.resource.add(Value.readBitmapDrawable(ctx, FILE_NAME));
		}
		
		RES_VALUE1 = vs1;
	}
	
	
	
	public static Value RES_VALUE21 = null;
	public static Value RES_VALUE22 = null;

	
	private static final String RES_VALUE21_DIR = "peeling";
	private static final String RES_VALUE21_FILE = "peeling.png";
	private static final String RES_VALUE22_DIR = "peeling";
	private static final String RES_VALUE22_FILE = "peeling_frontal.png";
	
    public static final void resValue2_Load(Context ctx){
    	
		// Each overlay is one image faded over 100 slides: value21 from alpha 10 to 55 and value22
		// from 0 to 255. Both counts are 100, which ResultView relies on when one slider indexes
		// both.
		RES_VALUE21 = ValueMaker.makeOppacitySlide(ctx, 10, 55, 100, RES_VALUE21_DIR + "/" + RES_VALUE21_FILE);
		RES_VALUE22 = ValueMaker.makeOppacitySlide(ctx, 0, 255, 100, RES_VALUE22_DIR + "/" + RES_VALUE22_FILE);
    	
    }
	
	

    public static final void font_Load(Context ctx){
    	RES_FONT = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + RES_FONT_NAME);
    }

    public static final void learn_Load(Context ctx){
    	
    }

    public static final void about_Load(Context ctx){
    	try {
			InputStream is = ctx.getAssets().open(RES_ABOUT_FOLDER + "/" + RES_ABOUT_NAME);
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();
			
			// Lines are joined with no separator, so the file's line breaks are dropped. If
			// opening or reading fails, RES_ABOUT keeps its previous value.
			while(line != null){
				sb.append(line);
				line = br.readLine();
			}
			
			RES_ABOUT = sb.toString();
			
			br.close();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    
    
    public static final void res_Load(Context ctx){
		
		resValue1_Load(ctx);
		resValue2_Load(ctx);
		
		font_Load(ctx);
		
		learn_Load(ctx);
		
		about_Load(ctx);
		
		
    }
    
    /**
     * Returns null when the asset cannot be opened, or when BitmapFactory cannot decode it.
     */
    public static final Bitmap readImage(Context ctx, String fileName){
		InputStream is = null;
		Bitmap result = null;
		
		try {
			is = ctx.getAssets().open(fileName);
			result = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
}
