/*
 * Builds the about tab. It inflates a layout into this LinearLayout, fills its text view from the
 * HTML in Static.RES_ABOUT, and wires a button that opens a developer dialog. That dialog is built
 * anew on each click, and each of its links launches an ACTION_VIEW intent through the stored
 * context. The font passed to setTypeface is kept in a field, applied at once to the tab's own
 * widgets, and applied to every dialog opened afterwards.
 */
package ir.zallario.works.botox;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutView extends LinearLayout
{
	/**
	 * The context given to the constructor, used for inflation, for creating the dialog and for
	 * starting activities from the link clicks.
	 */
	private final Context mContext;
	private View ui_header;
	private TextView ui_out;
	private Button ui_developer;
	/**
	 * Stays null until setTypeface receives a font. It is read when the dialog is built, so a
	 * later call changes only dialogs opened after it.
	 */
	private Typeface font;
	
	/**
	 * Every constructor stores the context and builds the view tree at once, so the child widgets
	 * exist before any setTypeface call reaches them.
	 */
	public AboutView(Context context)
    {
        super(context);
        mContext=context;
        ui_Make();
    }
    
	public AboutView(Context context, AttributeSet attrs)
    {
        super(context, attrs);        
        mContext=context;
        ui_Make();
    }
    
	public AboutView(Context context, AttributeSet attrs, int defStyle)
    {
    	
        super(context, attrs, defStyle);
        mContext=context;
        ui_Make();
    }
    
    private void ui_Make()
    {
		((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.parts_about, this);
		ui_header = findViewById(R.id.header);
		ui_out = (TextView) findViewWithTag("out");
		ui_developer = (Button) findViewWithTag("developer");
		try
		{
			// No image getter or tag handler is passed, so only the tags Html handles by itself
			// are rendered.
			ui_out.setText(Html.fromHtml(Static.RES_ABOUT,null,null));
		}
		catch (Throwable e)
		{
			// about text stays empty if the HTML can't be parsed
		}
		
        ui_developer.setOnClickListener(new Button.OnClickListener()
        {
        	public void onClick(View v)
        	{
        		// A new Dialog is built on every click, so nothing from an earlier dialog is kept,
        		// and each listener below is bound to this dialog's own views.
        		final Dialog dialog = new Dialog(mContext);
        		dialog.setContentView(R.layout.developer);
        		dialog.setTitle("درباره برنامه نویس");
        		
        		ImageView dlg_hco = (ImageView) dialog.findViewById(R.id.dlg_hco);
        		TextView dlg_developer = (TextView) dialog.findViewById(R.id.dlg_developer);
        		Button dlg_hossainkh = (Button) dialog.findViewById(R.id.dlg_hossainkh);
        		dialog.findViewById(R.id.dlg_sp);
        		TextView dlg_connect = (TextView) dialog.findViewById(R.id.dlg_connect);
        		Button dlg_site = (Button) dialog.findViewById(R.id.dlg_site);
        		Button dlg_blog = (Button) dialog.findViewById(R.id.dlg_blog);
        		Button dlg_email = (Button) dialog.findViewById(R.id.dlg_email);
        		Button dlg_email2 = (Button) dialog.findViewById(R.id.dlg_email2);
        		Button dlg_sms = (Button) dialog.findViewById(R.id.dlg_sms);
        		ImageView dlg_cando = (ImageView) dialog.findViewById(R.id.dlg_cando);
	            // Only the text-bearing widgets get the font. With no font set they keep the
	            // typeface from the layout.
	            if (font != null)
	            {
	            	dlg_developer.setTypeface(font);
		        	dlg_hossainkh.setTypeface(font);
		        	dlg_connect.setTypeface(font);
		        	dlg_site.setTypeface(font);
		        	dlg_blog.setTypeface(font);
		        	dlg_email.setTypeface(font);
		        	dlg_email2.setTypeface(font);
		        	dlg_sms.setTypeface(font);
	            }
	            // Each link opens its URI with ACTION_VIEW, so the system picks the app that
	            // handles the scheme: a browser for http, a mail app for mailto and a messaging
	            // app for sms.
	            dlg_hossainkh.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://blog.example"));
	            		mContext.startActivity(myIntent);
	            	}
	            });
	            dlg_site.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://company.example"));
	            		mContext.startActivity(myIntent);
	            	}
	            });
	            dlg_blog.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://blog.example"));
	            		mContext.startActivity(myIntent);
	            	}
	            });
	            dlg_email.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("mailto:info@company.example"));
	            		mContext.startActivity(myIntent);
	            	}
	            });
	            dlg_email2.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("mailto:developer@mail.example"));
	            		mContext.startActivity(myIntent);
	            	}
	            });
	            dlg_sms.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("sms:5550100"));
	            		mContext.startActivity(myIntent);
	            	}
	            });
	        	// The two images act as links too and use the same kind of view intent.
	        	dlg_hco.setOnClickListener(new Button.OnClickListener()
	        	{
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://company.example"));
	            		mContext.startActivity(myIntent);
	            	}
	        	});
	        	dlg_cando.setOnClickListener(new Button.OnClickListener()
	        	{
	            	public void onClick(View v)
	            	{
	            		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://partner.example"));
	            		mContext.startActivity(myIntent);
	            	}
	        	});
        		// No handler dismisses the dialog, so it stays open behind whatever app the intent
        		// starts.
        		dialog.show();
        	}
        });
    }
    
    private void ui_Resize()
    {
    }
    
    /**
     * Stores the font for dialogs opened later and applies it at once to the about text and the
     * button. A null font is stored, but it changes nothing already shown.
     */
    public void setTypeface(Typeface font)
    {
    	this.font = font;
    	if (this.font != null)
        {
            ui_out.setTypeface(this.font);
        	ui_developer.setTypeface(this.font);
        }
    }
}
