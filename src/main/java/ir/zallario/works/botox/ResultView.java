/*
 * A compound view that shows a before image and an after image, side by side or one at a time,
 * with two sliders that pick which stage the after side shows. ui_Make inflates the layout, finds
 * each child by tag, wires the listeners, fills the before side from the Static values' getOld
 * images and primes the sliders so their listeners draw the after side. The Static values must
 * already be loaded, because ui_Make reads them. The checkbox drives ui_Resize, which sizes both
 * image boxes, while slider moves and preview taps only change which of before, blank and after
 * are visible.
 */
package ir.zallario.works.botox;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ResultView extends LinearLayout {

	Context mContext;

	ViewGroup ui_header;
	ViewGroup ui_preview;
	ViewGroup ui_selector;
	
	CheckBox ui_showbefore;
	
	ViewGroup ui_preview_before;
	View ui_preview_blank;
	ViewGroup ui_preview_after;
	
	ViewGroup ui_preview_before_content;
	TextView ui_preview_before_mark;
	ViewGroup ui_preview_after_content;
	TextView ui_preview_after_mark;
	
	ImageView ui_preview_before_content_value1;
	ImageView ui_preview_before_content_value21;
	ImageView ui_preview_before_content_value22;
	
	ImageView ui_preview_after_content_value1;
	ImageView ui_preview_after_content_value21;
	ImageView ui_preview_after_content_value22;
	
	ViewGroup ui_selector_value1;
	ViewGroup ui_selector_value2;
	
	TextView ui_selector_value1_title;
	SeekBar ui_selector_value1_slider;
	TextView ui_selector_value1_percent;
	TextView ui_selector_value2_title;
	SeekBar ui_selector_value2_slider;
	TextView ui_selector_value2_percent;
	
	public ResultView(Context context) {
		super(context);

		mContext = context;
		
		ui_Make();
	}

	public ResultView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		
		ui_Make();
	}
	
	public ResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		
		ui_Make();
	}

	private void ui_Make() {
		LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout directly to this view, so
		// viewContent is this view and each lookup below searches the inflated tree by tag rather
		// than by id.
		View viewContent = layoutInflater.inflate(R.layout.parts_result, this);
		
		ui_header = (ViewGroup)viewContent.findViewWithTag("header");
		
		ui_preview = (ViewGroup)viewContent.findViewWithTag("preview");
		ui_selector = (ViewGroup)viewContent.findViewWithTag("selector");

		ui_showbefore = (CheckBox)viewContent.findViewWithTag("showpast");

		// The sides are looked up inside the preview group, and content and mark inside each side,
		// so the same tags can repeat on both sides without clashing.
		ui_preview_before = (ViewGroup)ui_preview.findViewWithTag("before");
		ui_preview_blank = ui_preview.findViewWithTag("blank");
		ui_preview_after = (ViewGroup)ui_preview.findViewWithTag("after");
		
		ui_preview_before_content = (ViewGroup)ui_preview_before.findViewWithTag("content");
		ui_preview_before_mark = (TextView)ui_preview_before.findViewWithTag("mark");
		ui_preview_after_content = (ViewGroup)ui_preview_after.findViewWithTag("content");
		ui_preview_after_mark = (TextView)ui_preview_after.findViewWithTag("mark");
		
		ui_preview_before_content_value1 = (ImageView)ui_preview_before_content.findViewWithTag("value1");
		ui_preview_before_content_value21 = (ImageView)ui_preview_before_content.findViewWithTag("value21");
		ui_preview_before_content_value22 = (ImageView)ui_preview_before_content.findViewWithTag("value22");
		
		ui_preview_after_content_value1 = (ImageView)ui_preview_after_content.findViewWithTag("value1");
		ui_preview_after_content_value21 = (ImageView)ui_preview_after_content.findViewWithTag("value21");
		ui_preview_after_content_value22 = (ImageView)ui_preview_after_content.findViewWithTag("value22");
		
		ui_selector_value1 = (ViewGroup)ui_selector.findViewWithTag("value1");
		ui_selector_value2 = (ViewGroup)ui_selector.findViewWithTag("value2");
		
		ui_selector_value1_title = (TextView)ui_selector_value1.findViewWithTag("title");
		ui_selector_value1_slider = (SeekBar)ui_selector_value1.findViewWithTag("slider");
		ui_selector_value1_percent = (TextView)ui_selector_value1.findViewWithTag("percent");
		
		ui_selector_value2_title = (TextView)ui_selector_value2.findViewWithTag("title");
		ui_selector_value2_slider = (SeekBar)ui_selector_value2.findViewWithTag("slider");
		ui_selector_value2_percent = (TextView)ui_selector_value2.findViewWithTag("percent");
		
		// Listeners are attached before the sliders are primed below, so the setProgress calls
		// reach them.
		ui_addEvents();
		
		ui_preview_before_content_value1.setImageDrawable(Static.RES_VALUE1.getOld());
		ui_preview_before_content_value21.setImageDrawable(Static.RES_VALUE21.getOld());
		ui_preview_before_content_value22.setImageDrawable(Static.RES_VALUE22.getOld());
		
		// The max is count-1, so progress maps straight to a slide index; with the ten feeling
		// images the range is 0..9.
		ui_selector_value1_slider.setMax(Static.RES_VALUE1.getCount()-1);
		// A SeekBar notifies only when its progress changes. Jumping to 100, which is clamped to
		// the max, and then back to 0 makes the listener run, which loads the after images and the
		// percent text for index 0 whenever the max is above zero.
		ui_selector_value1_slider.setProgress(100);
		ui_selector_value1_slider.setProgress(0);
		
		// One slider drives both value21 and value22 images but takes its range from RES_VALUE21
		// alone, so both series need the same count, as Static gives them with 100 each.
		ui_selector_value2_slider.setMax(Static.RES_VALUE21.getCount()-1);
		ui_selector_value2_slider.setProgress(100);
		ui_selector_value2_slider.setProgress(0);
		
		// Checking the box fires its listener and so ui_Resize, which reads the preview's width
		// and height; those stay zero until the view is laid out, so the check waits 100 ms on a
		// background thread and is applied on the UI thread in onPostExecute.
		AsyncTask<Void, Void, Void> showBeforeLater = new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				ResultView.this.ui_showbefore.setChecked(true);
			};

		};
		showBeforeLater.execute();
		
	}

	private void ui_addEvents() {
		// Each change of the checkbox lays the preview out again through ui_Resize.
		ui_showbefore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ResultView.this.ui_showpast_click();
			}
		});
		
		ui_selector_value1_slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Both user drags and the setProgress calls in ui_Make arrive here, since fromUser
				// is not checked.
				ResultView.this.ui_selector_value1_Scroll(seekBar.getProgress());
			}
		});
		ui_selector_value2_slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				ResultView.this.ui_selector_value2_Scroll(seekBar.getProgress());
			}
		});
		
		ui_preview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ResultView.this.ui_preview_Click();
			}
		});
	}

	/**
	 * Fits a box with the content's width-to-height ratio into the preview: half the width minus
	 * the blank when both sides show, the full width otherwise, shrunk to the preview height when
	 * it would be taller.
	 */
	private void ui_Resize() {
		boolean showpast = ui_showbefore.isChecked();
		
		ui_preview_before.setVisibility(showpast ? View.VISIBLE : View.GONE);
		ui_preview_blank.setVisibility(showpast ? View.VISIBLE : View.GONE);
		ui_preview_after.setVisibility(View.VISIBLE);
		
		int fullwidth = ui_preview.getWidth();
		int fullheight = ui_preview.getHeight();
		
		// For example, width 720 with a 20 wide blank gives halfwidth 350. The blank's width comes
		// from its layout params, since a blank that was GONE until now has not been laid out.
		int halfwidth = (fullwidth-ui_preview_blank.getLayoutParams().width) / 2;
		
		int neww = showpast ? halfwidth : fullwidth;
		int newh = neww * Static.RES_VALUES_CONTENT_HEIGHT / Static.RES_VALUES_CONTENT_WIDTH;
		
		// Continuing the example above, neww 350 gives newh 350*456/339 = 470; if the preview is
		// only 400 high, newh becomes 400 and neww 400*339/456 = 297, which keeps the ratio.
		if(newh > fullheight){
			newh = fullheight;
			neww = newh * Static.RES_VALUES_CONTENT_WIDTH / Static.RES_VALUES_CONTENT_HEIGHT;
		}
		
		// Both sides get the same size, and separate copies are made so that each can carry its
		// own alignment rules.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(neww, newh);
		RelativeLayout.LayoutParams lp_before = new RelativeLayout.LayoutParams(lp);
		RelativeLayout.LayoutParams lp_after = new RelativeLayout.LayoutParams(lp);
		
		// With both sides shown, the before content is aligned to its container's right edge and
		// the after content to its left; with one side shown, each is centred.
		if(showpast){
			lp_before.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp_after.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else {
			lp_before.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_after.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		
		// In both cases the boxes rest on the bottom edge, so any spare height is left above them.
		lp_before.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_after.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		ui_preview_before_content.setLayoutParams(lp_before);
		ui_preview_after_content.setLayoutParams(lp_after);
	}
	
	/**
	 * Runs after every slider move and restores the visibility that the checkbox calls for,
	 * undoing any one-side view chosen by a tap on the preview.
	 */
	protected void ui_selector_values_Scroll()
	{
		boolean showpast = ui_showbefore.isChecked();
		ui_preview_before.setVisibility(showpast ? View.VISIBLE : View.GONE);
		ui_preview_blank.setVisibility(showpast ? View.VISIBLE : View.GONE);
		ui_preview_after.setVisibility(View.VISIBLE);
	}
	
	protected void ui_selector_value1_Scroll(int _progress)
	{
		// Clamps to 0..count-1 before indexing, so an out-of-range value still picks a real slide.
		int progress = _progress < 0 ? 0 : _progress;
		progress = progress >= Static.RES_VALUE1.getCount() ? (Static.RES_VALUE1.getCount()-1) : progress; 
		
		// ImageView skips setImageDrawable when it is given the drawable it already holds;
		// clearing to null first makes the view take the drawable anew even when the same instance
		// comes back.
		ui_preview_after_content_value1.setImageDrawable(null);
		ui_preview_after_content_value1.setImageDrawable(Static.RES_VALUE1.getSlide(progress));
		
		// Percent is progress over the last index: with ten images, index 4 gives (4/9)*100 =
		// 44.4, shown as 44%.
		int persent1 = (int)(((float)progress/(Static.RES_VALUE1.getCount()-1))*100);
		
		ui_selector_value1_percent.setText(persent1 + "%");
		
		ui_selector_values_Scroll();
	}
	
	protected void ui_selector_value2_Scroll(int _progress)
	{
		int progress = _progress < 0 ? 0 : _progress;
		progress = progress >= Static.RES_VALUE21.getCount() ? (Static.RES_VALUE21.getCount()-1) : progress; 
		
		// ValueOppacity.getSlide returns the same drawable instance each time with only its alpha
		// changed, so these views are cleared first for the same reason as value1.
		ui_preview_after_content_value21.setImageDrawable(null);
		ui_preview_after_content_value22.setImageDrawable(null);
		
		ui_preview_after_content_value21.setImageDrawable(Static.RES_VALUE21.getSlide(progress));
		ui_preview_after_content_value22.setImageDrawable(Static.RES_VALUE22.getSlide(progress));
		
		// With 100 slides, index 50 gives (50/99)*100 = 50.5, shown as 50%.
		int persent2 = (int)(((float)progress/(Static.RES_VALUE21.getCount()-1))*100);
		
		ui_selector_value2_percent.setText(persent2 + "%");
		
		ui_selector_values_Scroll();
	}
	
	/**
	 * With the checkbox on, a tap leaves before, blank and after all shown; only with it off does
	 * the tap switch sides.
	 */
	protected void ui_preview_Click() {
		boolean show_before = true;
		boolean show_blank = true;
		boolean show_after = true;
		
		boolean showpast = ui_showbefore.isChecked();
		
		if(showpast){
			show_before=show_blank=show_after=true;
		}else {
			// toggle between the before and the after preview
			if(ui_preview_before.getVisibility()==View.VISIBLE){
				show_before=false;
				show_blank=false;
				show_after=true;
			}else {
				show_before=true;
				show_blank=false;
				show_after=false;
			}
		}
		
		ui_preview_before.setVisibility(show_before ? View.VISIBLE : View.GONE);
		ui_preview_blank.setVisibility(show_blank ? View.VISIBLE : View.GONE);
		ui_preview_after.setVisibility(show_after ? View.VISIBLE : View.GONE);
	}
	
	protected void ui_showpast_click(){
		ui_Resize();
	}
	
	/**
	 * A null font leaves every text view with its current typeface.
	 */
	public void setTypeface(Typeface font){
		if(font != null){
			ui_showbefore.setTypeface(font);
			ui_preview_before_mark.setTypeface(font);
			ui_preview_after_mark.setTypeface(font);
			ui_selector_value1_title.setTypeface(font);
			ui_selector_value1_percent.setTypeface(font);
			ui_selector_value2_title.setTypeface(font);
			ui_selector_value2_percent.setTypeface(font);
		}
	}
}
