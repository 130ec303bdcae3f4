/*
 * Back button for HelpActivity. When the launching intent's "from" extra is "tab" it only
 * finishes. Otherwise it opens SampleTabsWithIcons with "from" set to "help" and then finishes.
 */
package com.soldevex.crippd;

import android.content.Intent;
import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpBackClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getIntent().getExtras().getString("from")
				.equals("tab")) {
			activity.finish();
		} else {
			Intent intent = new Intent(activity, SampleTabsWithIcons.class);
			intent.putExtra("from", "help");
			activity.startActivity(intent);
			activity.finish();
		}

	}
}
