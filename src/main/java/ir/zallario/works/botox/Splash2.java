/*
 * Loads the Static assets, then shows a ResultView, which reads them while it is being built.
 */
package ir.zallario.works.botox;

import android.app.Activity;
import android.os.Bundle;

public class Splash2 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Static.res_Load(this);
		
		ResultView rv = new ResultView(this);
		
		setContentView(rv);
		
	}
	
}
