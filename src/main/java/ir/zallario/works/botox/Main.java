/*
 * Hosts three tabs in one portrait activity, where a footer of three text buttons switches which
 * of the result, learning and about views is visible. onCreate loads the shared resources,
 * inflates the layout, looks up the views, applies the shared font and then shows the result tab.
 * The tab views are built during inflation, and their constructors read values from Static, so
 * res_Load has to run before setContentView.
 */
package ir.zallario.works.botox;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Main extends Activity
{
	ViewGroup content;
	ViewGroup footer;
	TextView footer_result,footer_learn,footer_about;
	ResultView content_result;
	LearnView content_learn;
	AboutView content_about;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		Static.res_Load(this);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        readElements();
        setFont();
        tab_Click(0);
    }
	
	/**
	 * Maps 1 to the learning tab and 2 to the about tab, while 0 and any other value show the
	 * result tab. The selected footer button gets the white background and the others black, and
	 * hidden views use GONE so they take no layout space.
	 */
	private void tab_Click(int key)
	{
		switch (key)
		{
		case 1:
			footer_result.setBackgroundResource(R.drawable.base_black);
			footer_learn.setBackgroundResource(R.drawable.base_white);
			footer_about.setBackgroundResource(R.drawable.base_black);
			content_result.setVisibility(View.GONE);
			content_learn.setVisibility(View.VISIBLE);
			content_about.setVisibility(View.GONE);
			break;
		case 2:
			footer_result.setBackgroundResource(R.drawable.base_black);
			footer_learn.setBackgroundResource(R.drawable.base_black);
			footer_about.setBackgroundResource(R.drawable.base_white);
			content_result.setVisibility(View.GONE);
			content_learn.setVisibility(View.GONE);
			content_about.setVisibility(View.VISIBLE);
			break;
		default:
			footer_result.setBackgroundResource(R.drawable.base_white);
			footer_learn.setBackgroundResource(R.drawable.base_black);
			footer_about.setBackgroundResource(R.drawable.base_black);
			content_result.setVisibility(View.VISIBLE);
			content_learn.setVisibility(View.GONE);
			content_about.setVisibility(View.GONE);
			break;
		}
		// Setting a background can replace a view's padding with the drawable's own, so the
		// 10-pixel horizontal padding is set again after every switch.
		footer_result.setPadding(10, 0, 10, 0);
		footer_learn.setPadding(10, 0, 10, 0);
		footer_about.setPadding(10, 0, 10, 0);
	}
	
	private void readElements()
	{
		// The buttons are looked up inside footer and the tab views inside content, and the casts
		// assume the layout declares those ids with these classes. Each button then calls
		// tab_Click with its tab's number.
		content = (ViewGroup) findViewById(R.id.content);
		footer = (ViewGroup) findViewById(R.id.footer);
		footer_result = (TextView) footer.findViewById(R.id.btn_result);
		footer_learn = (TextView) footer.findViewById(R.id.btn_learn);
		footer_about = (TextView) footer.findViewById(R.id.btn_about);
		content_result = (ResultView) content.findViewById(R.id.content_result);
		content_learn = (LearnView) content.findViewById(R.id.content_learn);
		content_about = (AboutView) content.findViewById(R.id.content_about);
		footer_result.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				tab_Click(0);
			}
		});
		footer_learn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				tab_Click(1);
			}
		});
		footer_about.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				tab_Click(2);
			}
		});
	}
	
	private void setFont()
	{
		// All six views get Static.RES_FONT: AboutView also keeps it for its dialog, while
		// LearnView ignores it.
		footer_result.setTypeface(Static.RES_FONT);
		footer_learn.setTypeface(Static.RES_FONT);
		footer_about.setTypeface(Static.RES_FONT);
		content_result.setTypeface(Static.RES_FONT);
		content_learn.setTypeface(Static.RES_FONT);
		content_about.setTypeface(Static.RES_FONT);
	}
}
