/*
 * Shows the learning tab as a web page: the constructors inflate parts_learn, find the WebView
 * tagged out, enable JavaScript on it and load the address held in Static.RES_LEARN.
 */
package ir.zallario.works.botox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class LearnView extends LinearLayout
{
	private final Context mContext;
	private View ui_header;
	private WebView ui_out;
	
	public LearnView(Context context)
    {
        super(context);
        mContext=context;
        ui_Make();
    }
    
	public LearnView(Context context, AttributeSet attrs)
    {
        super(context, attrs);        
        mContext=context;
        ui_Make();
    }
    
	public LearnView(Context context, AttributeSet attrs, int defStyle)
    {
    	
        super(context, attrs, defStyle);
        mContext=context;
        ui_Make();
    }
    
    @SuppressLint("SetJavaScriptEnabled")
	private void ui_Make()
    {
		((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.parts_learn, this);
		ui_header = findViewById(R.id.header);
		ui_out = (WebView) findViewWithTag("out");
		// JavaScript is enabled before loadUrl so that scripts on the loaded page can run.
		ui_out.getSettings().setJavaScriptEnabled(true);
		ui_out.loadUrl(Static.RES_LEARN);
    }
    
    private void ui_Resize()
    {
    }
    
    /**
     * Does nothing. It lets Main pass the same font to every tab, while the page's own styling
     * decides how its text looks.
     */
    public void setTypeface(Typeface font)
    {
    }
}
